/*
 * Wraps one measurement-service query as a task whose integer kind picks which service getter runs
 * and receives the callback. execute reads the service from the holder's f field when the task
 * runs, requires it to be non-null, and then dispatches on kind. cancel instead completes the
 * callback with a null result, for every kind. Both constructors pass the holder and true to the
 * base class before setting the fields.
 */
package unnamed;

import java.util.Objects;

public final class AnalyticsCallbackTask extends TaskBase {
   public final int kind;
   public final AnalyticsCallback callback;
   public final MeasurementHolder connection;

   /**
    * Every branch does the same work: store the callback, reject a null holder, then store it.
    * Kinds 0, 3 and 4 reach the default branch, so any int is accepted.
    */
   public AnalyticsCallbackTask(MeasurementHolder connection, AnalyticsCallback callback, int kind) {
      super(connection, true);
      this.kind = kind;
      switch (kind) {
         case 1:
            this.callback = callback;
            Objects.requireNonNull(connection);
            this.connection = connection;
            break;
         case 2:
            this.callback = callback;
            Objects.requireNonNull(connection);
            this.connection = connection;
            break;
         case 5:
            this.callback = callback;
            Objects.requireNonNull(connection);
            this.connection = connection;
            break;
         case 6:
            this.callback = callback;
            Objects.requireNonNull(connection);
            this.connection = connection;
            break;
         default:
            this.callback = callback;
            Objects.requireNonNull(connection);
            this.connection = connection;
      }
   }

   @Override
   public final void execute() {
      // Kinds 0 to 5 each pick one getter. Any other value, including a negative one, reaches
      // getSessionId. Example: kind 3 asks for the current screen name.
      switch (kind) {
         case 0:
            MeasurementService f = connection.f;
            // Stops here when the holder has no service yet, so the getter is never called on a
            // missing service.
            Preconditions.checkNotNull(f);
            f.getGmpAppId(callback);
            break;
         case 1:
            f = connection.f;
            Preconditions.checkNotNull(f);
            f.getCachedAppInstanceId(callback);
            break;
         case 2:
            f = connection.f;
            Preconditions.checkNotNull(f);
            f.generateEventId(callback);
            break;
         case 3:
            f = connection.f;
            Preconditions.checkNotNull(f);
            f.getCurrentScreenName(callback);
            break;
         case 4:
            f = connection.f;
            Preconditions.checkNotNull(f);
            f.getCurrentScreenClass(callback);
            break;
         case 5:
            f = connection.f;
            Preconditions.checkNotNull(f);
            f.getAppInstanceId(callback);
            break;
         default:
            f = connection.f;
            Preconditions.checkNotNull(f);
            f.getSessionId(callback);
      }
   }

   @Override
   public final void cancel() {
      int kind = this.kind;
      AnalyticsCallback callback = this.callback;
      // Every branch hands null to the callback, so a cancelled task yields an empty result
      // whatever its kind.
      switch (kind) {
         case 0:
            callback.setResult(null);
            break;
         case 1:
            callback.setResult(null);
            break;
         case 2:
            callback.setResult(null);
            break;
         case 3:
            callback.setResult(null);
            break;
         case 4:
            callback.setResult(null);
            break;
         case 5:
            callback.setResult(null);
            break;
         default:
            callback.setResult(null);
      }
   }

   /**
    * Unlike the other constructor, this one does not null-check the holder, and it never reads the
    * boolean argument.
    */
   public AnalyticsCallbackTask(MeasurementHolder connection, AnalyticsCallback callback, int kind, boolean z) {
      super(connection, true);
      this.kind = kind;
      this.callback = callback;
      this.connection = connection;
   }
}
