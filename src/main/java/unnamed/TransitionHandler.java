/*
 * Base for transition callbacks: subclasses must supply onStart and onEnd for a scene root, while
 * cleanup and prepareTransition only null-check their arguments by default.
 */
package unnamed;

import android.transition.Transition;
import android.view.ViewGroup;

public abstract class TransitionHandler {
    public boolean enterEnabled;
    public boolean exitEnabled;


    public void cleanup(ViewGroup sceneRoot) {
        sceneRoot.getClass();
    }


    public abstract void onEnd(final ViewGroup sceneRoot);


    public abstract void onStart(final ViewGroup sceneRoot);


    public void prepareTransition(final Transition transition, final ViewGroup sceneRoot) {
        transition.getClass();
        sceneRoot.getClass();
    }
}
