/*
 * Contract for starting work whose result arrives later through a Guava ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public interface AsyncOperation {

    /**
     * Failure may surface here as ExecutionException, not only through the returned future.
     */
    abstract ListenableFuture call() throws ExecutionException;

}
