/*
 * Gson fills the fields by matching JSON keys to the field names exactly, so the capitalised names
 * must stay as they are. There are no setters, so instances come only from parsing.
 */
package com.lorlatix.intelligentlight.music.modle;

import java.util.List;

/**
 * Song list reply of the music server (JSON read with Gson).
 */
public class Songlist_Model {

    private String Cmd;
    private String Result;

    /**
     * Null when the reply has no Data key.
     */
    private DataBean Data;

    public String getCmd() {
        return Cmd;
    }

    public String getResult() {
        return Result;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String Message;
        /**
         * Null when the reply has no SongList key. Callers must check before looping over it.
         */
        private List<SongListBean> SongList;

        public String getMessage() {
            return Message;
        }

        public List<SongListBean> getSongList() {
            return SongList;
        }

        public static class SongListBean {
            private int Position;
            private String Title;
            private String Album;

            public int getPosition() {
                return Position;
            }

            public String getTitle() {
                return Title;
            }

            public String getAlbum() {
                return Album;
            }
        }
    }
}
