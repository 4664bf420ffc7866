/*
 * Shows the built-in background pictures in a grid, one checkbox per cell, and lets the user pick
 * one. Tapping a cell's box previews that picture as the window background, stores its index in
 * selectPosttion and redraws the grid so only that cell stays checked. The confirm text returns
 * the index to the caller with RESULT_OK. The back image closes the screen without setting a
 * result.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.utils.BitmapUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

/**
 * 选择背景
 */

public class BackgroundPicturActivity extends BaseActivity {

    /** The built-in pictures; WelcomeActivity writes each as backgroud_picture<position>.jpg. */
    public static final int[] PICTURES = new int[]{R.drawable.bg_can_replace, R.drawable.backgroud1
            , R.drawable.backgroud2, R.drawable.backgroud3
            , R.drawable.backgroud4, R.drawable.backgroud5
            , R.drawable.backgroud6, R.drawable.backgroud7
    };

    private GridView gridView;
    private BackgroudAdapter backgroudAdapter;
    private int[] intArray;
    /**
     * Starts at 0, so the first picture is the checked cell the first time the grid is drawn.
     */
    private int selectPosttion;
    /**
     * Set only by getView when it binds the cell matching selectPosttion. The confirm handler
     * refuses to return a result until that has happened.
     */
    private boolean ischeked;
    private ImageView imageView;
    private TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backgroud_pictur_activity);
        gridView = (GridView) findViewById(R.id.backgound_gv);
        textView = (TextView) findViewById(R.id.add_tv);
        imageView = (ImageView) findViewById(R.id.back_im);
        initData();
    }

    @Override
    protected void init() {

    }

    //初始化数据
    private void initData() {
        // The adapter's count and every picture lookup go through this alias of PICTURES.
        intArray = PICTURES;
        backgroudAdapter = new BackgroudAdapter();
        gridView.setAdapter(backgroudAdapter);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ischeked) {
                    XlinkUtils.shortTips(getString(R.string.Please_select));
                } else {
                    Intent intent = new Intent();
                    // The value is an index into PICTURES, not a resource id.
                    intent.putExtra("backgroud_postion", selectPosttion);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without setResult, so the caller gets the default canceled result.
                finish();
            }
        });
    }

    //GridView对应的适配器
    private class BackgroudAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return intArray.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Grid cells are recycled, so the layout is inflated only when there is no view to
            // reuse.
            if (convertView == null) {
                convertView = View.inflate(BackgroundPicturActivity.this, R.layout.backgroud_pictur_item, null);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_backgroud);
            final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_backgroud);
            // The cell uses 4 as the last argument, while the window preview uses 1. A null bitmap
            // leaves the image view as it was.
            Bitmap sBitmap = BitmapUtils.getBimapForId(getResources(), intArray[position], 4);
            if (sBitmap != null) {
                imageView.setImageBitmap(sBitmap);
            }


            // Rebound on every getView so the listener captures this cell's position. A click that
            // unchecks the box does nothing.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()){
                        Bitmap mBitmap = BitmapUtils.getBimapForId(getResources(), intArray[position],1);
                        getWindow().setBackgroundDrawable(new BitmapDrawable(mBitmap));
                        selectPosttion = position;
                        // Rebinds the visible cells so the branch below clears the previously
                        // checked box.
                        notifyDataSetChanged();
                    }
                }
            });
            //只有当前选中项的CheckBox为选中状态
            if (selectPosttion == position) {
                checkBox.setChecked(true);
                ischeked=true;
            } else {
                // A recycled view may still carry a checked box from another position, so it is
                // cleared explicitly.
                checkBox.setChecked(false);
            }
            return convertView;
        }
    }
    //ViewHolder
    private class ViewHolder {
        private ImageView imageView;
        private CheckBox checkBox;
    }
}
