/*
 * Pairs a file with the selfie verification fragment. Both fields are final and the class has no
 * methods.
 */
package app.ui2;

import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment;

import java.io.File;

public final class SelfieUpload {
    public final File file;
    public final SelfieVerificationFragment fragment;

    public SelfieUpload(File file, SelfieVerificationFragment fragment) {
        this.file = file;
        this.fragment = fragment;
    }
}
