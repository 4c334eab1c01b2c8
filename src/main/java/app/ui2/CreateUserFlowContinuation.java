/*
 * Keeps the suspended state of SignUpBirthdayFragment.setupCreateUserFlowUI and, on resume, stores
 * the incoming value and calls that method again with itself.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CreateUserFlowContinuation extends ContinuationImpl {
    public int label;
    public final SignUpBirthdayFragment this$0;
    public Object result;

    public CreateUserFlowContinuation(SignUpBirthdayFragment signUpBirthdayFragment, Continuation<Object> continuation) {
        super(continuation);
        this.this$0 = signUpBirthdayFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower state bits, so the re-entered call
        // knows it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setupCreateUserFlowUI(this);
    }
}
