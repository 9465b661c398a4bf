/*
 * Shares an empty element array and provides a helper that passes a failure, wrapped as a result,
 * to a one-argument function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class CoroutineBridge {
   public static final ElementType[] EMPTY_ARRAY = new ElementType[0];

   public static final void invokeWithCallback(Function1 function, FailureCause cause) {
      function.invoke(new ResultWrapper(new ResultFailure(cause)));
   }
}
