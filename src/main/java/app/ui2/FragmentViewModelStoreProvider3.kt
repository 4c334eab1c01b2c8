/*
 * Returns the host activity's ViewModelStore typed as Any, so stored ViewModels live as long as
 * that activity.
 */
package app.ui2

import androidx.fragment.app.Fragment

class FragmentViewModelStoreProvider3(private val fragment: Fragment) : () -> Any {
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
    override fun invoke() = fragment.requireActivity().viewModelStore
}
