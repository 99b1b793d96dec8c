/*
 * Holds fixed arrays of integer attribute ids, grouped into named sets and shared as public static
 * fields. Each array lists its values in ascending order. Code that reads them by position depends
 * on that order, so it must not be changed. The final modifier fixes only the array references;
 * the elements themselves can still be changed.
 */
package app.reader;

public final class ThemeAttributes {
    public static final int[] attrSetA = new int[]{2130969394};
    public static final int[] attrSetB = new int[]{2130968683, 2130968941, 2130969266};
    public static final int[] attrSetC = new int[]{2130969133};
    public static final int[] attrSetD = new int[]{2130969351, 2130969582};
    public static final int[] attrSetE = new int[]{2130969479};
    public static final int[] attrSetF = new int[]{2130968682, 2130968684, 2130968903, 2130969443};
    public static final int[] attrSetG = new int[]{2130968620, 2130968628, 2130968645, 2130968647, 2130968649, 2130968650, 2130968651, 2130968661, 2130969075, 2130969092, 2130969099, 2130969101, 2130969120, 2130969494, 2130969524, 2130969583, 2130969607};
    public static final int[] attrSetH = new int[]{2130968853, 2130968854, 2130969366};
    public static final int[] attrSetI = new int[]{2130969108, 2130969244, 2130969302, 2130969350, 2130969575, 2130969576, 2130969577, 2130969698};
}
