package uz.shs.better_player_plus.drm;

import android.util.Log;

import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import java.util.UUID;

import unnamed.ResultFailure;
import unnamed.ResultWrapper;

/**
 * Provider Widevine ép securityLevel L3 trên FrameworkMediaDrm; trả về DummyExoMediaDrm khi DRM không được hỗ trợ.
 */
public final class Media3DrmPluginKt {
   private static final ExoMediaDrm.Provider widevineL3Provider = Media3DrmPluginKt::createWidevineL3Drm;

   public static ExoMediaDrm createWidevineL3Drm(UUID uuid) {
      return buildWidevineL3Drm(uuid);
   }

   /**
    * Always returns a non-null ExoMediaDrm: DummyExoMediaDrm when the scheme UUID is unsupported.
    */
   private static final ExoMediaDrm buildWidevineL3Drm(UUID uuid) {
      ExoMediaDrm mediaDrm;
      try {
         FrameworkMediaDrm frameworkDrm = FrameworkMediaDrm.newInstance(uuid);
         mediaDrm = frameworkDrm;
         Object result;
         // Failing to force L3 is only logged. The framework instance is still returned at the
         // device's own security level.
         try {
            frameworkDrm.setPropertyString("securityLevel", "L3");
            result = Log.i("Media3DrmPlugin", "Widevine securityLevel=" + frameworkDrm.getPropertyString("securityLevel"));
         } catch (Throwable e) {
            result = new ResultFailure(e);
         }

         // A warning is logged only when the property calls threw and result holds that failure.
         Throwable failure = ResultWrapper.exceptionOrNull(result);
         if (failure != null) {
            Log.w("Media3DrmPlugin", "Không thể ép Widevine L3", failure);
         }
      } catch (UnsupportedDrmException e) {
         mediaDrm = new DummyExoMediaDrm();
      }

      return mediaDrm;
   }

   public static final ExoMediaDrm.Provider getWidevineL3Provider() {
      return widevineL3Provider;
   }

   public static void getWidevineL3Provider$annotations() {
   }
}
