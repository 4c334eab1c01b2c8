/*
 * Maps Mode ordinals to switch case numbers: ordinals 1 to 5 map to themselves, and every other
 * slot, including ordinal 0, stays 0.
 */
package app.db;

/**
 * Switch table for {@link Mode}.
 */
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$db$Mode;

    static {
        int[] values = new int[Mode.values().length];
        values[1] = 1;
        values[2] = 2;
        values[3] = 3;
        values[4] = 4;
        values[5] = 5;
        $SwitchMap$app$db$Mode = values;
    }
}
