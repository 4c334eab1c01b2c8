/*
 * Observes LiveData values for the messages screen and turns them into toasts, analytics events
 * and state resets on MessagesFragment, with caseId choosing which stream an instance handles. For
 * cases 0 to 4 the value is a UiState. PurchaseReady shows an in-progress toast, SuccessResult a
 * result toast and ErrorResult the general error toast. Success and error then reset a view-model
 * state; in-progress never does. Case 5 toasts only on error and resets on success or error. Every
 * toast first cancels the one kept in fragment.toast and takes its place. Any other caseId expects
 * a Boolean that sets input visibility.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import app.callbacks2.LiveDataUtils;
import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.api.responses.ReportUserResponse;
import com.sylalor.social.app.valrolix.fragments.MessagesFragment;
import app.result.ErrorResult;
import app.result.PurchaseLoading;
import app.result.PurchaseReady;
import app.result.SuccessResult;
import app.result.UiState;

public final class MessagesViewStateObserver implements Observer {
    // Selects which state handler runs
    public final int caseId;
    /**
     * Fragment whose context, toast slot and view model each case reads. It is the only state
     * besides caseId.
     */
    public final MessagesFragment fragment;

    /**
     * i becomes caseId. Values 0 to 5 handle UiState streams, and any other value handles a
     * Boolean stream.
     */
    public MessagesViewStateObserver(MessagesFragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }

    /**
     * The value is cast without checks, so a caseId paired with the wrong stream throws
     * ClassCastException on the first emission.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MessagesFragment fragment = this.fragment;
        switch (this.caseId) {
            case 0:
                {
                    UiState state = (UiState) obj;
                    if (state instanceof SuccessResult) {
                        // Report stream: a success carrying ReportUserResponse logs
                        // messages_report_user and confirms the report. A success carrying any
                        // other data is shown as the general error.
                        if (((SuccessResult) state).data instanceof ReportUserResponse) {
                            fragment.logEvent("messages_report_user");
                            Context context = fragment.getContext();
                            // Without an attached context no toast is shown and the send state is
                            // left unreset.
                            if (context != null) {
                                // Cancelling the stored toast first means a result arriving right
                                // after the sending toast replaces it instead of waiting behind
                                // it.
                                Toast toast = fragment.toast;
                                if (toast != null) {
                                    toast.cancel();
                                }
                                // Duration 1 is Toast.LENGTH_LONG.
                                Toast newToast = Toast.makeText(context, R.string.user_reported_msg, 1);
                                // Stored before show, so the next emission of any case can cancel
                                // it; all cases share this one slot.
                                fragment.toast = newToast;
                                if (newToast != null) {
                                    newToast.show();
                                }
                                // The send state is reset only on terminal results. The
                                // PurchaseReady branch leaves it alone.
                                LiveDataUtils.reset(fragment.viewModelV4().getSendState());
                            }
                        } else {
                            Context context = fragment.getContext();
                            if (context != null) {
                                Toast toast = fragment.toast;
                                if (toast != null) {
                                    toast.cancel();
                                }
                                Toast newToast = Toast.makeText(context, R.string.error_general, 1);
                                fragment.toast = newToast;
                                if (newToast != null) {
                                    newToast.show();
                                }
                                LiveDataUtils.reset(fragment.viewModelV4().getSendState());
                            }
                        }
                    } else if (state instanceof PurchaseReady) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context, fragment.getString(R.string.sending___), 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                        }
                    } else if (!(state instanceof PurchaseReady) && state instanceof ErrorResult) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context, R.string.error_general, 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                            // Errors reset the send state too, so both terminal outcomes clear it.
                            LiveDataUtils.reset(fragment.viewModelV4().getSendState());
                        }
                    }
                    return;
                }
            case 1:
                {
                    UiState state = (UiState) obj;
                    // Unmatch stream: success logs messages_unmatch, confirms, resets the refresh
                    // state and closes the hosting activity.
                    if (state instanceof SuccessResult) {
                        fragment.logEvent("messages_unmatch");
                        Context context = fragment.getContext();
                        if (context != null) {
                            // Example: PurchaseReady followed by SuccessResult cancels the
                            // unmatching toast, shows the unmatched one and then finishes the
                            // activity.
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context, fragment.getString(R.string.user_unmatched_msg), 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                            LiveDataUtils.reset(fragment.viewModelV4().getRefreshState());
                        }
                        // The activity is finished whether or not a context was available for the
                        // toast.
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    } else if (state instanceof PurchaseReady) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context, fragment.getString(R.string.unmatching___), 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                        }
                    } else if (!(state instanceof PurchaseReady) && state instanceof ErrorResult) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context, R.string.error_general, 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                            LiveDataUtils.reset(fragment.viewModelV4().getRefreshState());
                        }
                    }
                    return;
                }
            case 2:
                {
                    UiState state = (UiState) obj;
                    // Hide-user stream: success confirms the hidden user and resets the load
                    // state; in progress shows the hiding text.
                    if (state instanceof SuccessResult) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context,
                                    fragment.getString(R.string.subscription_admin_hidden_user_msg), 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                            // The reset happens only after the toast and inside the context check,
                            // as in the other cases.
                            LiveDataUtils.reset(fragment.viewModelV4().getLoadState());
                        }
                    } else if (state instanceof PurchaseReady) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context,
                                    fragment.getString(R.string.subscription_admin_hiding_user_msg), 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                        }
                    } else if (!(state instanceof PurchaseReady) && state instanceof ErrorResult) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context, R.string.error_general, 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                            LiveDataUtils.reset(fragment.viewModelV4().getLoadState());
                        }
                    }
                    return;
                }
            case 3:
                {
                    UiState state = (UiState) obj;
                    // Grant stream: success confirms the grant and resets the messages state. No
                    // analytics event is logged for it.
                    if (state instanceof SuccessResult) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context,
                                    fragment.getString(R.string.subscription_admin_granted_msg), 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                            // The messages state is cleared here, not the load state that case 2
                            // resets.
                            LiveDataUtils.reset(fragment.viewModelV4().getMessagesState());
                        }
                    } else if (state instanceof PurchaseReady) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context,
                                    fragment.getString(R.string.subscription_admin_granting_msg), 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                        }
                    } else if (!(state instanceof PurchaseReady) && state instanceof ErrorResult) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context, R.string.error_general, 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                            LiveDataUtils.reset(fragment.viewModelV4().getMessagesState());
                        }
                    }
                    return;
                }
            case 4:
                {
                    UiState state = (UiState) obj;
                    // Delete stream: success confirms the deleted review message and resets the
                    // delivery state.
                    if (state instanceof SuccessResult) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context,
                                    fragment.getString(R.string.admin_review_msg_deleted), 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                            // The delivery state is reset only while a context is attached.
                            LiveDataUtils.reset(fragment.viewModelV4().getDeliveryState());
                        }
                    } else if (state instanceof PurchaseReady) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context, fragment.getString(R.string.sending___), 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                        }
                    } else if (!(state instanceof PurchaseReady) && state instanceof ErrorResult) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context, R.string.error_general, 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                            LiveDataUtils.reset(fragment.viewModelV4().getDeliveryState());
                        }
                    }
                    return;
                }
            case 5:
                {
                    UiState state = (UiState) obj;
                    // User stream: success is silent and only resets the user state.
                    if (state instanceof SuccessResult) {
                        // With no attached context even the reset is skipped.
                        if (fragment.getContext() != null) {
                            LiveDataUtils.reset(fragment.viewModelV4().getUserState());
                        }
                    } else if (!(state instanceof PurchaseLoading) && !(state instanceof PurchaseReady)
                            && state instanceof ErrorResult) {
                        // PurchaseLoading and PurchaseReady pass without a toast or reset. Only an
                        // ErrorResult shows the general error and resets the user state.
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast toast = fragment.toast;
                            if (toast != null) {
                                toast.cancel();
                            }
                            Toast newToast = Toast.makeText(context, R.string.error_general, 1);
                            fragment.toast = newToast;
                            if (newToast != null) {
                                newToast.show();
                            }
                            LiveDataUtils.reset(fragment.viewModelV4().getUserState());
                        }
                    }
                    return;
                }
            // Default: the value is a Boolean and goes straight to setInputVisible.
            default:
                {
                    // Unboxing requires a non-null Boolean; a null emission throws
                    // NullPointerException.
                    boolean booleanValue = (Boolean) obj;
                    fragment.setInputVisible(booleanValue);
                    return;
                }
        }
    }
}
