/*
 * Shows a map screen with two buttons. onCreateView binds the views by hand into a
 * ButtonPairBinding and throws if any of them is absent. onViewCreated asks the child
 * SupportMapFragment for its map through TravelMapReadyCallback and attaches
 * TravelLocationClickListener to both buttons with tags 0 and 1.
 */
package com.sylalor.social.app.valrolix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.sylalor.social.app.valrolix.R
import app.binding.ButtonPairBinding
import app.ui2.TravelLocationClickListener
import app.ui2.TravelMapReadyCallback

class TravelLocationFragment : TravelLocationFragmentBase() {

    private var binding: ButtonPairBinding? = null
    /**
     * As a lateinit property, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleMap: GoogleMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_travel_screen")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Views are bound by hand; a missing one is reported by its resource name
        val view = inflater.inflate(R.layout.fragment_travel_location, container, false)
        // missingId holds the view being checked, in the order map, phone_location_button,
        // travel_location_button. For example, if the map and phone button exist but the travel
        // button does not, it ends as travel_location_button and the exception names that
        // resource.
        var missingId = R.id.map
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.map) != null) {
            missingId = R.id.phone_location_button
            val phoneLocationButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.phone_location_button)
            if (phoneLocationButton != null) {
                // Throws ClassCastException if the inflated root is not a ConstraintLayout.
                val root = view as ConstraintLayout
                val travelLocationButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.travel_location_button)
                if (travelLocationButton != null) {
                    binding = ButtonPairBinding(root, phoneLocationButton, travelLocationButton)
                    return root
                }
                missingId = R.id.travel_location_button
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast gives null when the map container holds no SupportMapFragment, and then no
        // map is requested.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        mapFragment?.getMapAsync(TravelMapReadyCallback(this))

        // binding is non-null here because onCreateView either set it or threw.
        binding!!.positiveButton.setOnClickListener(TravelLocationClickListener(this, 0))
        binding!!.negativeButton.setOnClickListener(TravelLocationClickListener(this, 1))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
