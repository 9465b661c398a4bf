/*
 * Vertical, non-reversed linear layout manager whose a(recyclerView, state, position) builds an
 * ItemSmoothScroller for the target position and hands it to a. The scroller answers
 * d(targetPosition) through the outer manager's d and returns SNAP_TO_START from d().
 */
package vn.galvalix.vtvgo.utils;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ad;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

	public LinearLayoutManagerWithSmoothScroller(Context context) {
		super(context, VERTICAL, false);

		// The check runs after super, so a null context is rejected only once the superclass
		// constructor has returned.
		if (context == null) {
			throw new RuntimeException("context is null");
		}
	}

	@Override
	public void a(RecyclerView recyclerView, RecyclerView.s state, int position) {
		ItemSmoothScroller smoothScroller = new ItemSmoothScroller(recyclerView.getContext());
		smoothScroller.c(position);
		a(smoothScroller);
	}

	private class ItemSmoothScroller extends ad {
		public ItemSmoothScroller(Context context) {
			super(context);
		}
		@Override
		public PointF d(int targetPosition) {
			return LinearLayoutManagerWithSmoothScroller.this.d(targetPosition);
		}
		@Override
		protected int d() {
			return SNAP_TO_START;
		}
	}
}
