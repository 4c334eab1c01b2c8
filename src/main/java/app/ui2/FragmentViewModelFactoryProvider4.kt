package app.ui2

import androidx.fragment.app.Fragment
import re.ViewModelHelper

// Supplies the hosting activity's default view model factory.
fun Fragment.viewModelFactoryOfFactoryProviderForRequireActivity() = { ViewModelHelper.viewModelFactoryOf(this, "requireActivity().defaultViewModelProviderFactory") }
