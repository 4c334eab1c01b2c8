/*
 * Builds a lookup array once, when the class loads, that turns an ActualEditProperty ordinal into
 * the case number a switch statement branches on. The array is sized to the enum's constant count,
 * and positions that are never written stay 0, which matches no case. Each assignment sits in its
 * own try block that reads the CREATOR field, so a NoSuchFieldError skips only that entry and the
 * rest are still filled.
 */
package app.chat.messages;

import android.os.Parcelable;

import com.sylalor.social.app.valrolix.activities.InfoFillingActivity.ActualEditProperty;

public abstract class EditPropertySwitchMap2 {
    public static final int[] $SwitchMap$com$muslim$social$app$valrolix$adapter$InfoFillingPropertyAdapter$ActualEditProperty;

    // Maps ActualEditProperty ordinals to switch case indices
    static {
        int[] ordinalMap = new int[ActualEditProperty.values().length];
        try {
            Parcelable.Creator<ActualEditProperty> creator = ActualEditProperty.CREATOR;
            // Ordinal 2 maps to case 1, and the other blocks follow the same pattern, for example
            // ordinal 8 to case 5 and ordinal 9 to case 10.
            ordinalMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ActualEditProperty> creator = ActualEditProperty.CREATOR;
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ActualEditProperty> creator = ActualEditProperty.CREATOR;
            ordinalMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ActualEditProperty> creator = ActualEditProperty.CREATOR;
            ordinalMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ActualEditProperty> creator = ActualEditProperty.CREATOR;
            ordinalMap[8] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ActualEditProperty> creator = ActualEditProperty.CREATOR;
            ordinalMap[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ActualEditProperty> creator = ActualEditProperty.CREATOR;
            ordinalMap[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ActualEditProperty> creator = ActualEditProperty.CREATOR;
            ordinalMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ActualEditProperty> creator = ActualEditProperty.CREATOR;
            ordinalMap[6] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ActualEditProperty> creator = ActualEditProperty.CREATOR;
            ordinalMap[9] = 10;
        } catch (NoSuchFieldError e) {}
        // The table is published only after every entry is written, so readers see it complete.
        $SwitchMap$com$muslim$social$app$valrolix$adapter$InfoFillingPropertyAdapter$ActualEditProperty = ordinalMap;
    }
}
