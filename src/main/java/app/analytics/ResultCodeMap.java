/*
 * Lookup table sized to the length of ViewUtils.values(6), with five slots filled with codes 1 to
 * 5 and the rest left 0. For example, codes[2] is 1 and codes[1] is 5. Each store has its own
 * NoSuchFieldError catch, so a failed store does not stop the rest.
 */
package app.analytics;

import app.callbacks2.ViewUtils;

public abstract class ResultCodeMap {
    public static final int[] codes = new int[ViewUtils.values(6).length];

    static {
        try {
            codes[2] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            codes[3] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            codes[4] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            codes[5] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            codes[1] = 5;
        } catch (NoSuchFieldError unused) {
        }
    }
}
