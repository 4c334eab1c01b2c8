/*
 * Handles back presses in InfoFillingActivity by moving the edit property in its view model one
 * stage backwards and then calling updateStep. At the first stage it finishes the activity
 * instead. The callback is built enabled and keeps the activity so it can reach the view model.
 */
package com.sylalor.social.app.valrolix.activities;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InfoFillingBackCallback extends OnBackPressedCallback {
    public final InfoFillingActivity activity;

    public InfoFillingBackCallback(InfoFillingActivity activity2) {
        // Passing true enables the callback from the start, so once it is added to a dispatcher it
        // takes every back press, including those that reach the default case.
        super(true);
        this.activity = activity2;
    }

    // Steps back to the previous property; on the first one the activity is closed.
    @Override
    public final void handleOnBackPressed() {
        Object currentStage = this.activity.getViewModel().getEditProperty().getValue();
        // Throws NullPointerException when the view model holds no stage yet, so a stage must be
        // set before the first back press.
        Intrinsics.checkNotNull(currentStage);
        // The cases are ordinals, so reordering the ActualEditProperty constants changes the stage
        // each case moves to; ordinal 3, for example, sets EDUCATION.
        switch (((InfoFillingActivity.ActualEditProperty) currentStage).ordinal()) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.ETHNIC);
                // updateStep is called after setValue, so the new stage is already stored when it
                // runs.
                activity.updateStep();
                return;
            case 2:
                activity.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.PROFESSION);
                activity.updateStep();
                return;
            case 3:
                activity.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.EDUCATION);
                activity.updateStep();
                return;
            case 4:
                activity.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.RELIGIOSITY);
                activity.updateStep();
                return;
            case 5:
                activity.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.MARITAL_STATUS);
                activity.updateStep();
                return;
            case 6:
                activity.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.HALAL);
                activity.updateStep();
                return;
            case 7:
                activity.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.ALCOHOL);
                activity.updateStep();
                return;
            case 8:
                activity.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.CHILDREN);
                activity.updateStep();
                return;
            case 9:
                activity.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.MUSLIM_SCHOOL);
                activity.updateStep();
                return;
            // Ordinals above 9 change nothing and leave the activity open.
            default:
                return;
        }
    }
}
