/*
 * Lazily produces one of three camera-related values, chosen by caseId. Case 0 builds an adapter
 * for each physical camera id listed in the metadata, loading that id's characteristics. Case 1
 * derives a value from the camera's characteristics through the wrapper's companion. Any other id
 * wraps the camera handle in a view.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class CameraInfoSupplier implements Function0 {
   public final int caseId;
   public final CameraInfoProvider provider;

   public CameraInfoSupplier(CameraInfoProvider provider, int caseId) {
      this.caseId = caseId;
      this.provider = provider;
   }

   @Override
   public final Object invoke() {
      int selected = this.caseId;
      CameraInfoProvider owner = this.provider;
      switch(selected) {
      case 0:
         CameraInfoHandle info = owner.cameraInfo;
         Iterable cameraIds = (Iterable)((Set)((CameraMetadataAccess)info.metadata).physicalCameraIds.getValue());
         // A LinkedHashSet keeps the metadata's id order and drops adapters that compare equal.
         Collection result = new LinkedHashSet();

         for(CameraId cameraId : (Iterable<CameraId>)cameraIds) {
            String id = cameraId.value;
            CameraKey key = new CameraKey(id);
            CameraMetadataAccess access = (CameraMetadataAccess)info.metadata;
            // The getClass calls here and in the other branches only act as null checks, throwing
            // NullPointerException when the reference is null.
            access.getClass();
            // Each id is checked again against the same set before its metadata is fetched. An id
            // missing from it throws IllegalStateException naming the id and the metadata object.
            if (!((Set)access.physicalCameraIds.getValue()).contains(new CameraId(id))) {
               StringBuilder message = new StringBuilder();
               message.append(CameraId.describe(id));
               message.append(" is not a valid physical camera on ");
               message.append(access);
               String text = message.toString().toString();
               throw new IllegalStateException(text);
            }

            // Each physical camera gets its own handle, pairing a key built from its id with the
            // characteristics loaded for that id.
            CameraCharacteristicsWrapper physical = access.metadataSource.metadataFor(id);
            CameraInfoHandle physicalInfo = new CameraInfoHandle(key, physical);
            result.add(new CameraInfoAdapter(physicalInfo));
         }

         return result;
      case 1:
         CharacteristicsCompanion companion = CameraCharacteristicsWrapper.companion;
         CameraCharacteristicsWrapper metadata = owner.cameraInfo.metadata;
         companion.getClass();
         return CharacteristicsCompanion.fromMetadata(metadata);
      default:
         CameraInfoHandle handle = owner.cameraInfo;
         handle.getClass();
         return new CameraInfoView(handle);
      }
   }
}
