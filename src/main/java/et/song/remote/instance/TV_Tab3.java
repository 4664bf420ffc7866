/*
 * The last of the three static tables; each row here holds two numbers, indexed by model within
 * the brand.
 */
package et.song.remote.instance;

/**
 * TV code sets by brand, part 3 of three: rows follow R.array.strs_tv_brand (rows 6-8), each row the
 * code-set numbers of that brand's models.
 */
public final class TV_Tab3 {
    public static int[][] mTables = {
            { 5442, 5451 },
            { 5466, 5469 },
            { 5477, 5478 }
    };
}
