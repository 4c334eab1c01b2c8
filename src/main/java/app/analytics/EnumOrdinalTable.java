/*
 * Holds a shared constant array containing the values 1, 2 and 3.
 */
package app.analytics;

public abstract class EnumOrdinalTable {
    public static final int[] VALUES = {1, 2, 3};

    protected EnumOrdinalTable() {
        super();
    }
}
