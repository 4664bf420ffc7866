/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   a music category (songs, artists, albums). */
package cn.nbhope.smarthomelib.app.enity;

public class MusicClassify {
    private int id;
    private String title;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
