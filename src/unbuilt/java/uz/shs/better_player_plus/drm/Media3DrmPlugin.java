package uz.shs.better_player_plus.drm;

import androidx.media3.exoplayer.drm.DrmSessionManager;

/**
 * Plugin cung cấp [DrmSessionManager] cho ExoPlayer.
 */
public interface Media3DrmPlugin {
  /**
   * Tạo session manager DRM.
   */
  DrmSessionManager createSessionManager();

  /**
   * Trả về tên provider của plugin.
   */
  String getProvider();
}
