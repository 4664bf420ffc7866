/* Stand-in for the et.song IR remote library (et.song.*), which no registry serves: written from the
   app's callers only. ReName: the brand names of a brand array, in the array's order. */
package et.song.utils;

import java.util.ArrayList;
import java.util.List;

public class ReName {

    /** The names, trimmed, in the same order (the order of the code-table rows). */
    public static List<String> getItemsName(String[] items) {
        List<String> names = new ArrayList<String>();
        for (String item : items) {
            names.add(item.trim());
        }
        return names;
    }
}
