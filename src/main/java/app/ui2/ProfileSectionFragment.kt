/*
 * Adds no members: Hilt injects it through @AndroidEntryPoint, and all behaviour comes from its
 * base class.
 */
package app.ui2

import com.sylalor.social.app.valrolix.fragments.Hilt_ProfileSectionFragment as HiltContextFragmentE
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileSectionFragment : HiltContextFragmentE()
