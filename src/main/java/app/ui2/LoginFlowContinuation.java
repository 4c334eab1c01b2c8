/*
 * Keeps the suspended state of LoginFragment.setupFacebookLoginFlowUI and, on resume, stores the
 * incoming value and calls that method again with itself.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import com.sylalor.social.app.valrolix.fragments.LoginFragment;

public final class LoginFlowContinuation extends ContinuationImpl {
    public int label;
    public final LoginFragment this$0;
    public Object result;

    public LoginFlowContinuation(LoginFragment loginFragment, Continuation<Object> continuation) {
        super(continuation);
        this.this$0 = loginFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, marking the coming call as a resume
        // of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setupFacebookLoginFlowUI(this);
    }
}
