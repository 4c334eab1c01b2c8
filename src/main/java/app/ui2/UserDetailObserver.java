/*
 * Reacts to two streams of UiState on the user detail screen, chosen by the type code: loading the
 * user to show, and reporting that user. Each state maps to a fragment action: a success stores or
 * acts on the response, and an error shows a long toast and then either closes the activity or
 * resets the update state. Every toast goes through fragment.toast, and the previous toast is
 * cancelled first, so a new message replaces it instead of queuing behind it.
 */
package app.ui2;

import android.view.View;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.result.ApiResponse;

import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.api.responses.GetUserGetUserResponse;
import com.sylalor.social.app.valrolix.api.responses.GetUserResponse;
import com.sylalor.social.app.valrolix.api.responses.ReportUserResponse;
import com.sylalor.social.app.valrolix.fragments.UserDetailFragment;
import com.sylalor.social.app.valrolix.viewmodels.UserDetailViewModel;

import app.country.BaseUser;

import app.result.ErrorResult;
import app.result.PurchaseLoading;
import app.result.PurchaseReady;
import app.result.SuccessResult;
import app.result.UiState;

import app.callbacks2.LiveDataUtils;

public final class UserDetailObserver implements androidx.lifecycle.Observer {
    // 0 observes the user loading result, any other value the report result
    public final int type;
    public final UserDetailFragment fragment;

    public UserDetailObserver(UserDetailFragment userDetailFragment, int type) {
        this.type = type;
        this.fragment = userDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int type = this.type;
        UserDetailFragment fragment = this.fragment;
        switch (type) {
            case 0:
                {
                    UiState state = (UiState) value;
                    if (state instanceof SuccessResult) {
                        ApiResponse data = ((SuccessResult) state).data;
                        // A success that carries any other response type is ignored with no toast
                        // and no change.
                        if (data instanceof GetUserResponse) {
                            GetUserResponse response = (GetUserResponse) data;
                            // A response without a user is handled like a failure: a general error
                            // toast, then the activity is finished.
                            if (response.getUser() != null) {
                                UserDetailViewModel viewModel = fragment.getViewModel();
                                GetUserGetUserResponse user = response.getUser();
                                // The user is wrapped in a BaseUser and stored on the view model
                                // first, so the view model already holds it when loadUserDetails
                                // runs.
                                viewModel.setUser(new BaseUser(user));
                                fragment.loadUserDetails();
                            } else {
                                Context context = fragment.getContext();
                                if (context != null) {
                                    Toast previous = fragment.toast;
                                    if (previous != null) {
                                        previous.cancel();
                                    }
                                    // The literal 1 is the long toast duration; every toast in
                                    // this observer uses it.
                                    Toast toast = Toast.makeText(context, R.string.error_general, 1);
                                    fragment.toast = toast;
                                    if (toast != null) {
                                        toast.show();
                                    }
                                }
                                // This null check is separate from the context check, so the
                                // activity is finished even when there was no context to show the
                                // toast.
                                Activity activity = fragment.getActivity();
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        }
                    } else if (state instanceof PurchaseReady) {
                        // The spinner replaces the content.
                        fragment.getBinding().getRootLoading().setVisibility(View.VISIBLE);
                        fragment.getBinding().getRootContent().setVisibility(View.GONE);
                    } else if (state instanceof PurchaseLoading) {
                        // In this stream PurchaseLoading calls loadUserDetails again without
                        // storing a new user.
                        fragment.loadUserDetails();
                    } else if (state instanceof ErrorResult) {
                        // A load error ends the same way as a missing user: a general error toast,
                        // then the activity is finished.
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast previous = fragment.toast;
                            if (previous != null) {
                                previous.cancel();
                            }
                            Toast toast = Toast.makeText(context, R.string.error_general, 1);
                            fragment.toast = toast;
                            if (toast != null) {
                                toast.show();
                            }
                        }
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    return;
                }
            // Any type code other than 0 handles the report result.
            default:
                {
                    UiState state = (UiState) value;
                    if (state instanceof SuccessResult) {
                        // Only ReportUserResponse data counts as a successful report; any other
                        // success data falls to the general error branch below.
                        if (((SuccessResult) state).data instanceof ReportUserResponse) {
                            // The event is logged before the context check, so it is recorded even
                            // when no toast can be shown.
                            fragment.logEvent("user_detail_reported");
                            Context context = fragment.getContext();
                            if (context != null) {
                                Toast previous = fragment.toast;
                                if (previous != null) {
                                    previous.cancel();
                                }
                                Toast toast = Toast.makeText(context, R.string.user_reported_blocked_msg, 1);
                                fragment.toast = toast;
                                if (toast != null) {
                                    toast.show();
                                }
                                // Setting the update state to PurchaseLoading and finishing with
                                // result code 3 both sit inside the context check, so without a
                                // context the screen stays open after a successful report.
                                fragment.getViewModel().getUpdateState().setValue(new PurchaseLoading());
                                fragment.finishWithResult(3);
                            }
                        } else {
                            Context context = fragment.getContext();
                            if (context != null) {
                                Toast previous = fragment.toast;
                                if (previous != null) {
                                    previous.cancel();
                                }
                                Toast toast = Toast.makeText(context, R.string.error_general, 1);
                                fragment.toast = toast;
                                if (toast != null) {
                                    toast.show();
                                }
                                // The update state is reset only when a context exists, because
                                // the call sits inside the same check as the toast.
                                LiveDataUtils.reset(fragment.getViewModel().getUpdateState());
                            }
                        }
                    } else if (state instanceof PurchaseReady) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast previous = fragment.toast;
                            if (previous != null) {
                                previous.cancel();
                            }
                            // Unlike the other toasts, this one resolves its text through
                            // getString rather than passing the resource id; no view visibility
                            // changes here.
                            Toast toast = Toast.makeText(context, fragment.getString(R.string.sending___), 1);
                            fragment.toast = toast;
                            if (toast != null) {
                                toast.show();
                            }
                        }
                    } else if (!(state instanceof PurchaseLoading) && state instanceof ErrorResult) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast previous = fragment.toast;
                            if (previous != null) {
                                previous.cancel();
                            }
                            Toast toast = Toast.makeText(context, R.string.error_general, 1);
                            fragment.toast = toast;
                            if (toast != null) {
                                toast.show();
                            }
                            LiveDataUtils.reset(fragment.getViewModel().getUpdateState());
                        }
                    }
                    return;
                }
        }
    }
}
