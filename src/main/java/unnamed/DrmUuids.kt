package unnamed

import androidx.media3.common.C
import java.util.UUID

/** DRM scheme ids. ONDRM licenses Widevine content: its plugin registers its callback for Widevine. */
object DrmUuids {
    val ONDRM: UUID = C.WIDEVINE_UUID
}
