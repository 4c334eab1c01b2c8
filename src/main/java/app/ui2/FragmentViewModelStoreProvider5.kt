package app.ui2

import androidx.fragment.app.Fragment
import re.ViewModelHelper

// Supplies the hosting activity's view model store.
fun Fragment.viewModelStoreProvider() = { ViewModelHelper.viewModelStoreOf(this, "requireActivity().viewModelStore") }
