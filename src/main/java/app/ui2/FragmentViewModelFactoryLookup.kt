/*
 * Returns the host activity's default ViewModel factory as Any, and throws when the fragment is
 * unattached.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentViewModelFactoryLookup(private val fragment: Fragment) : () -> Any {
  
  
  
  
  
  
  
  
  
  
  
  
  
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
