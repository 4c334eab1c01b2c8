/*
 * Copies the date chosen on a DatePicker into the view model of one of three fragments, chosen by
 * the case number given at construction. Cases 0 and 1 write through setDay, setMonth and setYear,
 * and any other value uses the setDate setters. The stored fragment is typed only as
 * BaseAnalyticsFragment, so each branch casts it to the concrete fragment type its case expects.
 */
package app.ui2;

import android.widget.DatePicker;

import kotlin.jvm.internal.Intrinsics;
import com.sylalor.social.app.valrolix.fragments.EditUserBirthdayPropertyFragment;
import com.sylalor.social.app.valrolix.fragments.FacebookLoginPermissionsInfoFragment;

public final class DatePickerChangeListener implements DatePicker.OnDateChangedListener {
    /**
     * Must match the concrete type of the fragment passed in, or the cast in onDateChanged throws
     * ClassCastException on the first date change.
     */
    public final int caseId;
    public final BaseAnalyticsFragment fragment;

    public DatePickerChangeListener(BaseAnalyticsFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override // android.widget.DatePicker.OnDateChangedListener
    public final void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        switch (caseId) {
            case 0:
                EditUserBirthdayPropertyFragment editUserBirthdayPropertyFragment = (EditUserBirthdayPropertyFragment) fragment;
                int editUserBirthdayDefault = EditUserBirthdayPropertyFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(editUserBirthdayPropertyFragment, "this$0");
                editUserBirthdayPropertyFragment.getViewModel().setDay(day);
                editUserBirthdayPropertyFragment.getViewModel().setMonth(month);
                editUserBirthdayPropertyFragment.getViewModel().setYear(year);
                return;
            case 1:
                SignUpBirthdayFragment signUpBirthdayFragment = (SignUpBirthdayFragment) fragment;
                int signUpBirthdayDefault = SignUpBirthdayFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(signUpBirthdayFragment, "this$0");
                signUpBirthdayFragment.getViewModel().setDay(day);
                signUpBirthdayFragment.getViewModel().setMonth(month);
                signUpBirthdayFragment.getViewModel().setYear(year);
                return;
            default:
                FacebookLoginPermissionsInfoFragment facebookLoginPermissionsInfoFragment = (FacebookLoginPermissionsInfoFragment) fragment;
                int facebookLoginDefault = FacebookLoginPermissionsInfoFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(facebookLoginPermissionsInfoFragment, "this$0");
                facebookLoginPermissionsInfoFragment.getViewModel().setDateDay(day);
                facebookLoginPermissionsInfoFragment.getViewModel().setDateMonth(month);
                facebookLoginPermissionsInfoFragment.getViewModel().setDateYear(year);
                return;
        }
    }
}
