/*
 * Creates a ProfileInfoPagerFragment that carries the given state as a serializable argument under
 * "REQUEST_CODE_STATE_INFO".
 */
package app.ui2

import android.os.Bundle

object DialogCompanion {
    @JvmStatic
    fun newInstance(state: ProfileResultState): ProfileInfoPagerFragment {
        val fragment = ProfileInfoPagerFragment()
        val bundle = Bundle()
        bundle.putSerializable("REQUEST_CODE_STATE_INFO", state)
        fragment.arguments = bundle
        return fragment
    }
}
