/*
 * Suspend lambda with two behaviours chosen by kind: kind 0 clears a shared object reference and
 * returns a camera-open outcome with no camera and an error value, and any other kind waits on a
 * camera session's signal and returns Unit. invoke builds a fresh instance bound to the given
 * continuation and runs it at once.
 */
package unnamed

import android.util.Log
import kotlin.jvm.internal.Ref

class CameraTaskLambda(
    val target: Any?,
    completion: SuspendContinuation?,
    val kind: Int
) : SuspendLambdaBase(1, completion), Function1<Any?, Any?> {

    override fun invokeSuspend(result: Any?): Any? {
        val owner = target
        when (kind) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                Log.d("CXCP", "tryOpenCamera: Camera open cancelled")
                (owner as Ref.ObjectRef<Any?>).element = null
                return CameraOpenOutcome(null, CameraError(13), 1)
            }
            else -> {
                ResultChecks.throwOnFailure(result)
                (owner as CameraSession).signal.await()
                return UnitValue.INSTANCE
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val owner = target
        val continuation = p1 as SuspendContinuation
        when (kind) {
            0 -> return CameraTaskLambda(owner as Ref.ObjectRef<*>, continuation, 0).invokeSuspend(unit)
            else -> {
                CameraTaskLambda(owner as CameraSession, continuation, 1).invokeSuspend(unit)
                return unit
            }
        }
    }
}
