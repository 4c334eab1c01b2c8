package app.ui2

import com.sylalor.social.app.valrolix.fragments.HiltContextFragmentE
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileSectionFragment : HiltContextFragmentE()
