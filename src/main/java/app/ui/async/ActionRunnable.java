/*
 * Runnable that dispatches on kind to one of many small UI and background actions, reading its two
 * arguments with casts chosen per case. Some cases chain: case 0 computes a result for an app id
 * and posts case 1 to the UI thread, and case 3 runs a task and posts case 4, 5 or 6 to the task's
 * executor to report success, an execution failure or any other error. Other cases finish a
 * scheduled job, show a date-format error, forward Firebase token updates, report card swipes, or
 * bind camera use cases for selfie capture. Checked exceptions leave run() unchanged through
 * sneakyThrow.
 */
package app.ui.async;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.util.Log;
import android.view.View;

import b0.j0_2;
import b0.m0_2;
import b0.w0_2;
import b0.x0;

import cardstack.SwipeDirection;
import cardstack.SwipeListener;

import com.facebook.login.widget.LoginButton;
import com.giphy.sdk.analytics.models.Session;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.datepicker.g0_2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;
import com.sylalor.social.app.valrolix.cardstackview.CardStackLayoutManager;
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment;

import databinding.SelfieVerificationBinding;

import app.valrolix.coroutines.n0_2;

import java.io.InterruptedIOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import app.ui.listeners.e0_2;

import y8.i0_2;
import y8.k0_2;

import z.c0_2;
import z.c1_2;
import z.f0_2;
import z.f1_2;
import z.p_2;

public final class ActionRunnable implements Runnable {
    /**
     * target and payload swap roles between cases; for example, case 1 reads the LoginButton from
     * payload and the result from target.
     */
    public final Object target;
    public final int kind;
    public final Object payload;

