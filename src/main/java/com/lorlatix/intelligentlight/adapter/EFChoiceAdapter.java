/*
 * Binds each EFChoice's key into a reusable checkable row, and leaves the checking itself to the
 * ListView.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFChoice;
import com.lorlatix.intelligentlight.ui.BaseActivity;

/**
 * Choice rows (week days, modes, speeds) showing each choice's key. A row is a checkable view, so
 * a ListView in single or multiple choice mode marks the checked rows.
 */
public class EFChoiceAdapter extends ArrayListAdapter<EFChoice> {

    public EFChoiceAdapter(BaseActivity c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // getView sets only the text, so the checked mark of a reused row comes from the
            // ListView's choice state and not from the EFChoice.
            convertView = View.inflate(mContext, R.layout.choice_item, null);
        }
        CheckedTextView keyTv = getAdapterView(convertView, R.id.choice_item_tv);
        keyTv.setText(mList.get(position).getKey());
        return convertView;
    }
}
