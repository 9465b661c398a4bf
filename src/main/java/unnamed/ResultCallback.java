/*
 * Callback that receives either the failure that ended an operation or the operation's successful
 * result object.
 */
package unnamed;

public interface ResultCallback {
   void onFailure(Throwable throwable);

   void onSuccess(Object result);
}
