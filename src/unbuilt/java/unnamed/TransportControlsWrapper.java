/*
 * Wraps the platform MediaController transport controls by passing them unchanged to
 * TransportControlsCompat, adding nothing.
 */
package unnamed;

import android.media.session.MediaController;

public final class TransportControlsWrapper extends TransportControlsCompat {
    public TransportControlsWrapper(MediaController.TransportControls transportControls) {
        super(transportControls);
    }
}
