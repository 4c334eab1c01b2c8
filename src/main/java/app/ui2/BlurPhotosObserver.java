/*
 * Watches UiState values from the add-more-photos screen's view model, with kind choosing one of
 * two near-identical handlers. On success, blur flags from an UpdateBlurPhotosResponse are copied
 * into the view model and the visibility switch is rebuilt. The switch is then re-enabled and the
 * handled LiveData is reset. On an error, the switch is rebuilt, a general error toast is shown,
 * the switch is re-enabled and the LiveData is reset. Purchase states and any other UiState leave
 * the screen untouched.
 */
package app.ui2;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.api.responses.UpdateBlurPhotosResponse;
import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment;

import app.result.ApiResponse;
import app.binding.AddMorePhotosBinding;
import app.callbacks2.LiveDataUtils;
import kotlin.jvm.internal.Intrinsics;
import app.result.ErrorResult;
import app.result.PurchaseLoading;
import app.result.PurchaseReady;
import app.result.SuccessResult;
import app.result.UiState;

public final class BlurPhotosObserver implements Observer {
    /**
     * 0 picks the handler that ends by resetting the view model's delete state. Any other value
     * picks the handler that resets its photos state.
     */
    public final int kind;
    public final AddMorePhotosFragment fragment;

    public BlurPhotosObserver(AddMorePhotosFragment addMorePhotosFragment, int i) {
        this.kind = i;
        this.fragment = addMorePhotosFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException if the observed LiveData emits anything other
                // than a UiState.
                UiState uiState = (UiState) obj;
                AddMorePhotosFragment addMorePhotosFragment = fragment;
                int i = AddMorePhotosFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(addMorePhotosFragment, "this$0");
                Intrinsics.checkNotNullParameter(uiState, "data");
                if (uiState instanceof SuccessResult) {
                    ApiResponse apiResponse = ((SuccessResult) uiState).data;
                    // Only this response type carries blur flags. Any other success payload skips
                    // straight to re-enabling the switch.
                    if (apiResponse instanceof UpdateBlurPhotosResponse) {
                        addMorePhotosFragment.getViewModel2().setBlurredPhotos(((UpdateBlurPhotosResponse) apiResponse).getBlurPhotos());
                        addMorePhotosFragment.setupVisibilitySwitch();
                    }
                    AddMorePhotosBinding addMorePhotosBinding = addMorePhotosFragment.getBinding();
                    Intrinsics.checkNotNull(addMorePhotosBinding);
                    // The switch is re-enabled on every success, whatever the payload type.
                    addMorePhotosBinding.photosVisibleSwitchView.setEnabled(true);
                    LiveDataUtils.reset(addMorePhotosFragment.getViewModel2().getDeleteState());
                    return;
                } else if (uiState instanceof PurchaseReady) {
                    return;
                } else {
                    if (uiState instanceof PurchaseLoading) {
                        return;
                    }
                    if (uiState instanceof ErrorResult) {
                        // The switch is rebuilt from the fragment's current state before the
                        // toast, so the view no longer shows the value that failed to save.
                        addMorePhotosFragment.setupVisibilitySwitch();
                        // getContext may be null if the fragment has detached by the time the
                        // error arrives.
                        Toast makeText = Toast.makeText(addMorePhotosFragment.getContext(), R.string.error_general, Toast.LENGTH_LONG);
                        Intrinsics.checkNotNullExpressionValue(makeText, "makeText(...)");
                        makeText.show();
                        AddMorePhotosBinding addMorePhotosBinding2 = addMorePhotosFragment.getBinding();
                        Intrinsics.checkNotNull(addMorePhotosBinding2);
                        addMorePhotosBinding2.photosVisibleSwitchView.setEnabled(true);
                        // The delete state is reset on the error path as well, so both outcomes
                        // leave it in the same cleared condition.
                        LiveDataUtils.reset(addMorePhotosFragment.getViewModel2().getDeleteState());
                        return;
                    } else {
                        return;
                    }
                }
            }
            default: {
                UiState uiState2 = (UiState) obj;
                AddMorePhotosFragment addMorePhotosFragment2 = fragment;
                int i2 = AddMorePhotosFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(addMorePhotosFragment2, "this$0");
                Intrinsics.checkNotNullParameter(uiState2, "data");
                if (uiState2 instanceof SuccessResult) {
                    ApiResponse apiResponse2 = ((SuccessResult) uiState2).data;
                    if (apiResponse2 instanceof UpdateBlurPhotosResponse) {
                        // Same blur update as the first handler. This handler differs only in the
                        // extra slot refresh and in which LiveData it resets.
                        addMorePhotosFragment2.getViewModel2().setBlurredPhotos(((UpdateBlurPhotosResponse) apiResponse2).getBlurPhotos());
                        addMorePhotosFragment2.setupVisibilitySwitch();
                    }
                    AddMorePhotosBinding addMorePhotosBinding3 = addMorePhotosFragment2.getBinding();
                    Intrinsics.checkNotNull(addMorePhotosBinding3);
                    addMorePhotosBinding3.photosVisibleSwitchView.setEnabled(true);
                    // A deleted photo has left the profile: the slots show the photos left.
                    new AddMorePhotosAction(addMorePhotosFragment2, 4).invoke();
                    // The reset runs after the slots are refreshed, so the refresh sees the state
                    // that was just handled.
                    LiveDataUtils.reset(addMorePhotosFragment2.getViewModel2().getPhotosState());
                    return;
                } else if (uiState2 instanceof PurchaseReady) {
                    return;
                } else {
                    if (uiState2 instanceof PurchaseLoading) {
                        return;
                    }
                    if (uiState2 instanceof ErrorResult) {
                        // The error path skips the slot refresh and only rebuilds the switch,
                        // shows the toast and re-enables the switch.
                        addMorePhotosFragment2.setupVisibilitySwitch();
                        Toast makeText2 = Toast.makeText(addMorePhotosFragment2.getContext(), R.string.error_general, Toast.LENGTH_LONG);
                        Intrinsics.checkNotNullExpressionValue(makeText2, "makeText(...)");
                        makeText2.show();
                        AddMorePhotosBinding addMorePhotosBinding4 = addMorePhotosFragment2.getBinding();
                        Intrinsics.checkNotNull(addMorePhotosBinding4);
                        addMorePhotosBinding4.photosVisibleSwitchView.setEnabled(true);
                        LiveDataUtils.reset(addMorePhotosFragment2.getViewModel2().getPhotosState());
                        return;
                    } else {
                        return;
                    }
                }
            }
        }
    }
}
