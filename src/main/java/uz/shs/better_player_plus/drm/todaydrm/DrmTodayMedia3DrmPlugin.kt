/*
 * Adapts a DRMtoday configuration into a Media3 DRM plugin. Each createSessionManager call builds
 * a new DefaultDrmSessionManager whose license requests go through DrmTodayMediaDrmCallback over a
 * default HTTP data source, and eventListener is handed on to that callback.
 */
package uz.shs.better_player_plus.drm.todaydrm

import androidx.media3.common.C
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager

import uz.shs.better_player_plus.drm.Media3DrmPlugin
import uz.shs.better_player_plus.drm.widevineL3Provider

internal class DrmTodayMedia3DrmPlugin(
    private val configuration: DrmTodayConfiguration,
    private val eventListener: (DrmTodayEvent) -> Unit,
) : Media3DrmPlugin {
    /**
     * Exposes the fixed identifier "drmtoday" through the Media3DrmPlugin contract.
     */
    override val provider: String = PROVIDER

    override fun createSessionManager(): DrmSessionManager =
        DefaultDrmSessionManager
            .Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, widevineL3Provider)
            .setMultiSession(configuration.multiSession)
            .build(
                DrmTodayMediaDrmCallback(
                    DefaultHttpDataSource.Factory(),
                    configuration,
                    eventListener,
                ),
            )

    private companion object {
        const val PROVIDER = "drmtoday"
    }
}
