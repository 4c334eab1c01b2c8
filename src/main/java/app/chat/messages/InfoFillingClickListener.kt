/*
 * Handles a tap on one answer row of an in-chat profile question: the row's radio is checked and
 * its text turned black, then the answer is stored for the property the row belongs to. For each
 * handled property, the answer goes into the fragment's view model as a pair of fields: the value
 * and a "rather" flag. Each branch that fires sets one field of the pair and clears the other. The
 * pair is then copied into shared preferences, and a coroutine on the fragment's lifecycle scope
 * refreshes the list at this row's position.
 */
package app.chat.messages

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui2.InfoFillingPropertyFragment
import app.ui2.lifecycleResumeCoroutine
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity as InfoFillingPropertyAdapter
import com.sylalor.social.app.valrolix.data.user.Education
import com.sylalor.social.app.valrolix.data.user.Ethnic
import com.sylalor.social.app.valrolix.data.user.MaritalStatus
import com.sylalor.social.app.valrolix.data.user.MuslimType
import com.sylalor.social.app.valrolix.data.user.Profession
import com.sylalor.social.app.valrolix.data.user.PropertyWrapper
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus
import com.sylalor.social.app.valrolix.data.user.YesNoProperty
import app.ui2.FragmentHolder
import kotlinx.coroutines.launch

/**
 * Built per row from the row's holder, its adapter position, the property it answers and the
 * answer wrapper it shows. A null property limits a tap to the visual change. A null wrapper
 * leaves the view-model fields as they were but still stores and refreshes them.
 */
