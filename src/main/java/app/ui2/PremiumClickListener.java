package app.ui2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzak;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzx;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.ParametersBuilder;
import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.billing.BillingClientLifecycle;
import com.sylalor.social.app.valrolix.fragments.PremiumFragment;

import app.analytics.MultiTypeHolder2;
import app.callbacks2.FlowParamsBuilder;
import kotlin.jvm.internal.Intrinsics;
import collections.ListFactory;
import context.AppContext;
import app.logging.Logger;
import maps.MapFactory;
import storage.BlockFile;
import tuples.Pair2;
import util.ListenerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Click handler shared by buttons on the premium screen. $explicit picks the action: 0 closes the
 * activity, 1 tries to start the monthly premium purchase, and any other value reports RESULT_OK
 * and then closes.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final int $explicit;
    public final PremiumFragment $listener;

    /**
     * The fragment is kept for the listener's whole lifetime. Every branch asks getActivity()
     * again because it returns null once the fragment is detached.
     */
    public PremiumClickListener(PremiumFragment premiumfragment, int i) {
        $explicit = i;
        $listener = premiumfragment;
    }

    @Override
    public final void onClick(View view) {
        switch ($explicit) {
            case 0: {
                int i = PremiumFragment.DEFAULT_VALUE;
                Fragment fragment = $listener;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Activity activity = fragment.getActivity();
                // A detached fragment has no activity, so the click is ignored.
                if (activity != null) {
                    activity.finish();
                }
                return;
            }

            case 1: {
                PremiumFragment fragment = $listener;
                int i = PremiumFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String openedFrom = fragment.getViewModel().openedFrom;
                // The event is only logged when the screen knows where it was opened from. A null
                // source skips the analytics event but not the purchase.
                if (openedFrom != null) {
                    fragment.logAnalyticsEvent("purchase_premium_clicked", MapFactory.mapOf(new Pair2("opened_from", openedFrom)));
                }
                BillingClientLifecycle billingLifecycle = fragment.billingLifecycle;
                LiveData productDetailsLiveData;
                Map productDetailsMap;
                // Any missing link in this chain gives a null map: no lifecycle, no LiveData, or
                // no value posted yet. A null map falls through to the error toast.
                if (billingLifecycle != null && (productDetailsLiveData = billingLifecycle.productDetailsLiveData) != null) {
                    productDetailsMap = (Map) productDetailsLiveData.getValue();
                } else {
                    productDetailsMap = null;
                }
                ProductDetails productDetails;
                if (productDetailsMap == null) {
                    productDetails = null;
                } else {
                    // Only this one product id is looked up; other entries in the map are ignored.
                    productDetails = (ProductDetails) productDetailsMap.get("muzmeet_premium_monthly_1");
                }
                // Only a missing product shows the toast. A product without an offer token returns
                // silently.
                if (productDetails != null) {
                    List offerDetailsList = productDetails.h;
                    ProductDetails.SubscriptionOfferDetails offerDetails;
                    String offerToken;
                    // Only the first entry of the offer list is read.
                    if (offerDetailsList != null && (offerDetails = (ProductDetails.SubscriptionOfferDetails) offerDetailsList.get(0)) != null) {
                        offerToken = offerDetails.a;
                    } else {
                        offerToken = null;
                    }
                    if (offerToken != null) {
                        // Builds the product entry and the flow parameters for the purchase
                        MultiTypeHolder2 paramsBuilder = new MultiTypeHolder2((Object) null);
                        paramsBuilder.target = productDetails;
                        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                            paramsBuilder.value = productDetails.getOneTimePurchaseOfferDetails().a;
                        }
                        paramsBuilder.value = offerToken;
                        zzx.zzc(paramsBuilder.target, "ProductDetails is required for constructing ProductDetailsParams.");
                        zzx.zzc(paramsBuilder.value, "offerToken is required for constructing ProductDetailsParams.");
                        List paramsList = ListFactory.listOf(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
                        FlowParamsBuilder flowBuilder = new FlowParamsBuilder();
                        // The builder gets its own ArrayList copy, so the checks below read the
                        // one-element list built here.
                        flowBuilder.productDetailsParamsList = new ArrayList<>(paramsList);
                        ArrayList skuDetailsList = (ArrayList) flowBuilder.skuDetailsList;
                        // A list that is null or empty counts as not provided. Exactly one of the
                        // two kinds must be present, otherwise IllegalArgumentException is thrown.
                        boolean hasSkuDetails = skuDetailsList != null && !skuDetailsList.isEmpty();
                        List productParamsList = (List) flowBuilder.productDetailsParamsList;
                        boolean hasProductParams = productParamsList != null && !productParamsList.isEmpty();
                        if (!hasSkuDetails && !hasProductParams) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        if (hasSkuDetails && hasProductParams) {
                            throw new IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.");
                        }
                        if (hasSkuDetails) {
                            if (((ArrayList) flowBuilder.skuDetailsList).contains(null)) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                            if (((ArrayList) flowBuilder.skuDetailsList).size() > 1) {
                                ListenerUtil.consume(((ArrayList) flowBuilder.skuDetailsList).get(0));
                                throw null;
                            }
                        } else {
                            BillingFlowParams.ProductDetailsParams firstParams = (BillingFlowParams.ProductDetailsParams) ((List) flowBuilder.productDetailsParamsList).get(0);
                            // Every entry must be non-null. Entries after the first must match the
                            // first entry's product type, except that "play_pass_subs" is exempt.
                            for (int index = 0; index < ((List) flowBuilder.productDetailsParamsList).size(); index++) {
                                BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) ((List) flowBuilder.productDetailsParamsList).get(index);
                                if (params == null) {
                                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                                }
                                if (index != 0) {
                                    ProductDetails details = params.a;
                                    if (!details.d.equals(firstParams.a.d) && !details.d.equals("play_pass_subs")) {
                                        throw new IllegalArgumentException("All products should have same ProductType.");
                                    }
                                }
                            }
                            String packageName = firstParams.a.b.optString("packageName");
                            // Every package name must match the first entry's unless either side
                            // is "play_pass_subs". With the single entry built on this click, the
                            // first entry is compared with itself.
                            for (BillingFlowParams.ProductDetailsParams params : (List<BillingFlowParams.ProductDetailsParams>) flowBuilder.productDetailsParamsList) {
                                if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                                        && !packageName.equals(params.a.b.optString("packageName"))) {
                                    throw new IllegalArgumentException("All products must have the same package name.");
                                }
                            }
                        }
                        BillingFlowParams flowParams = new BillingFlowParams();
                        if (hasSkuDetails) {
                            ListenerUtil.consume(((ArrayList) flowBuilder.skuDetailsList).get(0));
                            throw null;
                        }
                        // True only when product params exist and the first one has a non-empty
                        // "packageName". This flag on its own is enough to make hasExtraParams
                        // true further down.
                        flowParams.a = hasProductParams && !((BillingFlowParams.ProductDetailsParams) ((List) flowBuilder.productDetailsParamsList).get(0)).a.b
                                .optString("packageName").isEmpty();
                        flowParams.b = (String) flowBuilder.accountId;
                        flowParams.c = (String) flowBuilder.profileId;
                        BillingFlowParams.SubscriptionUpdateParams.Builder updateBuilder = (BillingFlowParams.SubscriptionUpdateParams.Builder) flowBuilder.subscriptionUpdateParamsBuilder;
                        boolean hasOldPurchase;
                        if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
                            hasOldPurchase = false;
                        } else {
                            hasOldPurchase = true;
                        }
                        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                        if (hasOldPurchase && hasExternalTransactionId) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        if (!updateBuilder.a && !hasOldPurchase && !hasExternalTransactionId) {
                            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                        }
                        // Both mode fields start at 0, which the bundle code below treats as not
                        // set.
                        androidx.activity.result.h_2 updateParams = new androidx.activity.result.h_2(null);
                        updateParams.c = null;
                        updateParams.a = 0;
                        updateParams.b = 0;
                        updateParams.d = null;
                        flowParams.d = updateParams;
                        ArrayList skuDetailsCopy = (ArrayList) flowBuilder.skuDetailsList;
                        // This is a fresh ArrayList, so later changes to the builder's list do not
                        // reach flowParams. A null list becomes an empty one.
                        flowParams.f = skuDetailsCopy != null ? new ArrayList<>(skuDetailsCopy) : new ArrayList<>();
                        flowParams.g = flowBuilder.offerPersonalized;
                        List productParamsCopy = (List) flowBuilder.productDetailsParamsList;
                        flowParams.e = productParamsCopy != null ? zzaf.zzj(productParamsCopy) : zzaf.zzk();
                        // The validation above runs even without an attached activity. Without
                        // one, nothing is launched and nothing is shown.
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            BillingClientLifecycle lifecycle = fragment.billingLifecycle;
                            if (lifecycle != null) {
                                BillingClientImpl readyClient = lifecycle.billingClient;
                                if (readyClient == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                    throw null;
                                }
                                // A client that is not ready logs an event and gets a reconnect
                                // attempt, with the lifecycle as listener. The launch below still
                                // runs and repeats the readiness check on its own.
                                if (!readyClient.isReady()) {
                                    FirebaseAnalytics firebaseanalytics = lifecycle.firebaseAnalytics;
                                    if (firebaseanalytics != null) {
                                        ParametersBuilder parametersbuilder = new ParametersBuilder();
                                        parametersbuilder.param("user_id", lifecycle.sessionManager.getUserId());
                                        firebaseanalytics.logEvent("inapp_not_ready_bug", parametersbuilder.getBundle());
                                    }
                                    Logger.log();
                                    BillingClientImpl reconnectClient = lifecycle.billingClient;
                                    if (reconnectClient == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                        throw null;
                                    }
                                    reconnectClient.startConnection(lifecycle);
                                } else {
                                    // A ready client also logs an event, so every tap produces one
                                    // analytics event whenever Firebase Analytics is set.
                                    FirebaseAnalytics firebaseanalytics1 = lifecycle.firebaseAnalytics;
                                    if (firebaseanalytics1 != null) {
                                        ParametersBuilder parametersbuilder2 = new ParametersBuilder();
                                        parametersbuilder2.param("user_id", lifecycle.sessionManager.getUserId());
                                        firebaseanalytics1.logEvent("inapp_google_bug", parametersbuilder2.getBundle());
                                    }
                                }
                                BillingClientImpl client = lifecycle.billingClient;
                                if (client == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                    throw null;
                                }
                                BillingResult result;
                                // Every failure path below sets result, records it and leaves this
                                // block with break launch. Only a started buy intent reaches the
                                // success result at the end.
                                launch: {
                                    // When either check fails, the failure is recorded under code
                                    // 12 but client.d is not called, unlike the other failure
                                    // paths.
                                    if (client.d != null && ((com.android.billingclient.api.a0_2) client.d.c).a != null) {
                                        if (!client.isReady()) {
                                            BlockFile billingLogger = client.f;
                                            result = com.android.billingclient.api.y_2.h;
                                            billingLogger.record(AppContext.createEntry(2, 2, result));
                                            client.d(result);
                                        } else {
                                            ArrayList skuDetailsItems = new ArrayList<>();
                                            skuDetailsItems.addAll(flowParams.f);
                                            List productParams = flowParams.e;
                                            ListenerUtil.consume(zzak.zza(skuDetailsItems, null));
                                            BillingFlowParams.ProductDetailsParams firstParams = (BillingFlowParams.ProductDetailsParams) zzak.zza(productParams, null);
                                            ProductDetails firstDetails = firstParams.a;
                                            String productId = firstDetails.c;
                                            String productType = firstDetails.d;
                                            // Subscription purchases need client.i. Without it the
                                            // flow ends here, recorded under code 9.
                                            if (productType.equals("subs") && !client.i) {
                                                zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                                                BlockFile billingLogger = client.f;
                                                result = com.android.billingclient.api.y_2.j;
                                                billingLogger.record(AppContext.createEntry(9, 2, result));
                                                client.d(result);
                                            } else {
                                                androidx.activity.result.h_2 flowUpdateParams;
                                                boolean hasExtraParams;
                                                if (flowParams.b == null && flowParams.c == null
                                                        && (flowUpdateParams = flowParams.d).d == null && flowUpdateParams.a == 0
                                                        && flowUpdateParams.b == 0 && !flowParams.a && !flowParams.g) {
                                                    hasExtraParams = false;
                                                } else {
                                                    hasExtraParams = true;
                                                }
                                                // These capability checks run in order and the first
                                                // failure wins: extra params need k, more than one
                                                // SKU item needs o, and product-details purchases
                                                // need p.
                                                if (hasExtraParams && !client.k) {
                                                    zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                                                    BlockFile billingLogger = client.f;
                                                    result = com.android.billingclient.api.y_2.e;
                                                    billingLogger.record(AppContext.createEntry(18, 2, result));
                                                    client.d(result);
                                                } else if (skuDetailsItems.size() > 1 && !client.o) {
                                                    zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                                                    BlockFile billingLogger = client.f;
                                                    result = com.android.billingclient.api.y_2.k;
                                                    billingLogger.record(AppContext.createEntry(19, 2, result));
                                                    client.d(result);
                                                } else if (!productParams.isEmpty() && !client.p) {
                                                    zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                                    BlockFile billingLogger = client.f;
                                                    result = com.android.billingclient.api.y_2.m;
                                                    billingLogger.record(AppContext.createEntry(20, 2, result));
                                                    client.d(result);
                                                } else {
                                                    Future future;
                                                    int failureReason;
                                                    // With k, the request carries a full options bundle.
                                                    // Without it, only the product id and type are sent,
                                                    // and a failed response is recorded under 80 instead
                                                    // of 78.
                                                    if (client.k) {
                                                        boolean pendingPurchases = client.l;
                                                        boolean alternativeBilling = client.s;
                                                        String libraryVersion = client.b;
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                                        androidx.activity.result.h_2 prorationParams = flowParams.d;
                                                        int prorationMode = prorationParams.b;
                                                        // A non-zero b takes precedence over a. When both
                                                        // are 0, no "prorationMode" key is written.
                                                        if (prorationMode != 0) {
                                                            bundle.putInt("prorationMode", prorationMode);
                                                        } else {
                                                            int replaceMode = prorationParams.a;
                                                            if (replaceMode != 0) {
                                                                bundle.putInt("prorationMode", replaceMode);
                                                            }
                                                        }
                                                        // Null or empty ids are left out of the bundle
                                                        // rather than sent as empty strings.
                                                        if (!TextUtils.isEmpty(flowParams.b)) {
                                                            bundle.putString("accountId", flowParams.b);
                                                        }
                                                        if (!TextUtils.isEmpty(flowParams.c)) {
                                                            bundle.putString("obfuscatedProfileId", flowParams.c);
                                                        }
                                                        if (flowParams.g) {
                                                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                                        }
                                                        if (!TextUtils.isEmpty(null)) {
                                                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[] {
                                                                    null
                                                            })));
                                                        }
                                                        if (!TextUtils.isEmpty((String) flowParams.d.c)) {
                                                            bundle.putString("oldSkuPurchaseToken", (String) flowParams.d.c);
                                                        }
                                                        if (!TextUtils.isEmpty(null)) {
                                                            bundle.putString("oldSkuPurchaseId", null);
                                                        }
                                                        if (!TextUtils.isEmpty((String) flowParams.d.d)) {
                                                            bundle.putString("originalExternalTransactionId", (String) flowParams.d.d);
                                                        }
                                                        if (!TextUtils.isEmpty(null)) {
                                                            bundle.putString("paymentsPurchaseParams", null);
                                                        }
                                                        if (pendingPurchases) {
                                                            bundle.putBoolean("enablePendingPurchases", true);
                                                        }
                                                        if (alternativeBilling) {
                                                            bundle.putBoolean("enableAlternativeBilling", true);
                                                        }
                                                        if (!skuDetailsItems.isEmpty()) {
                                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                            new ArrayList<>();
                                                            new ArrayList<>();
                                                            new ArrayList<>();
                                                            new ArrayList<>();
                                                            Iterator iterator = skuDetailsItems.iterator();
                                                            if (iterator.hasNext()) {
                                                                ListenerUtil.consume(iterator.next());
                                                                throw null;
                                                            }
                                                            if (!skuDetailsTokens.isEmpty()) {
                                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                            }
                                                            if (skuDetailsItems.size() > 1) {
                                                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsItems.size() - 1);
                                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsItems.size() - 1);
                                                                if (1 < skuDetailsItems.size()) {
                                                                    ListenerUtil.consume(skuDetailsItems.get(1));
                                                                    throw null;
                                                                }
                                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                            }
                                                        } else {
                                                            // Example: 3 products give 3 offer tokens and 2
                                                            // entries each in additionalSkus and
                                                            // additionalSkuTypes. The first product is never
                                                            // listed as additional.
                                                            ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                                            ArrayList<String> offerTokens = new ArrayList<>();
                                                            ArrayList<String> serializedDocIds = new ArrayList<>();
                                                            for (int index = 0; index < productParams.size(); index++) {
                                                                BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) productParams.get(index);
                                                                ProductDetails details = params.a;
                                                                // Empty detail tokens and doc ids are skipped, so
                                                                // these lists can be shorter than offerTokens, which
                                                                // always gets one entry per product.
                                                                if (!details.f.isEmpty()) {
                                                                    detailsTokens.add(details.f);
                                                                }
                                                                offerTokens.add(params.b);
                                                                if (!TextUtils.isEmpty(details.g)) {
                                                                    serializedDocIds.add(details.g);
                                                                }
                                                                if (index > 0) {
                                                                    additionalSkus.add(((BillingFlowParams.ProductDetailsParams) productParams.get(index)).a.c);
                                                                    additionalSkuTypes.add(((BillingFlowParams.ProductDetailsParams) productParams.get(index)).a.d);
                                                                }
                                                            }
                                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                                            if (!detailsTokens.isEmpty()) {
                                                                bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                                            }
                                                            if (!serializedDocIds.isEmpty()) {
                                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                                            }
                                                            if (!additionalSkus.isEmpty()) {
                                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                            }
                                                        }
                                                        // The product branch always writes this key, so
                                                        // without client.m every product-details purchase
                                                        // fails here under code 21.
                                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                                            BlockFile billingLogger = client.f;
                                                            result = com.android.billingclient.api.y_2.l;
                                                            billingLogger.record(AppContext.createEntry(21, 2, result));
                                                            client.d(result);
                                                            break launch;
                                                        }
                                                        boolean hasSkuPackageName;
                                                        // hasSkuPackageName feeds the API version choice
                                                        // below.
                                                        if (!TextUtils.isEmpty(firstParams.a.b.optString("packageName"))) {
                                                            bundle.putString("skuPackageName", firstParams.a.b.optString("packageName"));
                                                            hasSkuPackageName = true;
                                                        } else {
                                                            hasSkuPackageName = false;
                                                        }
                                                        if (!TextUtils.isEmpty(null)) {
                                                            bundle.putString("accountName", null);
                                                        }
                                                        Intent activityIntent = activity.getIntent();
                                                        // A missing activity intent is only logged. Proxy
                                                        // keys are added only when the intent carries a
                                                        // non-empty "PROXY_PACKAGE" extra.
                                                        if (activityIntent == null) {
                                                            zzb.zzk("BillingClient", "Activity's intent is null.");
                                                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                                            bundle.putString("proxyPackage", proxyPackage);
                                                            try {
                                                                // An unknown proxy package still sends a version
                                                                // string, "package not found", instead of failing
                                                                // the launch.
                                                                bundle.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                            } catch (PackageManager.NameNotFoundException namenotfoundexception) {
                                                                bundle.putString("proxyPackageVersion", "package not found");
                                                            }
                                                        }
                                                        // The first matching capability picks the version:
                                                        // 17 for p with product params, else 15 for n with a
                                                        // package name, else 9 for l, else 6. Example: p
                                                        // false, n true and a package name set gives 15.
                                                        int apiVersion = client.p && !productParams.isEmpty() ? 17
                                                                : client.n && hasSkuPackageName ? 15 : client.l ? 9 : 6;
                                                        future = client.f(new com.android.billingclient.api.t_2(client, apiVersion, productId, productType, flowParams, bundle), 5000L, null, client.c);
                                                        failureReason = 78;
                                                    } else {
                                                        future = client.f(new com.android.billingclient.api.u_2(client, productId, productType), 5000L, null, client.c);
                                                        failureReason = 80;
                                                    }
                                                    try {
                                                        // A null future is treated as a failure and recorded
                                                        // under code 25.
                                                        if (future == null) {
                                                            BlockFile billingLogger = client.f;
                                                            result = com.android.billingclient.api.y_2.h;
                                                            billingLogger.record(AppContext.createEntry(25, 2, result));
                                                            client.d(result);
                                                            break launch;
                                                        }
                                                        // Waits at most 5000 ms. A timeout or cancellation
                                                        // is recorded under code 4, and any other exception
                                                        // under code 5.
                                                        Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                        int responseCode = zzb.zzb(buyBundle, "BillingClient");
                                                        String debugMessage = zzb.zzg(buyBundle, "BillingClient");
                                                        // A non-zero code ends the flow with that code and
                                                        // the debug message. It is recorded under 23 when a
                                                        // bundle came back, otherwise under 78 or 80
                                                        // depending on which request was sent.
                                                        if (responseCode != 0) {
                                                            zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                            result = com.android.billingclient.api.y_2.a(responseCode, debugMessage);
                                                            client.f.record(AppContext.createEntry(buyBundle != null ? 23 : failureReason, 2, result));
                                                            client.d(result);
                                                            break launch;
                                                        }
                                                        // The PendingIntent from the response is passed to
                                                        // ProxyBillingActivity, which is started from the
                                                        // fragment's activity.
                                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                        intent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                                                        activity.startActivity(intent);
                                                    } catch (TimeoutException | CancellationException e) {
                                                        zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                                        BlockFile billingLogger = client.f;
                                                        result = com.android.billingclient.api.y_2.i;
                                                        billingLogger.record(AppContext.createEntry(4, 2, result));
                                                        client.d(result);
                                                        break launch;
                                                    } catch (Exception e) {
                                                        zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                                        BlockFile billingLogger = client.f;
                                                        result = com.android.billingclient.api.y_2.h;
                                                        billingLogger.record(AppContext.createEntry(5, 2, result));
                                                        client.d(result);
                                                        break launch;
                                                    }
                                                    result = com.android.billingclient.api.y_2.g;
                                                }
                                            }
                                        }
                                    } else {
                                        BlockFile billingLogger = client.f;
                                        result = com.android.billingclient.api.y_2.o;
                                        billingLogger.record(AppContext.createEntry(12, 2, result));
                                    }
                                }
                                Logger.log();
                            }
                        }
                    }
                } else {
                    // Duration 1 is Toast.LENGTH_LONG. This toast appears only when no details are
                    // loaded for the product id.
                    Toast toast = Toast.makeText(fragment.getContext(), R.string.error_general, 1);
                    Intrinsics.checkNotNullExpressionValue(toast, "makeText(...)");
                    toast.show();
                }
                return;
            }

            default: {
                int i = PremiumFragment.DEFAULT_VALUE;
                Fragment fragment = $listener;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    // -1 is Activity.RESULT_OK. It is set before finish() so the calling activity
                    // receives it.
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
