package app.databinding;

import com.sylalor.social.app.valrolix.R;

/**
 * View-tag keys of the data bindings: a binding's root view holds the binding under dataBinding.
 */
public final class BindingTags {
    public static final int dataBinding = R.id.dataBinding;

    private BindingTags() {
    }
}
