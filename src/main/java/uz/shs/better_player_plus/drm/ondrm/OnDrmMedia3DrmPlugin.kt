/*
 * Supplies Media3 with a Widevine session manager under provider key "ondrm", sending license
 * requests through OnDrmMediaDrmCallback with a new DefaultHttpDataSource factory, the
 * configuration and the event listener.
 */
package uz.shs.better_player_plus.drm.ondrm

import androidx.media3.common.C
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import uz.shs.better_player_plus.drm.Media3DrmPlugin
import uz.shs.better_player_plus.drm.widevineL3Provider

class OnDrmMedia3DrmPlugin(
    private val configuration: OnDrmConfiguration,
    private val eventListener: (OnDrmEvent) -> Unit,
) : Media3DrmPlugin {
    override val provider: String = PROVIDER

    /**
     * Each call builds a new manager; multiSession from the configuration lets it keep several DRM
     * sessions open at once.
     */
    override fun createSessionManager(): DrmSessionManager =
        DefaultDrmSessionManager
            .Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, widevineL3Provider)
            .setMultiSession(configuration.multiSession)
            .build(OnDrmMediaDrmCallback(DefaultHttpDataSource.Factory(), configuration, eventListener))

    private companion object {
        const val PROVIDER = "ondrm"
    }
}
