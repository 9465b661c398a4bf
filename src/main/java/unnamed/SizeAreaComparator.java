/*
 * Orders Android sizes by pixel area, smallest first, or largest first when descending is set.
 */
package unnamed;

import android.util.Size;

import java.util.Comparator;

/** Compares sizes by area. */
public final class SizeAreaComparator implements Comparator<Size> {
  public final boolean descending;

  public SizeAreaComparator(boolean descending) {
    this.descending = descending;
  }

  @Override
  public int compare(Size size1, Size size2) {
    // The long casts keep products such as 50000 by 50000 from overflowing int.
    long diff =
      (long) size1.getWidth() * size1.getHeight()
        - (long) size2.getWidth() * size2.getHeight();
    return (descending ? -1 : 1) * Long.signum(diff);
  }
}
