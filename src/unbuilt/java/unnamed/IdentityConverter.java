/*
 * Hands each element back unchanged after ResultChecks.checkResult inspects it, runs under the
 * empty execution context, and passes its completion to ResumableBase.
 */
package unnamed;

public final class IdentityConverter extends ResumableBase {

    @Override
    public final ExecutionContext getContext() {
        return EmptyExecutionContext.INSTANCE;
    }

    @Override
    public final Object transform(Object element) {
        ResultChecks.checkResult(element);
        return element;
    }

    public IdentityConverter(Resumable completion) {
        super(completion);
    }
}
