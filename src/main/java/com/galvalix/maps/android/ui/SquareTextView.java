/*
 * Makes a text view square by measuring it at the larger of its measured width and height on both
 * sides. It then shifts drawing by half the added extent so the content stays centred in the
 * enlarged box.
 */
package com.galvalix.maps.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class SquareTextView extends androidx.appcompat.widget.AppCompatTextView {
    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int offsetY = 0, offsetX = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // make the width and height equal
        final int w = this.getMeasuredWidth();
        final int h = this.getMeasuredHeight();
        final int d = Math.max(w, h);

        // Example: w=100 and h=60 give d=100 and offsetY=40, so the text is drawn 20 pixels lower.
        // When w equals h both offsets are zero.
        if (w > h) {
            offsetY = w - h;
            offsetX = 0;
        } else {
            offsetY = 0;
            offsetX = h - w;
        }
        setMeasuredDimension(d, d);
    }

    @Override
    public void draw(Canvas canvas) {
        // Integer division halves the offset, so an odd offset such as 41 shifts by 20.
        canvas.translate(offsetX/2, offsetY/2);
        super.draw(canvas);
    }
}
