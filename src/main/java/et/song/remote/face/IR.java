/*
 * Lookup contract for one remote kind's code library. Every method may throw instead of returning
 * a sentinel value.
 */
package et.song.remote.face;

/**
 * A code library of one remote kind: finds the IR code of a key by brand and model, or by a row of
 * the kind's code-set table.
 */
public interface IR {
    /**
     * FragmentWizardsTwo catches any exception from this method and treats it as no code for that
     * model.
     */
    byte[] Search(int brandIndex, int pos, int key) throws Exception;

    byte[] Search(int row, int key) throws Exception;

    /** Number of brand rows. */
    int GetBrandCount() throws Exception;

    /** Number of code sets over all brand rows. */
    int GetBrandTotalCount() throws Exception;

    /** Number of code sets of one brand row. */
    int GetBrandCount(int row) throws Exception;
}
