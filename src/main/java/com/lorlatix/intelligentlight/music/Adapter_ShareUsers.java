/*
 * Lists the users a device is shared with, one row each, showing the home name, the device id and
 * how long the share lasts. Rows are recycled through convertView, and a ViewHodle kept in the
 * view's tag avoids looking up the TextViews again.
 */
package com.lorlatix.intelligentlight.music;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.music.modle.ShareUser_Model;

import java.util.List;

public class Adapter_ShareUsers extends BaseAdapter {

    private Context mContext;
    private List<ShareUser_Model.DataBean.ShareUsersBean> mList = null;

    public Adapter_ShareUsers(Context context,List<ShareUser_Model.DataBean.ShareUsersBean> list) {
        mContext = context;
        mList = list;
     }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return mList == null ? 0 : mList.size();
     }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this method assumes a non-null list and a position below getCount.
        return mList.get(position);
     }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHodle {
        private TextView mSharphone;
        private TextView mSharid;
        private TextView mShartime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodle hodle = null;
        if (null == convertView) {
            hodle = new ViewHodle();
            convertView = View.inflate(mContext, R.layout.item_shareusers, null);

            hodle.mSharphone = (TextView) convertView.findViewById(R.id.tv_sharename);
            hodle.mSharid = (TextView) convertView.findViewById(R.id.tv_shareid);
            hodle.mShartime = (TextView) convertView.findViewById(R.id.tv_sharetime);
            convertView.setTag(hodle);
        } else {
            // A recycled row already carries the holder that was set when it was first inflated.
            hodle = (ViewHodle) convertView.getTag();
         }

        ShareUser_Model.DataBean.ShareUsersBean shareUsersBean = mList.get(position);

        hodle.mSharphone.setText(shareUsersBean.getHomeName());
        // Appending "" turns the id into text, because setText given a bare int treats it as a
        // string resource id.
        hodle.mSharid.setText(shareUsersBean.getDeviceId()+"");
        // An expire time of 0 shows the forever label. Any other value, such as 5, shows the
        // one-day label whatever its size.
        hodle.mShartime.setText(shareUsersBean.getExpireTime() == 0  ? mContext.getString(R.string.forever) : ( mContext.getString(R.string.one_day)));

        return convertView;
     }
}
