/*
 * A floating action button whose icon is a plus sign drawn as two filled rectangles rather than
 * loaded from an image. init reads the plus color from styled attributes and then hands off to the
 * parent's init. getIconDrawable builds a ShapeDrawable sized from dimension resources and filled
 * with that color. setIcon is refused, so the icon always stays the drawn plus.
 */
package vn.galvalix.vtvgo.custommenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;

import fab.FabDimens;
import fab.FabStyleables;

/**
 * Floating action button that draws a plus icon.
 */
public class AddFloatingActionButton extends FloatingActionButton {

    /**
     * Fill color of the plus. It falls back to white when the attribute is absent.
     */
    int plusIconColor;

    public AddFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void init(Context context, AttributeSet attrs) {
        // The default style attribute and resource are both 0, so only the XML attributes and the
        // theme supply values.
        final TypedArray attr = context.obtainStyledAttributes(attrs, FabStyleables.AddFloatingActionButton, 0, 0);
        plusIconColor = attr.getColor(FabStyleables.AddFloatingActionButton_fab_plusIconColor, getColor(android.R.color.white));
        // Recycling returns the TypedArray to the system, so it must come after the color is read.
        attr.recycle();
        // plusIconColor is assigned before this call, so anything the parent's init triggers
        // already sees the configured color.
        super.init(context, attrs);
    }

    @Override
    Drawable getIconDrawable() {

        final float iconSize = getDimension(FabDimens.fab_icon_size);
        final float iconHalfSize = iconSize / 2;

        final float plusSize = getDimension(FabDimens.fab_plus_icon_size);
        final float plusStroke = getDimension(FabDimens.fab_plus_icon_stroke);
        final float plusBackgroundDiameter = iconSize;

        final float plusHalfStroke = plusStroke / 2;
        // Centers the plus inside the icon square. For example, iconSize 24 and plusSize 14 give
        // an offset of 5, so each bar spans 5 to 19. A stroke of 2 gives a horizontal bar from y
        // 11 to 13.
        final float plusOffset = (plusBackgroundDiameter - plusSize) / 2;

        final Shape plusShape = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // Draw horizontal rectangle
                canvas.drawRect(plusOffset,
                        iconHalfSize - plusHalfStroke,
                        plusBackgroundDiameter - plusOffset,
                        iconHalfSize + plusHalfStroke,
                        paint);

                // Draw vertical rectangle
                canvas.drawRect(iconHalfSize - plusHalfStroke,
                        plusOffset,
                        iconHalfSize + plusHalfStroke,
                        plusBackgroundDiameter - plusOffset,
                        paint);
            }
        };

        final ShapeDrawable plusDrawable = new ShapeDrawable(plusShape);
        final Paint plusPaint = plusDrawable.getPaint();
        plusPaint.setColor(plusIconColor);
        // FILL paints the rectangles solid instead of outlining them.
        plusPaint.setStyle(Paint.Style.FILL);
        plusPaint.setAntiAlias(true);

        return plusDrawable;
    }

    @Override
    public void setIcon(int icon) {
        // Throws for every icon resource, because this button's icon is the drawn plus.
        throw new UnsupportedOperationException("Use FloatingActionButton if you want to use custom icon");
    }
}
