/*
 * Gives back the activity's default ViewModel factory typed as Any, and it fails if no activity is
 * attached.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentViewModelFactoryProvider2(private val fragment: Fragment) : () -> Any {
  
  
  
  
  
  
  
  
  
  
  
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
