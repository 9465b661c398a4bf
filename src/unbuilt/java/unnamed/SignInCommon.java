/*
 * Clears stored sign-in state for the given context. If SignInClient.ALL_CLIENTS is empty it then
 * runs the signed-out hooks; otherwise it signs out through ClientActions.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

public abstract class SignInCommon {
    public static final TaggedLogger LOG = new TaggedLogger("GoogleSignInCommon", new String[0]);

    public static void clearSignInState(Context context) {
        SignInStore.getInstance(context).clear();
        Set clients = SignInClient.ALL_CLIENTS;
        synchronized (clients) {
        }
        Iterator iterator = clients.iterator();
        if (!iterator.hasNext()) {
            SignOutHooks.onSignedOut();
            return;
        }
        ((SignInClient) iterator.next()).getClass();
        ClientActions.signOutClient();
    }
}
