/*
 * Resolves to the host activity's default ViewModel factory as Any, and requireActivity throws
 * when the fragment is detached.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentViewModelFactoryResolver(private val fragment: Fragment) : () -> Any {
  
  
  
  
  
  
  
  
  
  
  
  
  
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
