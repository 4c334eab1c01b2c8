package ui;

/**
 * Entry point of the Hilt fragment component for DeleteAccountFragment; app.di.FragmentComponentImpl implements it,
 * and the fragment's Hilt base casts its generated component to it before injecting.
 */
public interface FaceVerifier {
}
