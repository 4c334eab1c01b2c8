/*
 * Declares the data-binding base for a swipe screen: a card stack, like and dislike icons, rewind
 * and filter controls, a progress indicator, and the empty, error, normal, loading and content
 * layouts. The view fields are fixed at construction. likeEnabled, filtersActive and genderWoman
 * are the bindable inputs that a subclass turns into view updates. inflate goes through
 * ViewDataBinding.inflateInternal, which returns the binding that the data-binding mappers create
 * for the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.cardstackview.CardStackView;

public abstract class CardStackBase extends ViewDataBinding {
    public final CardStackView cardStackView;
    public final AppCompatImageView dislikeIcon;
    public final AppCompatImageView emptyIcon;
    public final AppCompatImageView rewindIcon;
    public final AppCompatButton rewindButton;
    public final AppCompatImageView likeIcon;
    public final AppCompatButton dislikeButton;
    public final AppCompatImageView filtersIcon;
    public final ConstraintLayout rootEmptyLayout;
    public final ConstraintLayout rootErrorLayout;
    public final ConstraintLayout rootNormalLayout;
    public final ConstraintLayout rootLoadingLayout;
    public final ConstraintLayout rootContentLayout;
    public final ConstraintLayout rootLayout;
    public final LinearProgressIndicator progressIndicator;
    public final AppCompatTextView unlockTextView;
    /**
     * These are the bindable inputs. The subclass's executeBindings copies them once per pass and
     * picks colors and drawables from their values.
     */
    public boolean likeEnabled;
    public boolean filtersActive;
    public boolean genderWoman;
    public final static int NO_FLAGS =  0;

    public CardStackBase(View root, CardStackView csv, AppCompatImageView dl, AppCompatImageView ei, AppCompatImageView ri, AppCompatButton ei2, AppCompatImageView ll, AppCompatButton dl2, AppCompatImageView fl, ConstraintLayout re, ConstraintLayout rl, ConstraintLayout rn, ConstraintLayout rl2, ConstraintLayout rc, ConstraintLayout layout, LinearProgressIndicator pi, AppCompatTextView rc2) {
        // The null component and zero local-field count mean no DataBindingComponent is used and
        // no observable fields are tracked.
        super(null, root, 0);
        this.cardStackView = csv;
        this.dislikeIcon = dl;
        this.emptyIcon = ei;
        this.rewindIcon = ri;
        this.rewindButton = ei2;
        this.likeIcon = ll;
        this.dislikeButton = dl2;
        this.filtersIcon = fl;
        this.rootEmptyLayout = re;
        this.rootErrorLayout = rl;
        this.rootNormalLayout = rn;
        this.rootLoadingLayout = rl2;
        this.rootContentLayout = rc;
        this.rootLayout = layout;
        this.progressIndicator = pi;
        this.unlockTextView = rc2;
    }

    /**
     * The shown implementation stores the flag, sets its dirty bit and schedules a rebind instead
     * of touching the views directly.
     */
    public abstract void setLikeEnabled(boolean x);

    public abstract void setFiltersActive(boolean x);

    /** Inflates R.layout.fragment_main_swipe and binds it through the data-binding mappers. */
    public static CardStackBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns whatever the mappers produce for this layout id. No DataBindingComponent is
        // passed, and attachToRoot decides whether the inflated view joins root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_swipe, root, attachToRoot, null);
    }
}
