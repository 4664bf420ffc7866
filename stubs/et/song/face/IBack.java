/* Stand-in for the et.song IR remote library (et.song.*), which no registry serves: written from the
   app's callers only. IBack: a screen that can be left. */
package et.song.face;

public interface IBack {
    void Back();
}
