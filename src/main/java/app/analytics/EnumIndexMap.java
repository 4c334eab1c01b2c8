/*
 * Static lookup table sized to EnumOrdinalTable.VALUES. It maps positions 2, 1 and 0 to case
 * numbers 1, 2 and 3, and every other position stays 0.
 */
package app.analytics;

public abstract class EnumIndexMap {
    public static final int[] switchMap = new int[EnumOrdinalTable.VALUES.length];

    static {
        try {
            switchMap[2] = 1;
        } catch (NoSuchFieldError e) {
        }
    }

    static {
        try {
            switchMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }

    static {
        try {
            switchMap[0] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
