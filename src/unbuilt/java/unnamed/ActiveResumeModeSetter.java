/*
 * Coroutine block that stores an active-resume flag in the current camera session's request
 * settings, unless the owning camera control is already closed. invoke creates a new copy of the
 * block bound to the caller's continuation and runs invokeSuspend on it at once, then returns the
 * unit value. The flag is written under the settings lock, and a closed owner only produces an
 * optional debug log.
 */
package unnamed;

import android.util.Log;

import kotlin.jvm.functions.Function2;

public final class ActiveResumeModeSetter extends SuspendBlock implements Function2 {
   public final UseCaseCameraControl owner;
   public final boolean resumeMode;

   public ActiveResumeModeSetter(SuspendContinuation completion, UseCaseCameraControl owner, boolean resumeMode) {
      // Arity 2 matches the two-argument invoke, which takes a scope and a continuation.
      super(2, completion);
      this.owner = owner;
      this.resumeMode = resumeMode;
   }

   @Override
   public final SuspendContinuation create(SuspendContinuation completion, Object value) {
      return new ActiveResumeModeSetter(completion, this.owner, this.resumeMode);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScopeHandle scopeHandle = (CoroutineScopeHandle) scope;
      // A new block is made on each invocation, keeping owner and resumeMode but binding the
      // continuation passed in.
      ActiveResumeModeSetter block = (ActiveResumeModeSetter) this.create((SuspendContinuation) completion, scopeHandle);
      UnitValue unit = UnitValue.INSTANCE;
      block.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultChecks.throwOnFailure(result);
      // When the camera control is closed, the block returns without reading or changing the
      // session.
      if (this.owner.closeState.isClosed()) {
         if (DebugLog.isEnabled("CXCP")) {
            Log.d("CXCP", "UseCaseCamera is closed before setActiveResumeMode, skipping setup.");
         }

         return UnitValue.INSTANCE;
      }

      CameraSession session = this.owner.sessionSource.get();
      boolean mode = this.resumeMode;
      RequestSettings settings = session.requestState;
      // The write happens under the settings' own lock, so code that takes the same lock sees
      // either the old flag or the new one.
      synchronized (settings.lock) {
         settings.activeResumeMode = mode;
      }
      return UnitValue.INSTANCE;
   }
}
