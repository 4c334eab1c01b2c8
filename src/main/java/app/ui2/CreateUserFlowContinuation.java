package app.ui2;

import app.valrolix.continuations.ContinuationFrame;
import app.valrolix.suspension.SuspendContinuation;

/**
 * Holds the suspended state of the sign-up birthday fragment's create-user flow while it waits to
 * resume.
 */
public final class CreateUserFlowContinuation extends ContinuationFrame {
    public int label;
    public final SignUpBirthdayFragment this$0;
    public Object result;

    public CreateUserFlowContinuation(SignUpBirthdayFragment signUpBirthdayFragment, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = signUpBirthdayFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit flags a resumed call, and the create-user setup is re-entered with
        // this same frame.
        this.label |= Integer.MIN_VALUE;
        return SignUpBirthdayFragment._access$setupCreateUserFlowUI(this.this$0, this);
    }
}
