/*
 * Supplies the starting ActualEditProperty for the info-filling screen as a new MutableLiveData,
 * preferring the value saved in the view model's SavedStateHandle and otherwise mapping a position
 * stored in shared preferences.
 */
package app.valrolix.coroutines

import androidx.lifecycle.MutableLiveData
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity
import com.sylalor.social.app.valrolix.viewmodels.InfoFillingViewModel

/**
 * Implements the function type () -> MutableLiveData, so an instance can be passed wherever such a
 * factory is expected.
 */
class InitialEditPropertyProvider(val infoFillingViewModel: InfoFillingViewModel)
    : () -> MutableLiveData<InfoFillingActivity.ActualEditProperty> {

    override fun invoke(): MutableLiveData<InfoFillingActivity.ActualEditProperty> {
        var property = infoFillingViewModel.savedStateHandle
                .get<InfoFillingActivity.ActualEditProperty>("InfoFillingViewModelEditProperty")
        if (property == null) {
            // Falls back to the position stored in the preferences.
            val prefs = infoFillingViewModel.sharedPreferencesDataInfoFilling
            // Reads the position while holding the monitor of the preferences holder object.
            property = synchronized(prefs) {
                val context = prefs.context
                // Mode 0 is private mode; -1 is returned when no position was saved.
                val position = context.getSharedPreferences(context.getString(R.string.preference_file_key),
                        0).getInt("PREF_PROFILE_CREATED_INFO_ACTUAL_POSITION", -1)
                // Positions 1 to 9 pick a property; anything else, including the default -1 and 0,
                // gives ETHNIC, so 4 yields MARITAL_STATUS and 12 yields ETHNIC.
                when (position) {
                    1 -> InfoFillingActivity.ActualEditProperty.PROFESSION
                    2 -> InfoFillingActivity.ActualEditProperty.EDUCATION
                    3 -> InfoFillingActivity.ActualEditProperty.RELIGIOSITY
                    4 -> InfoFillingActivity.ActualEditProperty.MARITAL_STATUS
                    5 -> InfoFillingActivity.ActualEditProperty.HALAL
                    6 -> InfoFillingActivity.ActualEditProperty.ALCOHOL
                    7 -> InfoFillingActivity.ActualEditProperty.CHILDREN
                    8 -> InfoFillingActivity.ActualEditProperty.MUSLIM_SCHOOL
                    9 -> InfoFillingActivity.ActualEditProperty.ABOUT
                    else -> InfoFillingActivity.ActualEditProperty.ETHNIC
                }
            }
        }
        return MutableLiveData(property)
    }
}
