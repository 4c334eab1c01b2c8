package app.ui2

import androidx.fragment.app.Fragment

// Supplies the hosting activity's default view model factory.
fun Fragment.viewModelFactoryOfFactoryProviderForRequireActivity() = { requireActivity().defaultViewModelProviderFactory }
