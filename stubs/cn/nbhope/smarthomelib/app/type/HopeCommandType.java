/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   the names of the music box commands and of the state the server pushes after them. A loop mode
   change goes and comes back as "MusicLoopMode". */
package cn.nbhope.smarthomelib.app.type;

public class HopeCommandType {
    public static final String HOPECOMMAND_TYPE_MUSICPLAYEX = "MusicPlayEx";
    public static final String HOPECOMMAND_TYPE_MUSICPLAY = "MusicPlay";
    public static final String HOPECOMMAND_TYPE_MUSICPAUSE = "MusicPause";
    public static final String HOPECOMMAND_TYPE_MUSICLIST = "MusicList";
    public static final String HOPECOMMAND_TYPE_MUSICCHANGEDSOURCE = "MusicChangedSource";
    public static final String HOPECOMMAND_TYPE_MUSICVOLUMEINC = "MusicVolumeInc";
    public static final String HOPECOMMAND_TYPE_MUSICVOLUMEDEC = "MusicVolumeDec";
    public static final String HOPECOMMAND_TYPE_MUSICVOLUMESET = "MusicVolumeSet";
    public static final String HOPECOMMAND_TYPE_MUSIC_SOUND_EFFECT = "MusicSoundEffect";
    public static final String HOPECOMMAND_TYPE_MUSICCHANGEMODE = "MusicLoopMode";
}
