/*
 * Google Play services client for the Block Store restore-credential service. It supplies the
 * service descriptor and the start action used to bind, requires an account and a minimum services
 * version, and wraps the bound binder as a service interface. When an implementation is available
 * in the same process it is used directly; otherwise a proxy is built.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class RestoreCredentialClient extends GmsServiceClient {
   public RestoreCredentialClient(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener, int flags) {
      super(context, looper, serviceId, settings, callbacks, failedListener, flags);
   }

   @Override
   public final Feature[] getApiFeatures() {
      return BlockstoreFeatures.ALL;
   }

   @Override
   public final int getMinApkVersion() {
      return 17895000;
   }

   @Override
   public final String getServiceDescriptor() {
      return "com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService";
   }

   @Override
   public final String getStartServiceAction() {
      return "com.google.android.gms.auth.blockstore.restorecredential.service.START_RESTORE_CRED";
   }

   @Override
   public final boolean requiresAccount() {
      return true;
   }

   @Override
   public final IInterface createServiceInterface(IBinder binder) {
      // A null binder throws NullPointerException here, before any lookup.
      binder.getClass();
      int marker = RestoreCredentialServiceStub.MARKER;
      // queryLocalInterface returns the implementation when the service lives in this process.
      // Otherwise calls are sent through a proxy over the binder.
      IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService");
      if (local instanceof RestoreCredentialService) {
         return (RestoreCredentialService) local;
      }

      return new RestoreCredentialServiceProxy(binder);
   }
}
