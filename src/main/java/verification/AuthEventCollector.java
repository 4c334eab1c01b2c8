/*
 * Collects values from a kotlinx flow and routes each one by an integer kind fixed at
 * construction. Kinds 0 to 2 treat the value as a UiState and pass it to handleEvent. Kind 3
 * forwards it to a suspending two-argument function, and any other kind appends it to a
 * collection. handleEvent reacts to sign-in and sign-up states for its target: a MainActivity for
 * kind 0, a SignUpBirthdayFragment for kind 1 and a LoginFragment otherwise. On success the
 * fragment stores the returned credential, id and gender, opens MainActivity in a cleared task and
 * finishes its activity. On error it shows a Snackbar and moves the view model's flow back to a
 * PurchaseLoading value.
 */
package verification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.activities.FacebookLoginPermissionsInfoActivity;
import com.sylalor.social.app.valrolix.activities.MainActivity;
import com.sylalor.social.app.valrolix.api.responses.CreateUserResponse;
import com.sylalor.social.app.valrolix.api.responses.FacebookErrorResponse;
import com.sylalor.social.app.valrolix.api.responses.FacebookLoginResponse;
import com.sylalor.social.app.valrolix.api.responses.ValidateFacebookAccessTokenResponse;
import com.sylalor.social.app.valrolix.fragments.LoginFragment;

import java.util.Collection;
import java.util.Locale;

import app.result.ApiResponse;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import com.google.android.material.snackbar.Snackbar;
import app.ui2.SignUpBirthdayFragment;
import kotlin.text.StringsKt;

public final class AuthEventCollector implements FlowCollector {
    /**
     * Selects the branch in both emit and handleEvent, and so fixes what target must be. Every
     * branch casts target without checking, so a kind paired with the wrong kind of object fails
     * with ClassCastException.
     */
    public final int type;

    /**
     * Receiver of the events: an activity, a fragment, a Function2 or a Collection, depending on
     * type.
     */
    public final Object target;

