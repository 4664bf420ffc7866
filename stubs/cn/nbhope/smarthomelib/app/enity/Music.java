/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   one song of a box's song list as the server pushes it with "MusicList". */
package cn.nbhope.smarthomelib.app.enity;

public class Music {
    private int Position;
    private String Title;
    private String Album;
    private String Artist;
}
