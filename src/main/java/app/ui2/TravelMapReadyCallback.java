/*
 * Prepares the travel map once it is delivered: it turns off rotation, centres the camera on the
 * saved location at zoom 5, and hands the map to the fragment. The fragment's apply click reads
 * the camera target from that map.
 */
package app.ui2;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.sylalor.social.app.valrolix.fragments.TravelLocationFragment;

public final class TravelMapReadyCallback implements OnMapReadyCallback {
   // region overrides
   @Override
   public final void onMapReady(
      final GoogleMap googleMap
   ) {
      int initialValue = TravelLocationFragment.INITIAL_VALUE;
      TravelLocationFragment fragment = self;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
         fragment, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(googleMap, "googleMap");
      // With rotation off the map stays north-up, which the apply click's centre-point reading
      // does not depend on but the user sees throughout.
      googleMap.getUiSettings().setRotateGesturesEnabled(false);
      // moveCamera jumps to the position without animation. The centre comes from the saved
      // location, not the current filter.
      googleMap.moveCamera(
         CameraUpdateFactory.newLatLngZoom(
            new LatLng(
               fragment.getAppPreferences().getLocationLat(),
               fragment.getAppPreferences().getLocationLon()
            ),5.0f)
      );
      // Stored after the camera is placed, so the apply click never reads a map still at its
      // default position.
      fragment.googleMap = googleMap;
   }
   // endregion overrides

   // region fields
   public final TravelLocationFragment self;
   // endregion fields

   public TravelMapReadyCallback(
      final TravelLocationFragment fragment
   ) {
      this.self = fragment;
   }
}
