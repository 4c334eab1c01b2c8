package app.ui;

/**
 * Entry point of the Hilt fragment component for the fragments on app.ui.HiltFragmentBaseC (AskReviewDialog); app.di.FragmentComponentImpl implements it,
 * and the fragment's Hilt base casts its generated component to it before injecting.
 */
public interface AddPhotosLambda {
}
