package app.chat.messages

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.adapter.InfoFillingPropertyAdapter
import com.sylalor.social.app.valrolix.data.user.Education
import com.sylalor.social.app.valrolix.data.user.Ethnic
import com.sylalor.social.app.valrolix.data.user.MaritalStatus
import com.sylalor.social.app.valrolix.data.user.MuslimType
import com.sylalor.social.app.valrolix.data.user.Profession
import com.sylalor.social.app.valrolix.data.user.PropertyWrapper
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus
import com.sylalor.social.app.valrolix.data.user.YesNoProperty
import fragments.ChatMessagesListener
import kotlinx.coroutines.launch

/**
 * Applies one info-filling answer from a chat message holder to the fragment's view model and
 * shared preferences. property says which field is being answered, and wrapper carries the chosen
 * value or the rather-not-say flag.
 */
class InfoFillingClickListener constructor(
    val holder: BaseMessageHolder,
    val listener: ChatMessagesListener,
    val position: Int,
    val property : InfoFillingPropertyAdapter.ActualEditProperty?,
    val wrapper: PropertyWrapper?
) :
    View.OnClickListener {
        /**
         * The checkbox and title colour change on every click, even when property is null and
         * nothing is stored.
         */
        override fun onClick(v: View?) {
            holder.binding.checkBox.isChecked = true
            holder.binding.titleText.setTextColor(
                ContextCompat.getColor(
                    holder.binding.titleText.context,
                    R.color.text_black
                )
            )
            // A null property makes no state change and does not refresh the holder.
            property?.let {
                val chatFragment = listener.chatFragment
                when (it) {
                    InfoFillingPropertyAdapter.ActualEditProperty.ETHNIC -> {
                        chatFragment.apply {
                            // The flag wins over any parcelable: rather-not-say clears the value.
                            // If neither the flag is set nor the parcelable has the expected type,
                            // the previous view model values stay and are written back unchanged.
                            if (wrapper?.flag == true) {
                                viewModel.ethnic = null
                                viewModel.ethnicRatherNotSay = true
                            } else if (wrapper?.parcelable is Ethnic) {
                                viewModel.ethnic = wrapper.parcelable
                                viewModel.ethnicRatherNotSay = false
                            }
                            // Shared preferences are written from the view model after it is
                            // updated, so both hold the same pair of value and rather-not-say.
                            sharedPref.setEthnic(viewModel.ethnic)
                            sharedPref.setEthnicRatherNotSay(viewModel.ethnicRatherNotSay)
                            // The holder refresh is launched on the fragment's lifecycle scope
                            // after both stores are written, so it sees the new values.
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        // return@let leaves only the let block, which ends onClick here.
                        return@let
                    }
                    InfoFillingPropertyAdapter.ActualEditProperty.PROFESSION -> {
                        chatFragment.apply {
                            if (wrapper?.flag == true) {
                                viewModel.profession = null
                                viewModel.professionRatherNotSay = true
                            } else if (wrapper?.parcelable is Profession) {
                                viewModel.profession = wrapper.parcelable
                                viewModel.professionRatherNotSay = false
                            }
                            sharedPref.setProfession(viewModel.profession)
                            sharedPref.setProfessionRatherNotSay(viewModel.professionRatherNotSay)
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
                                viewModel.educationRatherNotSay = true
                            } else if (wrapper?.parcelable is Education) {
                                viewModel.education = wrapper.parcelable
                                viewModel.educationRatherNotSay = false
                            }
                            sharedPref.setEducation(viewModel.education)
                            sharedPref.setEducationRatherNotSay(viewModel.educationRatherNotSay)
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    InfoFillingPropertyAdapter.ActualEditProperty.RELIGION -> {
                        chatFragment.apply {
                            if (wrapper?.flag == true) {
                                viewModel.religiousStatus = null
                                viewModel.religiousStatusRatherNotSay = true
                            } else if (wrapper?.parcelable is ReligiousStatus) {
                                viewModel.religiousStatus = wrapper.parcelable
                                viewModel.religiousStatusRatherNotSay = false
                            }
                            sharedPref.setReligiousStatus(viewModel.religiousStatus)
                            sharedPref.setReligiousStatusRatherNotSay(
                                viewModel.religiousStatusRatherNotSay
                            )
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    InfoFillingPropertyAdapter.ActualEditProperty.MARITAL -> {
                        chatFragment.apply {
                            if (wrapper?.flag == true) {
                                viewModel.maritalStatus = null
                                viewModel.maritalStatusRatherNotSay = true
                            } else if (wrapper?.parcelable is MaritalStatus) {
                                viewModel.maritalStatus = wrapper.parcelable
                                viewModel.maritalStatusRatherNotSay = false
                            }
                            sharedPref.setMaritalStatus(viewModel.maritalStatus)
                            sharedPref.setMaritalStatusRatherNotSay(
                                viewModel.maritalStatusRatherNotSay
                            )
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    // YesNoProperty becomes a Boolean: YES gives true and any other value gives
                    // false. ALCOHOL and CHILDREN use the same mapping.
                    InfoFillingPropertyAdapter.ActualEditProperty.HALAL -> {
                        chatFragment.apply {
                            if (wrapper?.flag == true) {
                                viewModel.halalStatus = null
                                viewModel.halalStatusRatherNotSay = true
                            } else if (wrapper?.parcelable is YesNoProperty) {
                                viewModel.halalStatus =
                                    (wrapper.parcelable == YesNoProperty.YES)
                                viewModel.halalStatusRatherNotSay = false
                            }
                            sharedPref.setHalalStatus(viewModel.halalStatus)
                            sharedPref.setHalalStatusRatherNotSay(
                                viewModel.halalStatusRatherNotSay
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
                                viewModel.alcoholRatherNotSay = true
                            } else if (wrapper?.parcelable is YesNoProperty) {
                                viewModel.alcohol =
                                    (wrapper.parcelable == YesNoProperty.YES)
                                viewModel.alcoholRatherNotSay = false
                            }
                            sharedPref.setAlcohol(viewModel.alcohol)
                            sharedPref.setAlcoholRatherNotSay(
                                viewModel.alcoholRatherNotSay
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
                                viewModel.children = null
                                viewModel.childrenRatherNotSay = true
                            } else if (wrapper?.parcelable is YesNoProperty) {
                                viewModel.children =
                                    (wrapper.parcelable == YesNoProperty.YES)
                                viewModel.childrenRatherNotSay = false
                            }
                            sharedPref.setChildren(viewModel.children)
                            sharedPref.setChildrenRatherNotSay(
                                viewModel.childrenRatherNotSay
                            )
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    InfoFillingPropertyAdapter.ActualEditProperty.MUSLIM_TYPE -> {
                        chatFragment.apply {
                            if (wrapper?.flag == true) {
                                viewModel.muslimType = null
                                viewModel.muslimTypeRatherNotSay = true
                            } else if (wrapper?.parcelable is MuslimType) {
                                viewModel.muslimType = wrapper.parcelable
                                viewModel.muslimTypeRatherNotSay = false
                            }
                            sharedPref.setMuslimType(viewModel.muslimType)
                            sharedPref.setMuslimTypeRatherNotSay(
                                viewModel.muslimTypeRatherNotSay
                            )
                            lifecycleScope.launch {
                                updateInfoFillingHolder(position)
                            }
                        }
                        return@let
                    }
                    else -> {
                        // Other properties only refresh the holder and store nothing.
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
