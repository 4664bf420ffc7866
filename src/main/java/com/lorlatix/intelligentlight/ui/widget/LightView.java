/*
 * An image marker that carries the EFDeviceLight it stands for, so whoever receives a picker event
 * can tell which lamp the marker represents.
 */
package com.lorlatix.intelligentlight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorlatix.intelligentlight.mode.EFDeviceLight;

/**
 * One lamp on a {@link MyColorPickerView}: dragged over the palette, it gives that lamp the
 * colour under it.
 */
public class LightView extends ImageView {

    /**
     * Null until setEntity is called; getEntity returns whatever was last set.
     */
    private EFDeviceLight entity;

    public LightView(Context context) {
        super(context);
    }

    public LightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntity(EFDeviceLight entity) {
        this.entity = entity;
    }

    public EFDeviceLight getEntity() {
        return entity;
    }
}
