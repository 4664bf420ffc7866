/*
 * Binds scenes to grid tiles and loads each picture through ImageLoader's shared instance; the
 * first tile's picture is replaced by a fixed icon.
 */
package com.lorlatix.intelligentlight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Scene tiles of the home screen, one per stored scene in list order. Position 0 is the entry
 * ("new scene") tile: HomeFragment opens MainSceneActivity for it and takes no drops or long
 * presses on it, so it gets the fixed entry icon. The other tiles show the scene's picture (an
 * image URI) and name.
 */
public class EFSceneAdapter extends ArrayListAdapter<EFScene> {

    public EFSceneAdapter(BaseActivity c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.scene_grid_item, null);
        }
        ImageView picIv = getAdapterView(convertView, R.id.scene_item_iv);
        TextView nameTv = getAdapterView(convertView, R.id.scene_item_tv);

        EFScene scene = mList.get(position);
        // Position 0 still shows its scene's name; only its picture is fixed.
        nameTv.setText(scene.getSceneName());
        if (position == 0) {
            // A recycled tile may still have a load pending for another scene. Cancelling it stops
            // that image from landing on the entry tile after the icon is set.
            ImageLoader.getInstance().cancelDisplayTask(picIv);
            picIv.setImageResource(R.drawable.scene_new);
        } else {
            ImageLoader.getInstance().displayImage(scene.getScenePic(), picIv);
        }
        return convertView;
    }
}
