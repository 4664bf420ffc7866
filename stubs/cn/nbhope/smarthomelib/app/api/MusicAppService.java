/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   builds the music box commands sent over the socket. Each method returns the command as JSON. */
package cn.nbhope.smarthomelib.app.api;

public interface MusicAppService {

    String musicPrev(String deviceId, String token);

    String musicPlay(String deviceId, String token);

    String musicPause(String deviceId, String token);

    String musicNext(String deviceId, String token);

    /** mode: 1 random, 2 single, 3 in order. */
    String musicChangeMode(String deviceId, int mode, String token);

    String musicVolumeSet(String deviceId, String volume, String token);

    /** Plays the song at the given list position. */
    String musicPlayEx(String deviceId, String index, String token);
}
