/*
 * A static table of code-set numbers. Its rows differ in length, so a model index must be bounded
 * by its own row.
 */
package et.song.remote.instance;

/**
 * TV code sets by brand, part 1 of three: rows follow R.array.strs_tv_brand (rows 0-2), each row the
 * code-set numbers of that brand's models.
 */
public final class TV_Tab1 {
    public static int[][] mTables = {
            { 5546, 5574, 5599 },
            { 5560, 5592 },
            { 5607, 5666 }
    };
}
