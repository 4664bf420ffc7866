/*
 * Caches the three views of one row for SelectDeviceAdapter through setTag.
 */
package com.lorlatix.intelligentlight.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class SelectViewHolder {

	public CheckBox cb_select;
	public ImageView iv_icon;
	public TextView tv_name;
}
