/*
 * Saved state for a suspended call: key, iterator and the last result persist across suspensions,
 * and resumeStep stores the resumed value and then calls ResumableCalls.run again with this state.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class ResumableCallState extends ContinuationBase {
    public Serializable key;
    public Iterator iterator;
    public Object result;
    public int stateBits;

    public ResumableCallState(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object resumeStep(Object obj) {
        result = obj;
        // Sets only the top bit of stateBits before re-entering run; the other bits stay as they
        // were.
        stateBits |= Integer.MIN_VALUE;
        return ResumableCalls.run(null, null, this);
    }
}
