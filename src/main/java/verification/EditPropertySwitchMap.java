/*
 * Builds, once at class initialisation, a table indexed by EditProperty ordinal that gives each of
 * nine constants a case number from 1 to 9 for switch statements over the enum. Any constant not
 * listed keeps 0, which matches no case.
 */
package verification;

import com.sylalor.social.app.valrolix.enitity.parcelable.EditProperty;

// Maps each EditProperty constant to the case number used by switch statements over it
public abstract class EditPropertySwitchMap {
    /**
     * Look up by ordinal(): e.g. EDUCATION yields 1 and CHILDREN yields 9.
     */
    public static final int[] $SwitchMap$com$muslim$social$app$valrolix$enitity$parcelable$EditProperty;

    static {
        // Sized from values(), so every ordinal is a valid index.
        int[] ordinals = new int[EditProperty.values().length];
        // Each assignment is guarded separately. A constant missing at runtime raises
        // NoSuchFieldError for that entry only; the error is ignored and the entry stays 0.
        try {
            ordinals[EditProperty.CHILDREN.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[EditProperty.ALCOHOL.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[EditProperty.HALAL.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[EditProperty.MARITAL_STATUS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[EditProperty.MUSLIM_SCHOOL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[EditProperty.RELIGIOSITY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[EditProperty.EDUCATION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[EditProperty.PROFESSION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[EditProperty.ETHNIC.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // The table is published only after every entry is filled.
        $SwitchMap$com$muslim$social$app$valrolix$enitity$parcelable$EditProperty = ordinals;
    }
}
