/*
 * A static table with two code-set numbers in each row, indexed as mTables[row][model].
 */
package et.song.remote.instance;

/**
 * TV code sets by brand, part 2 of three: rows follow R.array.strs_tv_brand (rows 3-5), each row the
 * code-set numbers of that brand's models.
 */
public final class TV_Tab2 {
    public static int[][] mTables = {
            { 5667, 5508 },
            { 5511, 5480 },
            { 5411, 5413 }
    };
}
