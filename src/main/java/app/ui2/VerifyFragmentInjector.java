package app.ui2;

/**
 * Entry point of the Hilt fragment component for VerifyFragment; app.di.FragmentComponentImpl implements it,
 * and the fragment's Hilt base casts its generated component to it before injecting.
 */
public interface VerifyFragmentInjector {
}
