/*
 * Before each superclass c pass, when a fit is pending and columnWidth is positive, divides the
 * available extent by columnWidth, floors the result at one column, passes it to a, and clears the
 * flag.
 */
package vn.galvalix.vtvgo.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class GridAutofitLayoutManager extends GridLayoutManager {
    private int columnWidth;
    private boolean autoFitPending;

    protected GridAutofitLayoutManager() {
        super(null, 1);
    }

    @Override
    public void c(RecyclerView.o recycler, RecyclerView.s state) {
        if (autoFitPending && columnWidth > 0) {
            int viewWidth = (h() == VERTICAL) ? B() - F() - D() : C() - E() - G();
            // For example, 1000 over 300 gives 3 columns; 200 over 300 gives 0, raised to 1.
            int colCount = Math.max(1, viewWidth / columnWidth);
            a(colCount);
            autoFitPending = false;
        }

        super.c(recycler, state);
    }
}
