package verification;

/**
 * Entry point of the Hilt activity component for VerificationFailedActivity; app.di.ActivityComponentImpl implements it,
 * and the activity's Hilt base casts its generated component to it before injecting.
 */
public interface VerificationFailedEntryPoint {
}
