/*
 * Lists phone entries from EFChoice keys and shows each with the same device text. Only the row at
 * selectPosition can be marked as the main phone, and only when the permission given to the
 * constructor is 1.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFChoice;
import com.lorlatix.intelligentlight.ui.BaseActivity;

public class PhoneAdapter extends ArrayListAdapter<EFChoice> {

	/**
	 * Starts at 0, so the first row counts as selected until setSelectPosition is called.
	 */
	private int selectPosition;
	/**
	 * Holds 0 when the one-argument constructor is used, so no row is ever shown as the main
	 * phone.
	 */
	private int permission;
	String deviceText;

	public PhoneAdapter(BaseActivity mContext) {
		super(mContext);
	}

	public PhoneAdapter(BaseActivity mContext, String text, int permission) {
		super(mContext);
		this.permission = permission;
		deviceText = text;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.phone_item, null);
		}

		TextView itemData = getAdapterView(convertView, R.id.phone_text);
		TextView textMsg = getAdapterView(convertView, R.id.mian_msg_tv);
		TextView textName = getAdapterView(convertView, R.id.device_text_phone);
		ImageView IvNao = getAdapterView(convertView, R.id.phone_state);

		// Every branch sets both the icon's selected state and the message, so a recycled row
		// never keeps the state of the row it last showed.
		if (position == selectPosition) {
			if(permission == 1) {
				IvNao.setSelected(true);
				textMsg.setText(R.string.main_phone);
			}else {
				IvNao.setSelected(false);
				textMsg.setText(R.string.auxiliary_permissions);
			}
		} else {
			IvNao.setSelected(false);
			textMsg.setText(R.string.auxiliary_permissions);
		}
		textName.setText(deviceText);
		itemData.setText(mList.get(position).getKey());
		return convertView;
	}

	public void setSelectPosition(int position) {
		this.selectPosition = position;
		// Redraws the list so the old selection is cleared and the new one is marked.
		notifyDataSetChanged();
	}
}
