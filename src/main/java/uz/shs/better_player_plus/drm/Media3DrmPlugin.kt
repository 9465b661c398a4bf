package uz.shs.better_player_plus.drm

import androidx.media3.exoplayer.drm.DrmSessionManager

/**
 * Plugin cung cấp [DrmSessionManager] cho ExoPlayer.
 */
interface Media3DrmPlugin {
    /**
     * Tạo session manager DRM.
     */
    fun createSessionManager(): DrmSessionManager

    /**
     * Trả về tên provider của plugin.
     */
    val provider: String
}
