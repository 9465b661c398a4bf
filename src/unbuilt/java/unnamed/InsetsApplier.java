/*
 * On each insets dispatch, picks a WindowInsets builder for the running Android version and seeds
 * it with the received insets. It then sets the insets of every type in typeMask to
 * InsetValues.NONE and returns the rebuilt insets, so the view sees those types as zero.
 */
package unnamed;

import android.os.Build;
import android.view.View;

/** Removes the insets of the configured types from the insets it receives. */
public final class InsetsApplier implements InsetsListener {

  /**
   * This is a bitmask of inset types, and every type in it is zeroed together by a single
   * setInsets call.
   */
  public final int typeMask;

  public InsetsApplier(int typeMask) {
    this.typeMask = typeMask;
  }

  @Override
  public final WindowInsetsWrapper onApplyWindowInsets(
          View insetPaddingView, WindowInsetsWrapper insets) {
    // Pick the builder matching the platform version.
    InsetsBuilder impl;
    // Thresholds are checked from highest to lowest, so the first match wins. For example, SDK 33
    // fails the 36, 35 and 34 checks and uses the API 31 builder.
    if (Build.VERSION.SDK_INT >= 36) {
      impl = new InsetsBuilderApi36(insets);
    } else if (Build.VERSION.SDK_INT >= 35) {
      impl = new InsetsBuilderApi35(insets);
    } else if (Build.VERSION.SDK_INT >= 34) {
      impl = new InsetsBuilderApi34(insets);
    } else if (Build.VERSION.SDK_INT >= 31) {
      impl = new InsetsBuilderApi31(insets);
    } else if (Build.VERSION.SDK_INT >= 30) {
      impl = new InsetsBuilderApi30(insets);
    } else if (Build.VERSION.SDK_INT >= 29) {
      impl = new InsetsBuilderApi29(insets);
    } else {
      impl = new InsetsBuilderBase(insets);
    }
    InsetValues noInsets = InsetValues.NONE;
    impl.setInsets(typeMask, noInsets);
    return impl.build();
  }
}
