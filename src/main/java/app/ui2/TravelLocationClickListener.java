/*
 * Handles the two buttons of the travel-location screen. Each path that finishes the host activity
 * first marks location permission granted and sets RESULT_OK. Action id 0 clears the location
 * filter. Any other id, for a verified profile, saves the map's camera centre as the filter and
 * reverse-geocodes it to a label; an unverified profile is sent to PremiumActivity instead. The
 * map comes from the fragment's googleMap field, which TravelMapReadyCallback fills.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.LocationPermissionHelper;
import app.logging.Logger;

import com.google.android.gms.maps.GoogleMap;
import com.sylalor.social.app.valrolix.activities.PremiumActivity;
import com.sylalor.social.app.valrolix.fragments.TravelLocationFragment;

import java.util.List;
import java.util.Locale;

/**
 * Handles the reset and apply clicks in {@link TravelLocationFragment}.
 */
public final class TravelLocationClickListener implements android.view.View.OnClickListener {
   // region overrides
   @Override
   public final void onClick(
      final View view
   ) {
      if (this.actionId == 0) {
         {
            int initialValue = TravelLocationFragment.INITIAL_VALUE;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
               this.fragment, "this$0");
            Activity activity = this.fragment.getActivity();
            // Both branches need the activity, so a detached fragment turns the click into a
            // no-op.
            if (activity != null) {
               this.fragment.logEvent("travel_location_default");
               // Reset stores Double.MIN_VALUE in both coordinates and an empty label.
               this.fragment.getAppPreferences().setFilterLon(Double.MIN_VALUE);
               this.fragment.getAppPreferences().setFilterLat(Double.MIN_VALUE);
               this.fragment.getAppPreferences().setFilterLocationText("");
               LocationPermissionHelper.granted = true;
               // -1 is Activity.RESULT_OK, so the caller sees the result as successful.
               activity.setResult(-1);
               activity.finish();
            }
         }
      } else {
         {
            int initialValue = TravelLocationFragment.INITIAL_VALUE;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
               this.fragment, "this$0");
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
               // Only verified profiles can set a travel location.
               if (this.fragment.getProfileManager().isVerified()) {
                  this.fragment.logEvent("travel_location_changed");
                  GoogleMap googleMap = this.fragment.googleMap;
                  // If the map has not been delivered yet, nothing is saved, but the activity
                  // still finishes with RESULT_OK.
                  if (googleMap != null) {
                     // The camera target is the point at the centre of the map, where the user has
                     // panned to.
                     double latitude = googleMap.getCameraPosition().target.latitude;
                     double longitude = googleMap.getCameraPosition().target.longitude;
                     // The coordinates are saved before geocoding, so they are kept even if the
                     // lookup fails.
                     this.fragment.getAppPreferences().setFilterLon(longitude);
                     this.fragment.getAppPreferences().setFilterLat(latitude);
                     Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                     try {
                        // At most one result is requested.
                        List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
                        if (fromLocation != null) {
                           if (fromLocation.size() > 0) {
                              String locality = fromLocation.get(0).getLocality();
                              String countryName = fromLocation.get(0).getCountryName();
                              String featureName = fromLocation.get(0).getFeatureName();
                              String addressLine = fromLocation.get(0).getAddressLine(0);
                              // Without a locality on the first result, take the last non-empty one.
                              if (locality == null && !fromLocation.isEmpty()) {
                                 for (Address address : fromLocation) {
                                    if (address.getLocality() != null) {
                                       String addressLocality = address.getLocality();
                                       kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addressLocality, "getLocality(...)");
                                       if (addressLocality.length() > 0) {
                                          locality = address.getLocality();
                                       }
                                    }
                                 }
                              }
                              // Label fallback order: locality, then the first result's
                              // sub-locality, address line, feature name and country name. If all
                              // are null, the previous label stays. Example: with locality and
                              // sub-locality null and an address line present, the address line
                              // becomes the label.
                              if (locality == null) {
                                 locality = fromLocation.get(0).getSubLocality();
                              }
                              if (locality != null) {
                                 this.fragment.getAppPreferences().setFilterLocationText(locality);
                              } else if (addressLine != null) {
                                 this.fragment.getAppPreferences().setFilterLocationText(addressLine);
                              } else if (featureName != null) {
                                 this.fragment.getAppPreferences().setFilterLocationText(featureName);
                              } else if (countryName != null) {
                                 this.fragment.getAppPreferences().setFilterLocationText(countryName);
                              }
                           }
                        }
                     } catch (Exception exception) {
                        // Geocoder.getFromLocation throws IOException when the lookup fails.
                        // Catching it keeps the saved coordinates and still lets the activity
                        // finish.
                        exception.toString();
                        Logger.log();
                     }
                  }
                  // Reached whether or not the map existed or geocoding found anything.
                  LocationPermissionHelper.granted = true;
                  activity.setResult(-1);
                  activity.finish();
               } else {
                  FragmentActivity fragmentActivity = this.fragment.getActivity();
                  if (fragmentActivity != null) {
                     // The premium screen is told where it was opened from. This activity stays
                     // open.
                     Intent intent = new Intent(fragmentActivity, PremiumActivity.class);
                     intent.putExtra("REQUEST_CODE_OPENED_FROM", "travel");
                     this.fragment.startActivity(intent);
                  }
               }
            }
         }
      }
   }
   // endregion overrides

   // region fields
   public final int actionId;
   public final TravelLocationFragment fragment;
   // endregion fields

   public TravelLocationClickListener(
      final TravelLocationFragment fragment,
      final int actionId
   ) {
      this.actionId = actionId;
      this.fragment = fragment;
   }
}