    public ActionRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // The default case calls Future.get(), which can throw checked ExecutionException or
        // InterruptedException; the outer catch rethrows them without wrapping.
        try {
            switch (this.kind) {
                case 0: {
                    String appId = (String) this.target;
                    e0_2 button = (LoginButton) this.payload;
                    String loginButtonTag = LoginButton.y0;
                    n0_2.g(appId, "$appId");
                    n0_2.g(button, "this$0");
                    // k0_2.f runs on the current thread, and only the button update is moved to
                    // the activity's UI thread.
                    i0_2 result = k0_2.f(appId, false);
                    button.getActivity().runOnUiThread(new ActionRunnable(button, result, 1));
                    return;
                }
                case 1: {
                    LoginButton loginButton = (LoginButton) this.payload;
                    i0_2 result = (i0_2) this.target;
                    String loginButtonTag = LoginButton.y0;
                    n0_2.g(loginButton, "this$0");
                    // The button is updated only when a result exists, its c flag is set and the
                    // button is VISIBLE (0); otherwise nothing happens.
                    if (result != null && result.c && loginButton.getVisibility() == 0) {
                        loginButton.b(result.b);
                        return;
                    }
                    return;
                }
                case 2: {
                    p9.h_2 collector = (p9.h_2) this.target;
                    Session session = (Session) this.payload;
                    int maxSessions = p9.h_2.g;
                    n0_2.g(collector, "this$0");
                    n0_2.g(session, "$session");
                    LinkedList sessions = collector.e;
                    // Sessions form a most-recent-first list without duplicates: a session already
                    // present is ignored, a new one goes to the front, and the oldest are dropped
                    // from the back until the size is at most g. Example with g=3 and [B,C,D]:
                    // adding A gives [A,B,C,D], then D is removed. collector.a() runs only after
                    // an addition.
                    if (sessions.contains(session)) {
                        return;
                    }
                    sessions.addFirst(session);
                    while (true) {
                        LinkedList queued = collector.e;
                        if (queued.size() <= p9.h_2.g) {
                            break;
                        }
                        p9.d_2 sharedInstance = o9.a_2.a;
                        queued.removeLast();
                    }
                    collector.a();
                    return;
                }
                case 3: {
                    w9.b_2 task = (w9.b_2) this.target;
                    u9.a_2 completionHandler = (u9.a_2) this.payload;
                    w9.a_2 taskCompanion = w9.b_2.d;
                    n0_2.g(task, "this$0");
                    Executor executor = task.c;
                    // ExecutionException is logged and reported through case 5, both kinds of
                    // interruption are dropped with no callback, and any other Throwable is
                    // reported through case 6.
                    try {
                        Object result = task.a.call();
                        // A call that returns after the thread was interrupted counts as
                        // interrupted, so no success callback is posted.
                        if (Thread.currentThread().isInterrupted()) {
                            throw new InterruptedException();
                        }
                        executor.execute(new ActionRunnable(4, completionHandler, result));
                    } catch (ExecutionException e) {
                        Log.e(w9.b_2.class.getName(), "Unable to perform async task, cancelling…", e);
                        executor.execute(new ActionRunnable(5, completionHandler, e));
                    } catch (InterruptedIOException e) {
                    } catch (InterruptedException e) {
                    } catch (Throwable th) {
                        executor.execute(new ActionRunnable(6, completionHandler, th));
                    }
                    return;
                }
                case 4: {
                    u9.a_2 completionHandler = (u9.a_2) this.target;
                    w9.a_2 taskCompanion = w9.b_2.d;
                    // Each completion case does nothing when the handler is null; success passes
                    // the result with a null error, and the two failure cases pass null with the
                    // error.
                    if (completionHandler != null) {
                        completionHandler.onComplete(this.payload, null);
                    }
                    return;
                }
                case 5: {
                    u9.a_2 completionHandler = (u9.a_2) this.target;
                    ExecutionException error = (ExecutionException) this.payload;
                    w9.a_2 taskCompanion = w9.b_2.d;
                    n0_2.g(error, "$e");
                    if (completionHandler != null) {
                        completionHandler.onComplete(null, error);
                    }
                    return;
                }
                case 6: {
                    u9.a_2 completionHandler = (u9.a_2) this.target;
                    Throwable error = (Throwable) this.payload;
                    w9.a_2 taskCompanion = w9.b_2.d;
                    n0_2.g(error, "$e");
                    if (completionHandler != null) {
                        completionHandler.onComplete(null, error);
                    }
                    return;
                }
                case 7: {
                    JobService service = (JobInfoSchedulerService) this.target;
                    JobParameters params = (JobParameters) this.payload;
                    int companionValue = JobInfoSchedulerService.a;
                    // Passing false tells JobScheduler the job is done and should not be
                    // rescheduled.
                    service.jobFinished(params, false);
                    return;
                }
                case 8: {
                    Object[] exampleArgs = new Object[1];
                    com.google.android.material.datepicker.g_2 formatWatcher = (com.google.android.material.datepicker.g_2) this.payload;
                    Object[] patternArgs = new Object[1];
                    String pattern = (String) this.target;
                    TextInputLayout textInputLayout = formatWatcher.a;
                    Context context = textInputLayout.getContext();
                    String invalidFormat = context.getString(va.j_2.mtrl_picker_invalid_format);
                    String useFormat = context.getString(va.j_2.mtrl_picker_invalid_format_use);
                    // Spaces in the pattern and in the example date become non-breaking spaces,
                    // which keeps each one on a single line when the error text wraps.
                    patternArgs[0] = pattern.replace(' ', '\u00a0');
                    String useMessage = String.format(useFormat, patternArgs);
                    String exampleFormat = context.getString(va.j_2.mtrl_picker_invalid_format_example);
                    // The example is g0_2.f()'s time formatted with the watcher's formatter c; the
                    // error stacks three lines: invalid format, the pattern to use, and the
                    // example.
                    Date date = new Date(g0_2.f().getTimeInMillis());
                    exampleArgs[0] = formatWatcher.c.format(date).replace(' ', '\u00a0');
                    textInputLayout.setError(invalidFormat + "\n" + useMessage + "\n" + String.format(exampleFormat, exampleArgs));
                    formatWatcher.a();
                    return;
                }
                case 9:
                    // Cases 9 to 12 hand both arguments to static methods of the App Check and
                    // database token classes.
                    DefaultFirebaseAppCheck.f((DefaultFirebaseAppCheck) this.target, (AppCheckToken) this.payload);
                    return;
                case 10:
                    DefaultFirebaseAppCheck.g((DefaultFirebaseAppCheck) this.target, (TaskCompletionSource) this.payload);
                    return;
                case 11:
                    AndroidAppCheckTokenProvider.c((TokenProvider.TokenChangeListener) this.target, (AppCheckTokenResult) this.payload);
                    return;
                case 12:
                    AndroidAuthTokenProvider.c((TokenProvider.TokenChangeListener) this.target, (InternalTokenResult) this.payload);
                    return;
                case 13: {
                    CardStackLayoutManager layoutManager = (CardStackLayoutManager) this.target;
                    SwipeDirection swipeDirection = (SwipeDirection) this.payload;
                    SwipeListener swipeListener = layoutManager.swipeListener;
                    // onSwiped always fires; onTopCardShown follows only when getTopView() is not
                    // null, so with no top view only the swipe is reported.
                    swipeListener.onSwiped(swipeDirection);
                    if (layoutManager.getTopView() != null) {
                        View topView = layoutManager.getTopView();
                        int topPosition = layoutManager.swipeState.topPosition;
                        swipeListener.onTopCardShown(topView);
                        return;
                    }
                    return;
                }
                default: {
                    Future cameraProviderFuture = (xb.b_2) this.target;
                    SelfieVerificationFragment selfieVerificationFragment = (SelfieVerificationFragment) this.payload;
                    String[] permissions = SelfieVerificationFragment.CAMERA_PERMISSIONS;
                    n0_2.g(cameraProviderFuture, "$cameraProviderFuture");
                    n0_2.g(selfieVerificationFragment, "this$0");
                    // get() blocks until the provider future completes, and any checked exception
                    // it throws reaches sneakyThrow.
                    Object providerResult = cameraProviderFuture.get();
                    n0_2.f(providerResult, "get(...)");
                    androidx.camera.lifecycle.c_2 lifecycleCameraProvider = (androidx.camera.lifecycle.c_2) providerResult;
                    // The preview use case renders into the binding's preview view, so binding
                    // must be set when this runs.
                    c1_2 previewBuilder = new c1_2();
                    x0 previewConfig = new x0(w0_2.a(previewBuilder.a));
                    m0_2.k(previewConfig);
                    f1_2 previewUseCase = new f1_2(previewConfig);
                    SelfieVerificationBinding binding = selfieVerificationFragment.binding;
                    n0_2.d(binding);
                    previewUseCase.F(binding.previewView.getSurfaceProvider());
                    c0_2 analysisBuilder = new c0_2();
                    b0.c_2 analysisOption = j0_2.b;
                    Integer optionValue = 0;
                    analysisBuilder.a.q(analysisOption, optionValue);
                    j0_2 analysisConfig = new j0_2(w0_2.a(analysisBuilder.a));
                    m0_2.k(analysisConfig);
                    f0_2 analysisUseCase = new f0_2(analysisConfig);
                    ExecutorService cameraExecutor = selfieVerificationFragment.cameraExecutor;
                    // A missing cameraExecutor ends in an exception here, before the analyzer is
                    // installed.
                    if (cameraExecutor == null) {
                        n0_2.D("cameraExecutor");
                        throw null;
                    }
                    com.google.firebase.crashlytics.internal.common.d_2 analyzer = new com.google.firebase.crashlytics.internal.common.d_2(selfieVerificationFragment,
                            13);
                    // The analyzer and executor are stored under both locks n and o0; o() is
                    // called only when no analyzer was set before, and then field o records the
                    // new one.
                    synchronized (analysisUseCase.n) {
                        z.i0_2 analyzerHolder = analysisUseCase.m;
                        t.f_2 wrappedAnalyzer = new t.f_2(analyzer, 6);
                        synchronized (analyzerHolder.o0) {
                            analyzerHolder.a = wrappedAnalyzer;
                            analyzerHolder.g = cameraExecutor;
                        }
                        if (analysisUseCase.o == null) {
                            analysisUseCase.o();
                        }
                        analysisUseCase.o = analyzer;
                    }
                    p_2 frontCamera = p_2.b;
                    n0_2.f(frontCamera, "DEFAULT_FRONT_CAMERA");
                    // c() is called on the provider before a() receives the fragment, the front
                    // camera selector and the analysis, preview and capture use cases; any failure
                    // is passed to aj.a_2.b as text instead of propagating.
                    try {
                        lifecycleCameraProvider.c();
                        lifecycleCameraProvider.a(selfieVerificationFragment, frontCamera, analysisUseCase, previewUseCase,
                                selfieVerificationFragment.captureUseCase);
                    } catch (Exception e) {
                        aj.a_2.b(e.toString());
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same fields with the parameters reversed; case 0 uses this form, so the button becomes
     * payload and the result target, matching what case 1 reads.
     */
    public ActionRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    // rethrows checked exceptions (e.g. from the camera provider future) unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
