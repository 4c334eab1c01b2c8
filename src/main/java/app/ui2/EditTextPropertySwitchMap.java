/*
 * Maps each EditTextProperty ordinal to a switch case number: NAME to 1, ABOUT to 2, any other
 * constant to 0. A constant missing at runtime raises NoSuchFieldError, which is caught and
 * skipped.
 */
package app.ui2;

import com.sylalor.social.app.valrolix.enitity.parcelable.EditTextProperty;

public abstract class EditTextPropertySwitchMap {
    public static final int[] $SwitchMap$com$muslim$social$app$valrolix$enitity$parcelable$EditTextProperty;

    static {
        int[] mapping = new int[EditTextProperty.values().length];
        try {
            mapping[EditTextProperty.NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EditTextProperty.ABOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$muslim$social$app$valrolix$enitity$parcelable$EditTextProperty = mapping;
    }
}
