/*
 * Fills a ListView with one row per song, showing each song's title and album. The adapter keeps
 * the caller's list by reference, so the caller must call notifyDataSetChanged after changing it.
 */
package com.lorlatix.intelligentlight.music;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.music.modle.Songlist_Model;

import java.util.List;

public class Adapter_MusicList extends BaseAdapter {

	private Context context;
    private List<Songlist_Model.DataBean.SongListBean> mSongDates;

    public Adapter_MusicList( Context context, List<Songlist_Model.DataBean.SongListBean> songListBeen) {
        this.context = context;
        mSongDates = songListBeen;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, and a null list throws.
        return mSongDates.size() == 0 ? 0 : mSongDates.size() ;
    }

    @Override
    public Object getItem(int position) {
        return mSongDates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    public class ViewHodle {
       public TextView mSongname;
        public TextView mSongDetail;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodle viewHodle = null;
        if (null == viewHodle) {
            // Inflates item_music_listview, keeps its two TextViews in the holder and stores the
            // holder as the row's tag.
            viewHodle = new ViewHodle();
            convertView = View.inflate(context, R.layout.item_music_listview, null);

            viewHodle.mSongname = (TextView) convertView.findViewById(R.id.tv_item_music_songname);
            viewHodle.mSongDetail = (TextView) convertView.findViewById(R.id.tv_music_detail);

            convertView.setTag(viewHodle);
        } else {
            viewHodle = (ViewHodle) convertView.getTag();
        }

        // The title goes on the first line and the album on the detail line, both looked up by
        // position.
        viewHodle.mSongname.setText(mSongDates.get(position).getTitle());
        viewHodle.mSongDetail.setText(mSongDates.get(position).getAlbum());

        return convertView;
    }

}
