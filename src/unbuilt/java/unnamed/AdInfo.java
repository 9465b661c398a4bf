/*
 * Contract for an ad's view, its purpose and a detailed reason.
 */
package unnamed;

import android.view.View;

public interface AdInfo {
    String getDetailedReason();

    a02 getPurpose();

    View getView();
}
