/*
 * Stores the distance slider's value as the filter distance, then refreshes the fragment's
 * distance text, flags the view model's filters as changed and logs an analytics event.
 */
package app.ui2;

import com.google.android.material.slider.Slider;
import com.sylalor.social.app.valrolix.fragments.FiltersFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import app.valrolix.coroutines.FiltersViewModel;

public final class DistanceSliderListener implements Slider.OnChangeListener {
    public final FiltersFragment fragment;

    public DistanceSliderListener(FiltersFragment filtersFragment) {
        this.fragment = filtersFragment;
    }

    @Override
    public final void onValueChange(Slider obj, float f, boolean z) {
        applyDistance((Slider) obj);
    }

    public final void applyDistance(Slider slider) {
        int i = FiltersFragment.DEFAULT_SENTINEL;
        FiltersFragment filtersFragment = this.fragment;
        Intrinsics.checkNotNullParameter(filtersFragment, "this$0");
        Intrinsics.checkNotNullParameter(slider, "rangeSlider");
        // At 299.9 or more the slider is at its top end, and 13000 is stored in place of the
        // rounded value. For example, 300.0 stores 13000 while 150.4 stores 150.
        if (slider.getValue() >= 299.9f) {
            filtersFragment.getAppPreferences().setFilterDistance(13000);
        } else {
            filtersFragment.getAppPreferences().setFilterDistance(MathKt.roundToInt(slider.getValue()));
        }
        filtersFragment.updateDistanceText();
        filtersFragment.getViewModel().filtersChanged = true;
        filtersFragment.logEvent("filters_distance_changed");
    }
}
