package app.ui;

/**
 * Entry point of the Hilt fragment component for the fragments on app.ui.InjectedListFragment; app.di.FragmentComponentImpl implements it,
 * and the fragment's Hilt base casts its generated component to it before injecting.
 */
public interface ListComponent {
}
