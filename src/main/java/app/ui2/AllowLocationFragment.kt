/*
 * Shows a screen asking for location access and stores the outcome in the activity-scoped
 * MainViewModel. onCreateView inflates the layout and builds the binding by hand. onViewCreated
 * points both allow buttons at requestLocationPermission and shows the normal panel. onDestroyView
 * drops the binding. requestLocationPermission either asks the system for coarse and fine location
 * or, if either is already held, reports location as allowed straight away.
 */
package app.ui2

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.binding.AllowLocationBinding
import app.callbacks.LocationPermissionHelper
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.Hilt_AllowLocationFragment as HiltContextFragmentD
import com.sylalor.social.app.valrolix.viewmodels.MainViewModel

class AllowLocationFragment : HiltContextFragmentD() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists. The !! uses in onViewCreated rely on that order.
     */
    private var binding: AllowLocationBinding? = null

    /**
     * Scoped to the activity, so setLocationAllowed reaches any other fragment of that activity
     * that uses the same MainViewModel.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_allow_location_screen")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_allow_location, container, false)
        // Every view of the layout must be present; the first missing one is reported.
        var missingId = R.id.denied_allow_btn
        // missingId is moved on before each lookup, so when a lookup returns null it already names
        // that view. For example, a missing denied_title leaves it at R.id.denied_title.
        val deniedAllowBtn = view.findViewById<AppCompatButton>(R.id.denied_allow_btn)
        if (deniedAllowBtn != null) {
            missingId = R.id.denied_subtitle
            if (view.findViewById<AppCompatTextView>(R.id.denied_subtitle) != null) {
                missingId = R.id.denied_subtitle_2
                if (view.findViewById<AppCompatTextView>(R.id.denied_subtitle_2) != null) {
                    missingId = R.id.denied_title
                    if (view.findViewById<AppCompatTextView>(R.id.denied_title) != null) {
                        missingId = R.id.location_allow_btn
                        val locationAllowBtn = view.findViewById<AppCompatButton>(R.id.location_allow_btn)
                        if (locationAllowBtn != null) {
                            missingId = R.id.location_subtitle
                            if (view.findViewById<AppCompatTextView>(R.id.location_subtitle) != null) {
                                missingId = R.id.location_title
                                if (view.findViewById<AppCompatTextView>(R.id.location_title) != null) {
                                    missingId = R.id.root_denied
                                    val rootDenied = view.findViewById<RelativeLayout>(R.id.root_denied)
                                    if (rootDenied != null) {
                                        missingId = R.id.root_normal
                                        val rootNormal = view.findViewById<RelativeLayout>(R.id.root_normal)
                                        if (rootNormal != null) {
                                            // Casts on the assumption that the layout root is a
                                            // RelativeLayout. Only five of the views checked above
                                            // go into the binding; the rest are checked for
                                            // presence only.
                                            val root = view as RelativeLayout
                                            binding = AllowLocationBinding(
                                                root,
                                                deniedAllowBtn,
                                                locationAllowBtn,
                                                rootDenied,
                                                rootNormal,
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds none of the old hierarchy while it has
        // no view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.locationAllowBtn.setOnClickListener {
            requestLocationPermission()
        }
        binding!!.deniedAllowBtn.setOnClickListener {
            requestLocationPermission()
        }
        binding!!.rootNormal.visibility = View.VISIBLE
        binding!!.rootDenied.visibility = View.GONE
    }

    /**
     * Does nothing when the fragment has no activity. The dialog is requested only when neither
     * fine nor coarse location is held, so holding either one counts as allowed.
     */
    fun requestLocationPermission() {
        activity?.let { activity ->
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                // ActivityCompat sends the answer to the activity's onRequestPermissionsResult
                // with this request code, not to this fragment.
                ActivityCompat.requestPermissions(
                    activity, arrayOf(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    739
                )
            } else {
                viewModel.setLocationAllowed(true)
            }
        }
    }

    /**
     * Registered in a property initializer, before the fragment is created, as
     * registerForActivityResult requires. The returned result is ignored, and the permission state
     * is read again instead.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Back from the system's screen: the swipe tab follows whether a location permission is held now.
        context?.let { viewModel.setLocationAllowed(LocationPermissionHelper.hasLocationPermission(it)) }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
