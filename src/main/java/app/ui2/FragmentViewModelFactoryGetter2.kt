/*
 * Returns the host activity's default ViewModel factory, typed as ViewModelProvider.Factory, and
 * requireActivity throws IllegalStateException when the fragment has no activity.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryGetter2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
