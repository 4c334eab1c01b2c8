package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.viewModels
import app.ui2.InfoFillingPropertyFragment
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.InfoFillingViewModel
import verification.HiltActivityBaseA

/**
 * Fills the profile information in one pass, one property per step: hosts
 * InfoFillingPropertyFragment for the step the view model holds. Back goes to the previous step
 * (InfoFillingBackCallback), on the first step it closes the screen.
 */
class InfoFillingActivity : HiltActivityBaseA() {

    /** The properties in the order of the steps. */
    enum class ActualEditProperty : Parcelable {
        ETHNIC,
        PROFESSION,
        EDUCATION,
        RELIGIOSITY,
        MARITAL_STATUS,
        HALAL,
        ALCOHOL,
        CHILDREN,
        MUSLIM_SCHOOL,
        ABOUT;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            @Suppress("UNCHECKED_CAST")
            val CREATOR: Parcelable.Creator<ActualEditProperty> = ActualEditPropertyCreator() as Parcelable.Creator<ActualEditProperty>
        }
    }

    val viewModel: InfoFillingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_filling)
        shownStep = viewModel.editProperty.value
        hostFragment(savedInstanceState) { InfoFillingPropertyFragment() }
        onBackPressedDispatcher.addCallback(this, InfoFillingBackCallback(this))
        // The continue button (InfoFillingClickListener) only sets the next property.
        viewModel.editProperty.observe(this) { updateStep() }
    }

    /** The property the hosted fragment was built for. */
    private var shownStep: ActualEditProperty? = null

    /** Shows the step of the property the view model now holds, once per change. */
    fun updateStep() {
        val step = viewModel.editProperty.value
        if (step == shownStep) return
        shownStep = step
        viewModel.savedStateHandle["InfoFillingViewModelEditProperty"] = step
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, InfoFillingPropertyFragment())
            .commit()
    }
}
