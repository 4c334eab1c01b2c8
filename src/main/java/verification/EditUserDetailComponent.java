package verification;

/**
 * Entry point of the Hilt activity component for EditUserDetailActivity; app.di.ActivityComponentImpl implements it,
 * and the activity's Hilt base casts its generated component to it before injecting.
 */
public interface EditUserDetailComponent {
}
