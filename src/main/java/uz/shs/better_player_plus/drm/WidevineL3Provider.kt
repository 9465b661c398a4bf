/*
 * Builds ExoMediaDrm instances for a scheme UUID: the provider value passes each request to
 * createWidevineL3Drm, which asks the framework DRM for the L3 security level and logs the level
 * it then reports.
 */
package uz.shs.better_player_plus.drm

import android.util.Log
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import java.util.UUID

/**
 * Provider Widevine ép securityLevel L3 trên FrameworkMediaDrm; trả về DummyExoMediaDrm khi DRM không được hỗ trợ.
 */
val widevineL3Provider: ExoMediaDrm.Provider = ExoMediaDrm.Provider(::createWidevineL3Drm)

fun createWidevineL3Drm(uuid: UUID): ExoMediaDrm =
    try {
        FrameworkMediaDrm.newInstance(uuid).also { frameworkDrm ->
            try {
                // A failure while setting or reading the property is only logged, so the drm is
                // still returned at its default level.
                frameworkDrm.setPropertyString("securityLevel", "L3")
                Log.i("Media3DrmPlugin", "Widevine securityLevel=" + frameworkDrm.getPropertyString("securityLevel"))
            } catch (e: Throwable) {
                Log.w("Media3DrmPlugin", "Không thể ép Widevine L3", e)
            }
        }
    } catch (e: UnsupportedDrmException) {
        // When newInstance throws UnsupportedDrmException, the caller gets this placeholder drm
        // instead of the exception.
        DummyExoMediaDrm()
    }
