/*
 * Contract for handlers that report readiness and process an event given connection parameters and
 * an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ActionHandler {
    boolean handleEvent(ConnectionParams connectionParams, Context context, boolean b, boolean b1);

    boolean isReady();
}
