package app.ui2

import androidx.fragment.app.Fragment

class FragmentViewModelFactoryGetter2(private val fragment: Fragment) : () -> Any {
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  
    /**
     * Uses the activity's default factory; throws if the fragment is detached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
