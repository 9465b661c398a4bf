/*
 * Passes platform MediaController transport controls straight to the support-library base class,
 * adding no behaviour.
 */
package unnamed;

import android.media.session.MediaController;

public class TransportControlsCompat extends android.support.v4.media.session.c {
    public TransportControlsCompat(MediaController.TransportControls controls) {
        super(controls);
    }
}
