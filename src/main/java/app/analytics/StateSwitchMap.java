/*
 * The array is sized to the number of StateKind values. Only indices 1, 8 and 9 get the labels 1,
 * 2 and 3; every other entry stays 0.
 */
package app.analytics;

import enums.StateKind;

// Maps enum ordinals to switch case labels.
public abstract class StateSwitchMap {
    public static final int[] mapping = new int[StateKind._values$1().length];

    static {
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[8] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[9] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
