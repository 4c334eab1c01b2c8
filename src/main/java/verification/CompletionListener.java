/*
 * Handles the completion of three kinds of Play services tasks, chosen by kind when the listener
 * is built. For a MainActivity it sends a changed push-messaging token to the server. For a
 * FirebaseSession it records the sign-in result and notifies every listener. For a ChatFragment it
 * keeps the fetched ReviewInfo. owner is cast to the class that matches kind, so a mismatched pair
 * fails with ClassCastException when the task completes.
 */
package verification;

import app.callbacks.CookieResponseCallback;
import app.callbacks.ErrorState;
import app.chat.ChatManager;
import app.chat.FirebaseSession;
import app.chat.FirebaseSessionCompanion;
import app.chat.ReviewListener;
import app.ui2.ChatFragment;
import api.ApiService;
import api.ApiService2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.sylalor.social.app.valrolix.activities.MainActivity;
import com.sylalor.social.app.valrolix.api.postbodies.FirebaseMessagingTokenUpdateBody;
import com.sylalor.social.app.valrolix.api.responses.FirebaseMessagingTokenUpdateResponse;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

import java.util.Collection;
import java.util.HashMap;

public final class CompletionListener implements OnCompleteListener {

    /**
     * Receives the task result, and its runtime class must match kind.
     */
    public final Object owner;
    /**
     * 0 selects the MainActivity branch, 1 the FirebaseSession branch, and any other value the
     * ChatFragment branch.
     */
    public final int kind;

    public CompletionListener(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onComplete(final Task task) {
        switch (this.kind) {
            case 0: {
                final MainActivity owner = (MainActivity) this.owner;
                final int initialState = MainActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");

                // A failed task is ignored here, so the stored token and any pending request stay
                // as they are.
                if (task.isSuccessful()) {
                    final String token = (String) task.getResult();
                    // Only a token that differs from the one last registered triggers an
                    // update.
                    if (token.compareTo(owner.sharedPreferences.getUserCloudToken()) != 0) {
                        ErrorState state = owner.firebaseMessagingTokenSingleton;
                        if (state == null) {
                            // The field is filled when MainActivity is injected (injectorKind 1 in
                            // InjectableActivityBase); reaching this point without it throws, and
                            // the throw null after it never runs.
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseMessagingTokenSingleton");
                            throw null;
                        }

                        final String m = owner.sharedPreferences.getUserProfileCredential();
                        // Locking the shared state makes cancelling and replacing state.call one
                        // atomic step when two completions race.
                        synchronized (state) {
                            // hasError is set before the new request, so while it stays true,
                            // later differing tokens that arrive here start no further request.
                            if (!state.hasError) {
                                final Call call = state.call;
                                if (call != null) {
                                    // Cancelling the earlier call leaves at most one registration
                                    // request live from this path.
                                    call.cancel();
                                }
                                state.hasError = true;

                                ApiService2 api = ApiService.service;
                                // The new token goes in the body, and the user's credential is
                                // the second argument.
                                Call<FirebaseMessagingTokenUpdateResponse> newCall = api.registerFirebasePushToken(new FirebaseMessagingTokenUpdateBody(token), m);
                                state.call = newCall;

                                // If no call is returned, nothing is sent, yet hasError remains
                                // true.
                                if (newCall != null) {
                                    newCall.enqueue(new CookieResponseCallback(token, 1, state));
                                }
                            }
                        }
                    }

                }
                return;
            }
            case 1: {
                final FirebaseSession owner = (FirebaseSession) this.owner;
                final FirebaseSessionCompanion companion = FirebaseSession.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                boolean successful = task.isSuccessful();
                HashMap listeners = owner.listeners;

                if (successful) {
                    // On success the pending flags are cleared and the chat data for owner.userId
                    // is loaded before the listeners run, so they see a signed-in session.
                    owner.tokenRequested = false;
                    owner.connectPending = false;
                    owner.signedIn = true;
                    ChatManager.getInstance().ensureLoaded(owner.userId);
                    // Every registered listener picks up the new session state.
                    for (ReviewListener listener : (Collection<ReviewListener>) listeners.values()) {
                        listener.runDispatch();
                    }
                } else {
                    // On failure the token is dropped and connectPending is set, and the listeners
                    // are still notified so they can react to the signed-out state.
                    owner.firebaseToken = null;
                    owner.tokenRequested = false;
                    owner.connectPending = true;
                    owner.signedIn = false;
                    for (ReviewListener listener : (Collection<ReviewListener>) listeners.values()) {
                        listener.runDispatch();
                    }
                }
                return;
            }
            default: {
                final ChatFragment owner = (ChatFragment) this.owner;
                final int initialState = ChatFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                // On failure reviewInfo keeps whatever value it held before.
                if (task.isSuccessful()) {
                    owner.reviewInfo = (ReviewInfo) task.getResult();
                }
            }
        }
    }
}
