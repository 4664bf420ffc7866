/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   a music box's play state as the server pushes it with "InitState". */
package cn.nbhope.smarthomelib.app.enity;

public class DevicePlayState {
    private int DeviceId;
    private int Index;
    private int State;
    private int Mode;
    private int MaxVol;
    private int CurrentVol;
    private int Source;
    private int Effect;
    private int Progress;
    private int Duration;
    private String title;
    private String album;
    private String artist;
    private String img;
}
