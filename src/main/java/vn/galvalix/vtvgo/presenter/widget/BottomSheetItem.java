/*
 * Row view for a bottom sheet, built as a LinearLayout wrapping an inflated item_bottom_sheet
 * layout with an icon and a title. Each of the three constructors calls initViews, so the child
 * views exist before any setter runs. The setters take resource ids and resolve them through
 * ContextCompat.
 */
package vn.galvalix.vtvgo.presenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import vn.galvalix.vtvgo.R;

public class BottomSheetItem extends LinearLayout {

    private ImageView imageView;
    private LinearLayout rootItem;
    private TextView titleText;

    public BottomSheetItem(Context context) {
        super(context);
        initViews();
    }

    /**
     * The layout is inflated with a null parent, so its root gets no layout params from the XML.
     * Full width and wrap-content height are therefore set on root_item in code.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.item_bottom_sheet, null);
        rootItem = (LinearLayout) view.findViewById(R.id.root_item);
        rootItem.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        imageView = (ImageView) view.findViewById(R.id.image_view);
        titleText = (TextView) view.findViewById(R.id.title_text);
        addView(view);
    }

    /**
     * This overload takes a drawable resource id, not a Drawable, and paints root_item rather than
     * this outer view.
     */
    public void setBackground(int drawableRes) {
        rootItem.setBackground(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    /**
     * colorRes must be a color resource id. A raw ARGB int fails resource lookup with
     * Resources.NotFoundException. The same holds for setTextColor.
     */
    public void setIconColor(int colorRes) {
        imageView.setColorFilter(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setImage(int imageRes) {
        imageView.setImageResource(imageRes);
    }

    /**
     * The listener is attached to root_item, so clicks land on the inflated row, not on this
     * wrapper.
     */
    public void setOnclick(OnClickListener onClickListener) {
        rootItem.setOnClickListener(onClickListener);
    }

    public void setText(String text) {
        titleText.setText(text);
    }

    public void setTextColor(int colorRes) {
        titleText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public BottomSheetItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public BottomSheetItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
    }
}
