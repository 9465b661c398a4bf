/*
 * Defers one call on an owner's callbacks object, carrying the message and bundle until run()
 * executes on whatever thread takes the Runnable.
 */
package unnamed;

import android.os.Bundle;

public final class BundleCallbackRunner implements Runnable {
    public final int opCode;

    public final CallbackOwner owner;

    public final String message;

    public final Bundle bundle;

    public BundleCallbackRunner(CallbackOwner owner, String s, Bundle bundle, int i) {
        this.opCode = i;
        this.owner = owner;
        this.message = s;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        int i = this.opCode;
        Bundle bundle = this.bundle;
        String s = this.message;
        CallbackOwner owner = this.owner;
        // An opCode of 0 calls extraCallback, and every other value, negative ones included, calls
        // onPostMessage with the same string and bundle.
        switch (i) {
            case 0:
                owner.callbacks.extraCallback(s, bundle);
                break;
            default:
                owner.callbacks.onPostMessage(s, bundle);
                break;
        }
    }
}
