/*
 * Handles clicks on the premium screen, with the integer mode given at construction choosing the
 * action. Mode 0 closes the hosting activity. Mode 1 logs the click, then starts the store
 * purchase flow for the monthly subscription's first offer once billing has loaded its product
 * details, or shows an error toast if they are missing. Any other mode marks the activity's result
 * as OK and closes it. Every branch works through the fragment passed in, which supplies the
 * activity, view model and billing lifecycle.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.billing.BillingClientLifecycle;
import com.sylalor.social.app.valrolix.fragments.PremiumFragment;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PremiumClickListener implements View.OnClickListener {
    /**
     * Selects the branch that onClick runs: 0, 1, or any other value for the default branch.
     */
    public final int $explicit;
    /**
     * The fragment is read again on every click, so its activity, view model and billing state at
     * click time are what count.
     */
    public final PremiumFragment $listener;

    public PremiumClickListener(PremiumFragment premiumfragment, int i) {
        $explicit = i;
        $listener = premiumfragment;
    }

    @Override
    public final void onClick(View view) {
        switch ($explicit) {
            case 0: {
                Fragment fragment = $listener;
                // Throws if the fragment given to the constructor was null; the same check opens
                // each branch.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // getActivity returns null once the fragment is detached, and closing is then
                // skipped.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }

            case 1: {
                PremiumFragment fragment = $listener;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String openedFrom = fragment.getViewModel().getOpenedFrom();
                // The analytics event is sent only when the view model knows where the screen was
                // opened from; a null origin skips logging but not the purchase.
                if (openedFrom != null) {
                    fragment.logEventWithParams("purchase_premium_clicked", MapsKt.mapOf(new Pair("opened_from", openedFrom)));
                }
                BillingClientLifecycle billingLifecycle = fragment.getBillingLifecycle();
                LiveData productDetailsLiveData;
                Map productDetailsMap;
                // A missing lifecycle, a missing LiveData or no value posted yet leaves the map
                // null, which later counts as no product.
                if (billingLifecycle != null && (productDetailsLiveData = billingLifecycle.getProductDetailsLiveData()) != null) {
                    productDetailsMap = (Map) productDetailsLiveData.getValue();
                } else {
                    productDetailsMap = null;
                }
                ProductDetails productDetails;
                if (productDetailsMap == null) {
                    productDetails = null;
                } else {
                    // Looks up the monthly subscription by its fixed product id; a map without
                    // that key also yields null.
                    productDetails = (ProductDetails) productDetailsMap.get("muzmeet_premium_monthly_1");
                }
                if (productDetails != null) {
                    List offerDetailsList = productDetails.getSubscriptionOfferDetails();
                    ProductDetails.SubscriptionOfferDetails offerDetails;
                    String offerToken;
                    // Takes the first subscription offer's token. If the product has no offer
                    // list, the token stays null and the click does nothing, with no toast.
                    if (offerDetailsList != null && (offerDetails = (ProductDetails.SubscriptionOfferDetails) offerDetailsList.get(0)) != null) {
                        offerToken = offerDetails.getOfferToken();
                    } else {
                        offerToken = null;
                    }
                    if (offerToken != null) {
                        // Builds the product entry and the flow parameters for the purchase
                        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerToken)
                                .build();
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(Collections.singletonList(productParams))
                                .build();
                        // Without an attached activity or a billing lifecycle the flow is not
                        // started; both are fetched again here rather than reused from earlier.
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            BillingClientLifecycle lifecycle = fragment.getBillingLifecycle();
                            if (lifecycle != null) {
                                // The store's purchase screen; its answer arrives in the
                                // lifecycle's onPurchasesUpdated.
                                lifecycle.launchBillingFlow(activity, flowParams);
                                Logger.log();
                            }
                        }
                    }
                } else {
                    // Reached only when the product details are missing; a duration of 1 is
                    // Toast.LENGTH_LONG.
                    Toast toast = Toast.makeText(fragment.getContext(), R.string.error_general, 1);
                    Intrinsics.checkNotNullExpressionValue(toast, "makeText(...)");
                    toast.show();
                }
                return;
            }

            // Result -1 is Activity.RESULT_OK, set before finish so the caller receives it.
            default: {
                Fragment fragment = $listener;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.setResult(-1);
                }
                Activity activity1 = fragment.getActivity();
                if (activity1 != null) {
                    activity1.finish();
                }
                return;
            }
        }
    }
}