    public AuthEventCollector(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * For kinds 0 to 2 the work is synchronous and Unit is returned. For kind 3, a
     * COROUTINE_SUSPENDED result is passed back so the caller's coroutine suspends, and any other
     * result is replaced by Unit.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        int kind = this.type;
        Object currentTarget = this.target;
        switch (kind) {
            case 0:
                handleEvent((app.result.UiState) obj);
                return unit;
            case 1:
                handleEvent((app.result.UiState) obj);
                return unit;
            case 2:
                handleEvent((app.result.UiState) obj);
                return unit;
            case 3:
                Object result = ((Function2) currentTarget).invoke(obj, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            // Negative kinds and every kind from 4 upward append the raw value to the collection
            // target.
            default:
                ((Collection) currentTarget).add(obj);
                return unit;
        }
    }

    /**
     * Returns Unit on every path. A null uiState fails every instanceof check and returns without
     * doing anything in all three kinds.
     */
    public final Unit handleEvent(app.result.UiState uiState) {
        Integer num;
        Context context;
        Unit unit = Unit.INSTANCE;
        int kind = this.type;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // Kind 0 ignores loading-type states and errors; only a successful token
                // validation is examined.
                if ((uiState instanceof app.result.PurchaseReady) || (uiState instanceof app.result.PurchaseLoading)) {
                    return unit;
                }
                if (uiState instanceof app.result.SuccessResult) {
                    ApiResponse apiResponse2 = ((app.result.SuccessResult) uiState).response;
                    if (apiResponse2 instanceof ValidateFacebookAccessTokenResponse) {
                        FacebookErrorResponse facebookErrorResponse = ((ValidateFacebookAccessTokenResponse) apiResponse2).getError();
                        // Shows the invalid-token dialog only when the response carries an error
                        // with code 190. A missing error or a null code returns quietly, and so
                        // does any other code, e.g. 102.
                        if (facebookErrorResponse == null || (num = facebookErrorResponse.getCode()) == null || num.intValue() != 190) {
                            return unit;
                        }
                        ((MainActivity) obj).showFacebookInvalidTokenDialog();
                        return unit;
                    }
                    return unit;
                } else if (uiState instanceof app.result.ErrorResult) {
                    return unit;
                } else {
                    return unit;
                }
            case 1:
                // Kind 1: the two loading-type states switch the fragment between its loading view
                // and its content view.
                boolean isReady = uiState instanceof app.result.PurchaseReady;
                SignUpBirthdayFragment signUpBirthdayFragment = (SignUpBirthdayFragment) obj;
                if (isReady) {
                    signUpBirthdayFragment.showLoading();
                    return unit;
                } else if (uiState instanceof app.result.PurchaseLoading) {
                    signUpBirthdayFragment.showContent();
                    return unit;
                } else if (uiState instanceof app.result.SuccessResult) {
                    app.result.SuccessResult successResult = (app.result.SuccessResult) uiState;
                    ApiResponse apiResponse3 = successResult.response;
                    // Skips the success path when the response is not a CreateUserResponse or the
                    // fragment has no context, e.g. after it has detached. The Intent below needs
                    // that context.
                    if (!(apiResponse3 instanceof CreateUserResponse) || (context = signUpBirthdayFragment.getContext()) == null) {
                        return unit;
                    }
                    signUpBirthdayFragment.getAppPreferences().setUserProfileCredential(((CreateUserResponse) successResult.response).getToken());
                    signUpBirthdayFragment.getAppPreferences().setUserId(((CreateUserResponse) successResult.response).getUserId());
                    signUpBirthdayFragment.getAppPreferences().setUserGender(((CreateUserResponse) successResult.response).getGender());
                    // This is an email sign-up, so the Facebook flag is cleared.
                    signUpBirthdayFragment.getAppPreferences().setFacebookLogged(false);
                    // Reads the first, highest-priority locale of the current configuration.
                    Locale locale = signUpBirthdayFragment.getResources().getConfiguration().getLocales().get(0);
                    // Stores distance unit 0 when the ISO3 country is USA or GBR, compared
                    // case-insensitively, and 1 for any other country. For example, a locale for
                    // Germany (DEU) stores 1.
                    if (!StringsKt.equals(locale.getISO3Country(), "USA", true) && !StringsKt.equals(locale.getISO3Country(), "GBR", true)) {
                        signUpBirthdayFragment.getAppPreferences().setUserDistanceMeasure(1);
                    } else {
                        signUpBirthdayFragment.getAppPreferences().setUserDistanceMeasure(0);
                    }
                    signUpBirthdayFragment.updateUserId();
                    signUpBirthdayFragment.updateGenderProperty();
                    signUpBirthdayFragment.logEvent("email_sign_up_succ");
                    Intent intent = new Intent(context, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the current task, so MainActivity
                    // becomes its only activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("INTENT_EXTRA_NEW_REGISTRATION", true);
                    signUpBirthdayFragment.startActivity(intent);
                    // getActivity returns null once the fragment has detached, hence the check
                    // before finish.
                    Activity activity = signUpBirthdayFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return unit;
                } else {
                    // Error path: log the failure, restore the content view, then choose a message
                    // by error code.
                    if (uiState instanceof app.result.ErrorResult) {
                        signUpBirthdayFragment.logEventWithUserInfo("email_sign_up_err");
                        signUpBirthdayFragment.showContent();
                        ApiResponse apiResponse4 = ((app.result.ErrorResult) uiState).response;
                        if (apiResponse4 instanceof CreateUserResponse) {
                            // 706 shows email exists, 707 email not valid, 718 password not valid,
                            // and any other code the general error. An error response of another
                            // type shows no Snackbar at all.
                            int errorCode = apiResponse4.getErrorCode();
                            if (errorCode != 706) {
                                if (errorCode != 707) {
                                    if (errorCode != 718) {
                                        Snackbar.make(signUpBirthdayFragment.getBinding().root, R.string.error_general, Snackbar.LENGTH_LONG).show();
                                    } else {
                                        Snackbar.make(signUpBirthdayFragment.getBinding().root, R.string.error_password_not_valid, Snackbar.LENGTH_LONG).show();
                                    }
                                } else {
                                    Snackbar.make(signUpBirthdayFragment.getBinding().root, R.string.error_email_not_valid, Snackbar.LENGTH_LONG).show();
                                }
                            } else {
                                Snackbar.make(signUpBirthdayFragment.getBinding().root, R.string.error_email_exists, Snackbar.LENGTH_LONG).show();
                            }
                        }
                        // Replaces the error held in the view model's create-user flow with a
                        // PurchaseLoading value. The check skips the write when the flow already
                        // holds one.
                        MutableStateFlow signUpState = signUpBirthdayFragment.getViewModel().get_createUserFlow();
                        if (!(signUpState.getValue() instanceof app.result.PurchaseLoading)) {
                            signUpState.setValue(new app.result.PurchaseLoading());
                            return unit;
                        }
                        return unit;
                    }
                    return unit;
                }
            default:
                // Default kind, the LoginFragment: loading-type states show or hide its progress
                // indicator.
                if (uiState instanceof app.result.PurchaseReady) {
                    ((LoginFragment) obj).showProgress();
                    return unit;
                } else if (uiState instanceof app.result.PurchaseLoading) {
                    ((LoginFragment) obj).hideProgress();
                    return unit;
                } else if (uiState instanceof app.result.SuccessResult) {
                    LoginFragment loginFragment = (LoginFragment) obj;
                    // Moves the login flow to PurchaseLoading before handling the result, unless
                    // it already holds one, the same as the error branch below.
                    MutableStateFlow loginState = loginFragment.getViewModel().get_facebookLoginFlow();
                    if (!(loginState.getValue() instanceof app.result.PurchaseLoading)) {
                        loginState.setValue(new app.result.PurchaseLoading());
                    }
                    loginFragment.hideProgress();
                    ApiResponse apiResponse5 = ((app.result.SuccessResult) uiState).response;
                    // Only a FacebookLoginResponse is handled further; any other success response
                    // just hides the progress indicator.
                    if (!(apiResponse5 instanceof FacebookLoginResponse)) {
                        return unit;
                    }
                    // A null token means no session was issued. The permission-info screen opens
                    // with the denied flags, the profile values the response returned and the view
                    // model's access token. The login screen stays open.
                    if (((FacebookLoginResponse) apiResponse5).getToken() == null) {
                        loginFragment.logEventWithUserInfo("fb_login_per_den");
                        Intent intent2 = new Intent(loginFragment.getContext(), FacebookLoginPermissionsInfoActivity.class);
                        intent2.putExtra("INTENT_IS_GRANTED_BIRTHDAY", ((FacebookLoginResponse) apiResponse5).getBirthdayDenied());
                        intent2.putExtra("INTENT_IS_GRANTED_EMAIL", ((FacebookLoginResponse) apiResponse5).getEmailDenied());
                        intent2.putExtra("INTENT_IS_GRANTED_GENDER", ((FacebookLoginResponse) apiResponse5).getGenderDenied());
                        intent2.putExtra("INTENT_USER_NAME", ((FacebookLoginResponse) apiResponse5).getUserName());
                        intent2.putExtra("INTENT_USER_BIRTHDAY", ((FacebookLoginResponse) apiResponse5).getUserBirthday());
                        intent2.putExtra("INTENT_USER_EMAIL", ((FacebookLoginResponse) apiResponse5).getUserEmail());
                        intent2.putExtra("INTENT_USER_GENDER", ((FacebookLoginResponse) apiResponse5).getGender());
                        intent2.putExtra("INTENT_FB_ACCESS_TOKEN", loginFragment.getViewModel().getFacebookAccessToken());
                        loginFragment.startActivity(intent2);
                        return unit;
                    }
                    // Token present: store the credentials and mark the session as a Facebook
                    // login.
                    loginFragment.getAppPreferences().setUserProfileCredential(((FacebookLoginResponse) apiResponse5).getToken());
                    loginFragment.getAppPreferences().setUserId(((FacebookLoginResponse) apiResponse5).getUserId());
                    loginFragment.getAppPreferences().setUserGender(((FacebookLoginResponse) apiResponse5).getGender());
                    loginFragment.getAppPreferences().setFacebookLogged(true);
                    // A verification status of v, w or r, in any case, marks every
                    // profile-creation step done. A null or other status leaves those flags
                    // unchanged.
                    if (((FacebookLoginResponse) apiResponse5).getVerificationStatus() != null
                            && (StringsKt.equals(((FacebookLoginResponse) apiResponse5).getVerificationStatus(), "v", true) || StringsKt.equals(((FacebookLoginResponse) apiResponse5).getVerificationStatus(), "w", true) || StringsKt.equals(((FacebookLoginResponse) apiResponse5).getVerificationStatus(), "r", true))) {
                        loginFragment.getAppPreferences().setUserSelfieRegistrationDone();
                        loginFragment.getAppPreferences().setProfileCreatedPhotoFinished();
                        loginFragment.getAppPreferences().setProfileCreatedInfoFinished();
                        loginFragment.getAppPreferences().setProfileCreatedSelfieFinished();
                        loginFragment.getAppPreferences().setProfileCreatedAllSteps();
                    }
                    // Same distance-unit rule as email sign-up: USA or GBR give 0, every other
                    // country gives 1.
                    Locale locale2 = loginFragment.getResources().getConfiguration().getLocales().get(0);
                    if (!StringsKt.equals(locale2.getISO3Country(), "USA", true) && !StringsKt.equals(locale2.getISO3Country(), "GBR", true)) {
                        loginFragment.getAppPreferences().setUserDistanceMeasure(1);
                    } else {
                        loginFragment.getAppPreferences().setUserDistanceMeasure(0);
                    }
                    loginFragment.updateUserId();
                    loginFragment.updateGenderProperty();
                    loginFragment.logEvent("facebook_login_succ");
                    // For an account that is not a new registration, all four like and dislike
                    // tutorial flags are recorded as shown and completed.
                    if (!((FacebookLoginResponse) apiResponse5).getNewRegistration()) {
                        loginFragment.getAppPreferences().setTutorialLikeShowed();
                        loginFragment.getAppPreferences().setTutorialLikeCompleted();
                        loginFragment.getAppPreferences().setTutorialDislikeCompleted();
                        loginFragment.getAppPreferences().setTutorialDislikeShowed();
                    }
                    Intent intent3 = new Intent(loginFragment.getContext(), MainActivity.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Unlike email sign-up, which always passes true, this extra carries the
                    // response's own new-registration flag.
                    intent3.putExtra("INTENT_EXTRA_NEW_REGISTRATION", ((FacebookLoginResponse) apiResponse5).getNewRegistration());
                    loginFragment.startActivity(intent3);
                    Activity loginActivity = loginFragment.getActivity();
                    if (loginActivity != null) {
                        loginActivity.finish();
                    }
                    return unit;
                } else {
                    // Error: reset the flow, log, and hide progress. Code 724 shows the underage
                    // message and any other code the general one. A response that is not a
                    // FacebookLoginResponse shows nothing.
                    if (uiState instanceof app.result.ErrorResult) {
                        LoginFragment loginFragment2 = (LoginFragment) obj;
                        MutableStateFlow loginState2 = loginFragment2.getViewModel().get_facebookLoginFlow();
                        if (!(loginState2.getValue() instanceof app.result.PurchaseLoading)) {
                            loginState2.setValue(new app.result.PurchaseLoading());
                        }
                        loginFragment2.logEventWithUserInfo("fb_login_err");
                        loginFragment2.hideProgress();
                        ApiResponse apiResponse6 = ((app.result.ErrorResult) uiState).response;
                        if (apiResponse6 instanceof FacebookLoginResponse) {
                            if (apiResponse6.getErrorCode() == 724) {
                                Snackbar.make(loginFragment2.getBinding().root, R.string.underage_msg, Snackbar.LENGTH_LONG).show();
                            } else {
                                Snackbar.make(loginFragment2.getBinding().root, R.string.error_general, Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }
                    return unit;
                }
        }
    }
}
