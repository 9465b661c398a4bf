package permission

import com.gun0912.tedpermission.PermissionBuilder
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermissionResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * TedPermission's request, awaited in a coroutine: `create().setPermissions(...).check()` (the form
 * of TedPermission's coroutine module, which is not served here; its core module is).
 */
class PermissionRequester private constructor() : PermissionBuilder<PermissionRequester>() {

    /** Asks for the permissions not granted yet; the result lists the ones refused. */
    suspend fun check(): TedPermissionResult = suspendCancellableCoroutine { continuation ->
        setPermissionListener(object : PermissionListener {
            override fun onPermissionGranted() = continuation.resume(TedPermissionResult(null))

            override fun onPermissionDenied(deniedPermissions: List<String>) =
                continuation.resume(TedPermissionResult(deniedPermissions))
        })
        checkPermissions()
    }

    companion object {
        @JvmStatic
        fun create() = PermissionRequester()
    }
}
