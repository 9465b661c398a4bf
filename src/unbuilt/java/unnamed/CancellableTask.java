/*
 * Cancellable task type whose work is done entirely by bq5.
 */
package unnamed;

public final class CancellableTask extends bq5 {
    public CancellableTask(fq5 source) {
        super(source);
    }
}
