/*
 * Builds, once at class load, a table that maps Origin constants to small case numbers through
 * their ordinals, for use in switch statements. Each entry is written in its own try block, so a
 * constant missing at run time leaves its slot at 0 instead of failing class initialisation.
 */
package app.ui2;

import androidx.work.WorkInfo;
import com.sylalor.social.app.valrolix.enitity.parcelable.Origin;

public abstract class OriginSwitchMap {
    /**
     * Indexed by Origin ordinal: CAMERA holds 1, GALLERY holds 2, and every other constant holds
     * 0.
     */
    public static final int[] $SwitchMap$com$muslim$social$app$valrolix$enitity$parcelable$Origin;

    static {
        int[] originMap = new int[Origin.values().length];
        try {
            originMap[Origin.CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            originMap[Origin.GALLERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$muslim$social$app$valrolix$enitity$parcelable$Origin = originMap;
        // This table is filled but never stored in a field.
        int[] workStateMap = new int[WorkInfo.State.values().length];
        // The slots are fixed indices into an array sized by the WorkInfo.State count; an index
        // past that size throws ArrayIndexOutOfBoundsException, which these catch blocks do not
        // handle.
        try {
            workStateMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            WorkInfo.State state = WorkInfo.State.RUNNING;
            workStateMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            WorkInfo.State state = WorkInfo.State.RUNNING;
            workStateMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            WorkInfo.State state = WorkInfo.State.RUNNING;
            workStateMap[0] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            WorkInfo.State state = WorkInfo.State.RUNNING;
            workStateMap[3] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            WorkInfo.State state = WorkInfo.State.RUNNING;
            workStateMap[5] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
