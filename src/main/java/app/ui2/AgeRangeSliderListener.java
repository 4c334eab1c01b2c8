/*
 * Saves both thumbs of an age range slider as the filter's minimum and maximum age each time the
 * slider changes. Each thumb value is rounded to an int and written under its own key in the app's
 * preference file. Each write happens while holding the lock on the preferences object. After both
 * writes, the fragment redraws its age text, the view model is flagged as having changed filters,
 * and an analytics event is logged.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.material.slider.RangeSlider;
import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.fragments.FiltersFragment;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.AppPreferences;
import kotlin.math.MathKt;
import app.valrolix.coroutines.FiltersViewModel;

import java.util.List;

public final class AgeRangeSliderListener implements RangeSlider.OnChangeListener {

    public final FiltersFragment fragment;

    public AgeRangeSliderListener(FiltersFragment filtersFragment) {
        this.fragment = filtersFragment;
    }

    @Override
    public final void onValueChange(RangeSlider obj, float f, boolean z) {
        // The changed value and the from-user flag are ignored, because both ages are read back
        // from the slider itself.
        saveAgeRange((RangeSlider) obj);
    }

    public final void saveAgeRange(RangeSlider rangeSlider) {
        FiltersFragment filtersFragment = this.fragment;
        int i = FiltersFragment.DEFAULT_SENTINEL;
        Intrinsics.checkNotNullParameter(filtersFragment, "this$0");
        Intrinsics.checkNotNullParameter(rangeSlider, "rangeSlider");
        List<Float> values = rangeSlider.getValues();
        Intrinsics.checkNotNullExpressionValue(values, "getValues(...)");
        AppPreferences preferences = filtersFragment.getAppPreferences();
        // Index 0 is the lower thumb and index 1 the upper one. A slider with a single value would
        // throw at the get for index 1.
        Object minValue = values.get(0);
        Intrinsics.checkNotNullExpressionValue(minValue, "get(...)");
        // roundToInt rounds halves upward, so a thumb at 17.5 is stored as 18 and one at 17.4 as
        // 17.
        int minAge = MathKt.roundToInt(((Number) minValue).floatValue());
        synchronized (preferences) {
            Context context = preferences.context;
            SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.preference_file_key), 0)
                    .edit();
            editor.putInt("PREF_FILTER_MIN_AGE", minAge);
            // apply queues the write to disk and does not report whether it succeeded.
            editor.apply();
        }
        // The preferences are fetched again and locked separately, so the minimum and maximum are
        // two independent writes rather than one atomic update.
        AppPreferences preferences2 = filtersFragment.getAppPreferences();
        Object maxValue = values.get(1);
        Intrinsics.checkNotNullExpressionValue(maxValue, "get(...)");
        int maxAge = MathKt.roundToInt(((Number) maxValue).floatValue());
        synchronized (preferences2) {
            Context context = preferences2.context;
            SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.preference_file_key), 0)
                    .edit();
            editor.putInt("PREF_FILTER_MAX_AGE", maxAge);
            editor.apply();
        }
        filtersFragment.updateAgeText();
        // The flag lets the view model know that filters changed, and it is set only after both
        // ages are stored.
        filtersFragment.getViewModel().filtersChanged = true;
        filtersFragment.logEvent("filters_age_changed");
    }
}
