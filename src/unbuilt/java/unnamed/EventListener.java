package unnamed;

/**
 * Listener whose callbacks all do nothing by default; subclasses override the ones they need.
 */
public abstract class EventListener {
    public void onStart(int viewContextNumber) {  }

    public void onEvent(int viewContextNumber, EventPayload item) {  }

    public void onError(int viewContextNumber, ErrorDetails errorCode) {  }

    public void onProgress(int viewContextNumber, int value) {  }

    public void onEnd(int viewContextNumber) {  }
}
