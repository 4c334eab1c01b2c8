/*
 * Builds a fixed lookup table once, when the class is first used. It maps positions 0 to 4 of
 * EnumTable's ordinals to 1, 3, 4, 5 and 2; any further slots stay 0.
 */
package app.analytics;

public abstract class EnumOrdinalMap {
    public static final int[] ordinalMap;

    static {
        // The clone is used only for its length, so the table is as long as EnumTable.ordinals and
        // needs at least five slots.
        int[] ordinals = new int[((int[]) EnumTable.ordinals.clone()).length];
        ordinalMap = ordinals;
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[2] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[3] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
