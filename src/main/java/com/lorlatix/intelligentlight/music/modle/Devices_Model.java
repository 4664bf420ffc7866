/*
 * Holds a device-list reply: Cmd and Result strings at the top, and under Data a Message plus a
 * list of devices, each with its own nested DeviceState. Field names are spelled like the JSON
 * keys the activities read by name (Cmd, Result, Data, Message), and each nested class stands for
 * one nested object, so the class shape has to follow the reply's shape. There is no logic here;
 * every field is a plain getter and setter pair.
 */
package com.lorlatix.intelligentlight.music.modle;

import java.util.List;

public class Devices_Model {

    private String Cmd;
    /**
     * Stored as received; nothing in this class checks its value.
     */
    private String Result;
    private DataBean Data;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * Holds the server's text for a failed reply, under the same Data.Message key the
         * activities read on Failed.
         */
        private String Message;

        /**
         * Null until set, so callers iterating it must handle a reply that carries no list.
         */
        private List<DeviceListBean> DeviceList;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public List<DeviceListBean> getDeviceList() {
            return DeviceList;
        }

        public void setDeviceList(List<DeviceListBean> DeviceList) {
            this.DeviceList = DeviceList;
        }

        /**
         * One device entry. Its int fields default to 0 and its booleans to false when never set,
         * so a missing key looks the same as a zero or false value.
         */
        public static class DeviceListBean {
            private int Id;
            private String Name;
            private String Room;
            private String Owner;
            private int ShareCount;
            private int DeviceType;
            /**
             * Address, Pipes, ParentId and PipeIndex are stored as plain ints; no range or
             * relation between them is checked here.
             */
            private int Address;
            private int Pipes;
            private int ParentId;
            /**
             * The fields IsOwner and IsOnline give getters isIsOwner and isIsOnline, because the
             * getter prefix is added to the full field name; callers must use those exact names.
             */
            private boolean IsOwner;
            private boolean IsOnline;

            /**
             * DeviceStateBean has the same fields as MusicState.DataBean and PlayStates.DataBean
             * but is a separate class, so values must be copied field by field to move between
             * them.
             */
            private DeviceStateBean DeviceState;
            /**
             * The GUID is a String while Id is an int; the two are held independently.
             */
            private String DeviceGUID;
            private int PipeIndex;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getRoom() {
                return Room;
            }

            public void setRoom(String Room) {
                this.Room = Room;
            }

            public String getOwner() {
                return Owner;
            }

            public void setOwner(String Owner) {
                this.Owner = Owner;
            }

            public int getShareCount() {
                return ShareCount;
            }

            public void setShareCount(int ShareCount) {
                this.ShareCount = ShareCount;
            }

            public int getDeviceType() {
                return DeviceType;
            }

            public void setDeviceType(int DeviceType) {
                this.DeviceType = DeviceType;
            }

            public int getAddress() {
                return Address;
            }

            public void setAddress(int Address) {
                this.Address = Address;
            }

            public int getPipes() {
                return Pipes;
            }

            public void setPipes(int Pipes) {
                this.Pipes = Pipes;
            }

            public int getParentId() {
                return ParentId;
            }

            public void setParentId(int ParentId) {
                this.ParentId = ParentId;
            }

            public boolean isIsOwner() {
                return IsOwner;
            }

            public void setIsOwner(boolean IsOwner) {
                this.IsOwner = IsOwner;
            }

            public boolean isIsOnline() {
                return IsOnline;
            }

            public void setIsOnline(boolean IsOnline) {
                this.IsOnline = IsOnline;
            }

            public DeviceStateBean getDeviceState() {
                return DeviceState;
            }

            public void setDeviceState(DeviceStateBean DeviceState) {
                this.DeviceState = DeviceState;
            }

            public String getDeviceGUID() {
                return DeviceGUID;
            }

            public void setDeviceGUID(String DeviceGUID) {
                this.DeviceGUID = DeviceGUID;
            }

            public int getPipeIndex() {
                return PipeIndex;
            }

            public void setPipeIndex(int PipeIndex) {
                this.PipeIndex = PipeIndex;
            }

            /**
             * Nested per device, so each DeviceListBean carries its own playback state.
             */
            public static class DeviceStateBean {
                /**
                 * DeviceId repeats a device id inside the state object; nothing here checks that
                 * it matches the outer Id.
                 */
                private int DeviceId;
                private int Index;
                private int State;
                private int Mode;
                /**
                 * MaxVol and CurrentVol are independent ints; nothing here keeps CurrentVol at or
                 * below MaxVol.
                 */
                private int MaxVol;
                private int CurrentVol;
                private int Source;
                private int Effect;
                /**
                 * Progress and Duration are raw ints, and this class enforces no unit or bound on
                 * them.
                 */
                private int Progress;
                private int Duration;
                /**
                 * The last four fields are lower-case, unlike the rest, so under mapping by field
                 * name their keys are lower-case too.
                 */
                private String title;
                private String album;
                private String artist;
                private String img;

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
    }
}