class InfoFillingClickListener constructor(
    val holder: BaseMessageHolder,
    val listener: FragmentHolder,
    val position: Int,
    val property : InfoFillingPropertyAdapter.ActualEditProperty?,
    val wrapper: PropertyWrapper?
) :
    View.OnClickListener {
        /**
         * v is not read; everything comes from the values captured at construction.
         */
        override fun onClick(v: View?) {
            // The row is marked before any branch, so the visual change appears even when property
            // is null or the branch stores nothing.
            holder.binding.radio.isChecked = true
            holder.binding.text.setTextColor(
                ContextCompat.getColor(
                    holder.binding.text.context,
                    R.color.text_black
                )
            )
            // chatFragment is the fragment reached through the FragmentHolder. The apply blocks
            // below run with it as receiver, so viewModel, sharedPref and lifecycleScope are its
            // members.
            property?.let {
                val chatFragment = listener.fragment
                // The branches from ETHNIC through MUSLIM_SCHOOL share one pattern and differ only
                // in the fields and preference setters they touch.
                when (it) {
                    InfoFillingPropertyAdapter.ActualEditProperty.ETHNIC -> {
                        chatFragment.apply {
                            // wrapper.flag == true marks the "rather not say" answer and wins over
                            // any parcelable. A null wrapper fails both null-safe tests, so for
                            // example wrapper = null leaves ethnic and ethnicRather unchanged.
                            if (wrapper?.flag == true) {
                                viewModel.ethnic = null
                                viewModel.ethnicRather = true
                            } else if (wrapper?.parcelable is Ethnic) {
                                // The is-check smart-casts wrapper.parcelable to Ethnic, so a
                                // parcelable of any other type is ignored rather than stored.
                                viewModel.ethnic = wrapper.parcelable
                                viewModel.ethnicRather = false
                            }
                            // Preferences are written from the view model, not from the wrapper,
                            // so in this branch they mirror the view model even when nothing
                            // changed.
                            sharedPref.setEthnic(viewModel.ethnic)
                            sharedPref.setEthnicRatherNotSay(viewModel.ethnicRather)
                            // The refresh is launched rather than awaited because onClick cannot
                            // suspend; it runs on the fragment's lifecycle scope and is cancelled
                            // with it.
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    InfoFillingPropertyAdapter.ActualEditProperty.PROFESSION -> {
                        chatFragment.apply {
                            if (wrapper?.flag == true) {
                                viewModel.profession = null
                                viewModel.professionRather = true
                            } else if (wrapper?.parcelable is Profession) {
                                viewModel.profession = wrapper.parcelable
                                viewModel.professionRather = false
                            }
                            sharedPref.setProfession(viewModel.profession)
                            sharedPref.setProfessionRatherNotSay(viewModel.professionRather)
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    InfoFillingPropertyAdapter.ActualEditProperty.EDUCATION -> {
                        chatFragment.apply {
                            if (wrapper?.flag == true) {
                                viewModel.education = null
                                viewModel.educationRather = true
                            } else if (wrapper?.parcelable is Education) {
                                viewModel.education = wrapper.parcelable
                                viewModel.educationRather = false
                            }
                            sharedPref.setEducation(viewModel.education)
                            sharedPref.setEducationRatherNotSay(viewModel.educationRather)
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    InfoFillingPropertyAdapter.ActualEditProperty.RELIGIOSITY -> {
                        chatFragment.apply {
                            if (wrapper?.flag == true) {
                                viewModel.religiousStatus = null
                                viewModel.religiousStatusRather = true
                            } else if (wrapper?.parcelable is ReligiousStatus) {
                                viewModel.religiousStatus = wrapper.parcelable
                                viewModel.religiousStatusRather = false
                            }
                            // As in the other branches, both preferences are written whether or
                            // not the view model changed.
                            sharedPref.setReligiousStatus(viewModel.religiousStatus)
                            sharedPref.setReligiousStatusRatherNotSay(
                                viewModel.religiousStatusRather
                            )
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    InfoFillingPropertyAdapter.ActualEditProperty.MARITAL_STATUS -> {
                        chatFragment.apply {
                            if (wrapper?.flag == true) {
                                viewModel.maritalStatus = null
                                viewModel.maritalStatusRather = true
                            } else if (wrapper?.parcelable is MaritalStatus) {
                                viewModel.maritalStatus = wrapper.parcelable
                                viewModel.maritalStatusRather = false
                            }
                            sharedPref.setMaritalStatus(viewModel.maritalStatus)
                            sharedPref.setMaritalStatusRatherNotSay(
                                viewModel.maritalStatusRather
                            )
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    InfoFillingPropertyAdapter.ActualEditProperty.HALAL -> {
                        chatFragment.apply {
                            if (wrapper?.flag == true) {
                                viewModel.halal = null
                                viewModel.halalRather = true
                            } else if (wrapper?.parcelable is YesNoProperty) {
                                // Unlike the enum-valued properties, halal is stored as a Boolean
                                // derived from the answer. YES gives true, any other YesNoProperty
                                // gives false, and the flag path gives null. For example, NO
                                // stores halal = false and halalRather = false.
                                viewModel.halal =
                                    (wrapper.parcelable == YesNoProperty.YES)
                                viewModel.halalRather = false
                            }
                            sharedPref.setHalalStatus(viewModel.halal)
                            sharedPref.setHalalStatusRatherNotSay(
                                viewModel.halalRather
                            )
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    InfoFillingPropertyAdapter.ActualEditProperty.ALCOHOL -> {
                        chatFragment.apply {
                            if (wrapper?.flag == true) {
                                viewModel.alcohol = null
                                viewModel.alcoholRather = true
                            } else if (wrapper?.parcelable is YesNoProperty) {
                                // The same mapping applies here: only YES stores true.
                                viewModel.alcohol =
                                    (wrapper.parcelable == YesNoProperty.YES)
                                viewModel.alcoholRather = false
                            }
                            sharedPref.setAlcohol(viewModel.alcohol)
                            sharedPref.setAlcoholRatherNotSay(
                                viewModel.alcoholRather
                            )
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    InfoFillingPropertyAdapter.ActualEditProperty.CHILDREN -> {
                        chatFragment.apply {
                            if (wrapper?.flag == true) {
                                viewModel.hasChildren = null
                                viewModel.hasChildrenRather = true
                            } else if (wrapper?.parcelable is YesNoProperty) {
                                // The same mapping applies here: only YES stores true, and the
                                // flag path stores null with hasChildrenRather = true.
                                viewModel.hasChildren =
                                    (wrapper.parcelable == YesNoProperty.YES)
                                viewModel.hasChildrenRather = false
                            }
                            sharedPref.setChildren(viewModel.hasChildren)
                            sharedPref.setChildrenRatherNotSay(
                                viewModel.hasChildrenRather
                            )
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    InfoFillingPropertyAdapter.ActualEditProperty.MUSLIM_SCHOOL -> {
                        chatFragment.apply {
                            if (wrapper?.flag == true) {
                                viewModel.muslimSchool = null
                                viewModel.muslimSchoolRather = true
                            } else if (wrapper?.parcelable is MuslimType) {
                                viewModel.muslimSchool = wrapper.parcelable
                                viewModel.muslimSchoolRather = false
                            }
                            // The view model's muslimSchool pair is stored through setMuslimType
                            // and setMuslimTypeRatherNotSay.
                            sharedPref.setMuslimType(viewModel.muslimSchool)
                            sharedPref.setMuslimTypeRatherNotSay(
                                viewModel.muslimSchoolRather
                            )
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    else -> {
                        // Properties without a branch store nothing, but the row at position is
                        // still refreshed.
                        chatFragment.apply {
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                    }
                }
            }
        }
    }

/**
 * Once the screen is resumed, the clicked row becomes the list's selection (the previous one is
 * unchecked on rebind) and the save button follows the new answer. The block does not use the
 * scope it is given.
 */
private suspend fun InfoFillingPropertyFragment.updateInfoFillingHolder(position: Int) {
    lifecycleResumeCoroutine(position).invoke(lifecycleScope)
}
