/*
 * Predicate whose test is chosen by the int passed to the constructor: 0, 1 and 2 select fixed
 * tests, and any other value, negatives included, selects the tag-entry test.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import java.util.Map;

public final class FilterPredicate implements ObjectPredicate {
    public final int switching_field;

    public FilterPredicate(int i) {
        this.switching_field = i;
    }

    @Override 
    public final boolean apply(Object obj) {
        int i = this.switching_field;
        boolean z = false;
        switch (i) {
            case 0:
                // The object must be a Map.Entry or the cast throws ClassCastException; the test
                // is true when its key is non-null.
                if (((Map.Entry) obj).getKey() != null) {
                    z = true;
                }
                return z;
            case 1:
                if (((String) obj) != null) {
                    z = true;
                }
                return z;
            case 2:
                return DefaultPreloadManager.l((DefaultPreloadManager.PreloadStatus) obj);
            default:
                TagEntry tagEntry = (TagEntry) obj;
                // Matches one fixed owner and name pair exactly; a null owner or name throws
                // NullPointerException.
                if (tagEntry.owner.equals("com.apple.iTunes") && tagEntry.name.equals("iTunSMPB")) {
                    z = true;
                }
                return z;
        }
    }
}
