/*
 * A plain ImageView that only stores one colour int for its callers; it never reads that colour
 * itself.
 */
package com.lorlatix.intelligentlight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * All the scene's lamps as one marker on a {@link MyColorPickerView}; it keeps the last colour
 * given to them (0xRRGGBB with alpha), which a new scene mode stores.
 */
public class AllLightView extends ImageView {

    /**
     * 0 until setLastColor is called.
     */
    private int lastColor;

    public AllLightView(Context context) {
        super(context);
    }

    public AllLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastColor(int color) {
        lastColor = color;
    }

    public int getLastColor() {
        return lastColor;
    }
}
