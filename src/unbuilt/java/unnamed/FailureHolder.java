/*
 * Wraps a future's failure outcome around a throwable, which must not be null; passing null throws
 * NullPointerException in the constructor.
 */
package unnamed;

import java.util.Objects;

public final class FailureHolder {
   public final Throwable failure;

   static {
      new FailureHolder(new FutureFailure("Failure occurred while trying to finish a future."));
   }

   public FailureHolder(Throwable failure) {
      boolean flag = FutureCore.CAUSE_FLAG;
      Objects.requireNonNull(failure);
      this.failure = failure;
   }
}
