/*
 * Holds the cause of a cancellation, plus two shared static instances built with no cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelHolder {
   public static CancelHolder cancelledWithStack;
   public static CancelHolder cancelledWithoutStack;
   public final Throwable cause;

   static {
      // In debug builds both shared instances stay null. Otherwise each is a separate holder whose
      // cause is null.
      if (BuildFlags.DEBUG) {
         cancelledWithoutStack = null;
         cancelledWithStack = null;
      } else {
         cancelledWithoutStack = new CancelHolder(null);
         cancelledWithStack = new CancelHolder(null);
      }

   }

   public CancelHolder(CancellationException cause) {
      this.cause = cause;
   }
}
