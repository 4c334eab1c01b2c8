package app.ui2

import androidx.fragment.app.Fragment

// Supplies the hosting activity's view model store.
fun Fragment.viewModelStoreSupplier() = { requireActivity().viewModelStore }
