/*
 * Drives the step-by-step profile questionnaire from its buttons. Action id 0 is continue: it may
 * reset the skip counter, then moves the view model's edit property to the next question in a
 * fixed order. On the last question it saves with PropertyValue.CONTINUE instead. Any other id is
 * skip-all, which saves at once with PropertyValue.SKIP_ALL.
 */
package app.ui2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.valrolix.coroutines.PropertyValue;

import com.sylalor.social.app.valrolix.activities.InfoFillingActivity;

/**
 * Handles the continue and skip-all clicks in {@link InfoFillingPropertyFragment}.
 */
public final class InfoFillingClickListener implements android.view.View.OnClickListener {
   // region overrides
   @Override
   public final void onClick(
      final View view
   ) {
      switch (actionId) {
         case 0: {
            {
               int initialValue = InfoFillingPropertyFragment.DEFAULT_INDEX;
               Intrinsics.checkNotNullParameter(host, "this$0");
               // Skip counter: a value of 0 or 1 is reset to 0 and written to shared preferences
               // too, so both copies stay equal. At 2 or more it is left alone. For example, 1
               // becomes 0 and 3 stays 3.
               int i = host.getViewModel().getNumberOfSkip();
               if (
                  (i < 2 ? 1 : 0) != 0
               ) {
                  host.getViewModel().setNumberOfSkip(0);
                  host.getSharedPref().setNumberOfSkip(
                     host.getViewModel().getNumberOfSkip());
               }
               Object actualEditProperty = host.getViewModel()
                     .getEditProperty()
                     .getValue();
               // Throws if no property is set, so the view model must hold a current question
               // before continue can work.
               Intrinsics.checkNotNull(actualEditProperty);
               // Advance to the next property; the last one saves.
               switch (((InfoFillingActivity.ActualEditProperty)actualEditProperty).ordinal()) {
                  case 0:
                     host.logEvent("info_filling_continue_clicked");
                     host.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.PROFESSION);
                     break;
                  case 1:
                     host.logEvent("info_filling_continue_clicked");
                     host.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.EDUCATION);
                     break;
                  case 2:
                     host.logEvent("info_filling_continue_clicked");
                     host.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.RELIGIOSITY);
                     break;
                  case 3:
                     host.logEvent("info_filling_continue_clicked");
                     host.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.MARITAL_STATUS);
                     break;
                  case 4:
                     host.logEvent("info_filling_continue_clicked");
                     host.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.HALAL);
                     break;
                  case 5:
                     host.logEvent("info_filling_continue_clicked");
                     host.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.ALCOHOL);
                     break;
                  case 6:
                     host.logEvent("info_filling_continue_clicked");
                     host.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.CHILDREN);
                     break;
                  case 7:
                     host.logEvent("info_filling_continue_clicked");
                     host.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.MUSLIM_SCHOOL);
                     break;
                  case 8:
                     host.logEvent("info_filling_continue_clicked");
                     host.getViewModel().getEditProperty().setValue(InfoFillingActivity.ActualEditProperty.ABOUT);
                     break;
                  // Position 9 is the last step. It logs a different event and saves instead of
                  // advancing. Positions above 9 fall to default and do nothing.
                  case 9:
                     host.logEvent("info_filling_save_clicked");
                     host.saveProperty(PropertyValue.CONTINUE);
                     break;
                  default:
                     break;
               }
               return;
            }
         }
         default: {
            {
               int initialValue = InfoFillingPropertyFragment.DEFAULT_INDEX;
               Intrinsics.checkNotNullParameter(host, "this$0");
               host.logEvent("info_filling_skipall_clicked");
               // Skip-all leaves the skip counter and the current property untouched and saves
               // directly.
               host.saveProperty(PropertyValue.SKIP_ALL);
               return;
            }
         }
      }
   }
   // endregion overrides

   // region fields
   public final int actionId;
   public final InfoFillingPropertyFragment host;
   // endregion fields

   public InfoFillingClickListener(
      final InfoFillingPropertyFragment host,
      final int actionId
   ) {
      this.actionId = actionId;
      this.host = host;
   }
}
