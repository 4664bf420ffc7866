/*
 * Holds a playback-state reply that also carries an outcome: Cmd and Result at the top, and under
 * Data a failure Message next to the same state fields as MusicState. Result and Message have
 * getters but no setters, so only something that writes fields directly can fill them, such as a
 * reflection-based JSON mapper; callers of this class cannot.
 */
package com.lorlatix.intelligentlight.music.modle;

public class PlayStates {

    private String Cmd;
    /**
     * There is no setter, so a PlayStates built by hand always returns null from getResult.
     */
    private String Result;

    private DataBean Data;

    /**
     * Returns the raw Result string; callers compare it themselves, as the activities do against
     * Success and Failed.
     */
    public String getResult() {
        return Result;
    }

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * Message sits beside the state fields in the same Data object, so one DataBean can hold
         * both a failure text and a state snapshot. getMessage returns null for a reply that had
         * no message.
         */
        private String Message;
        /**
         * From here down the fields match MusicState.DataBean in name and type, so the two can be
         * copied field by field.
         */
        private int DeviceId;
        private int Index;
        private int State;
        private int Mode;
        private int MaxVol;
        /**
         * CurrentVol, Progress and the other ints are stored unchecked; nothing here bounds them
         * by MaxVol or Duration.
         */
        private int CurrentVol;
        private int Source;
        private int Effect;
        private int Progress;
        private int Duration;
        private String title;
        private String album;
        private String artist;
        private String img;

        public String getMessage() {
            return Message;
        }

        public int getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(int DeviceId) {
            this.DeviceId = DeviceId;
        }

        public int getIndex() {
            return Index;
        }

        public void setIndex(int Index) {
            this.Index = Index;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getMode() {
            return Mode;
        }

        public void setMode(int Mode) {
            this.Mode = Mode;
        }

        public int getMaxVol() {
            return MaxVol;
        }

        public void setMaxVol(int MaxVol) {
            this.MaxVol = MaxVol;
        }

        public int getCurrentVol() {
            return CurrentVol;
        }

        public void setCurrentVol(int CurrentVol) {
            this.CurrentVol = CurrentVol;
        }

        public int getSource() {
            return Source;
        }

        public void setSource(int Source) {
            this.Source = Source;
        }

        public int getEffect() {
            return Effect;
        }

        public void setEffect(int Effect) {
            this.Effect = Effect;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAlbum() {
            return album;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
