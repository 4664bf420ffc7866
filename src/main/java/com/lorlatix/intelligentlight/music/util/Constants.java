/*
 * Builds the fixed list of three music categories (songs, artists and albums) with ids 0, 1 and 2
 * in list order.
 */
package com.lorlatix.intelligentlight.music.util;

import cn.nbhope.smarthomelib.app.enity.MusicClassify;

import java.util.ArrayList;

public class Constants {

    /**
     * Each call creates a new list and new entries, so a caller can change what it gets without
     * affecting later calls.
     */
    public static ArrayList<MusicClassify> getData() {
        ArrayList<MusicClassify> newsClassify = new ArrayList<>();
        MusicClassify st = new MusicClassify();
        st.setId(0);
        st.setTitle("歌曲");
        newsClassify.add(st);

        MusicClassify st1 = new MusicClassify();
        st1.setId(1);
        st1.setTitle("艺人");
        newsClassify.add(st1);

        MusicClassify st2 = new MusicClassify();
        st2.setId(2);
        st2.setTitle("专辑");
        newsClassify.add(st2);

        return newsClassify;
    }
}
