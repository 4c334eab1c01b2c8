/*
 * Binds the swipe screen layout. The constructor maps the inflated tree into a 27-slot array,
 * hands the typed views to the base, tags the root with this binding and schedules a first full
 * pass. Setters record a value, set a dirty bit and request a rebind. executeBindings later takes
 * and clears the dirty mask under the lock and updates only the views whose inputs changed. The
 * mask is the state shared by the setters, hasPendingBindings and executeBindings.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingTags;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.cardstackview.CardStackView;

public final class CardStackBinding extends CardStackBase {
    /**
     * Starts with all bits set until the constructor narrows it to the full-pass bit 8. It is read
     * and written only while holding this binding's monitor.
     */
    public long dirtyFlags = -1l;
    /**
     * Maps view ids to their slot in the array from mapBindings. Slots 0 to 4 are not listed: they
     * hold the root and the four icons that carry binding tags, which the constructor clears.
     */
    public final static SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.bottom_panel, 16);
        VIEW_IDS.put(R.id.like_button_root, 19);
        VIEW_IDS.put(R.id.dislike_button_root, 18);
        VIEW_IDS.put(R.id.rewind_button_root, 17);
        VIEW_IDS.put(R.id.filters_button_root, 20);
        VIEW_IDS.put(R.id.filters_button, 21);
        VIEW_IDS.put(R.id.root_content, 22);
        VIEW_IDS.put(R.id.unlock_feature_root, 23);
        VIEW_IDS.put(R.id.unlock_text_view, 24);
        VIEW_IDS.put(R.id.unlock_progress_view, 25);
        VIEW_IDS.put(R.id.card_stack_view, 26);
        VIEW_IDS.put(R.id.root_normal, 10);
        VIEW_IDS.put(R.id.root_loading, 15);
        VIEW_IDS.put(R.id.root_empty, 11);
        VIEW_IDS.put(R.id.center_empty_root, 12);
        VIEW_IDS.put(R.id.empty_text, 13);
        VIEW_IDS.put(R.id.filters_empty_button, 14);
        VIEW_IDS.put(R.id.root_error, 5);
        VIEW_IDS.put(R.id.retry_button, 6);
        VIEW_IDS.put(R.id.error_icon_root, 9);
        VIEW_IDS.put(R.id.error_subtitle, 7);
        VIEW_IDS.put(R.id.error_title, 8);
    }

    public CardStackBinding(View root) {
        // 27 is the slot count, the highest index in VIEW_IDS (26) plus one.
        this(root, mapBindings(null, root, 27, null, VIEW_IDS));
    }

    private CardStackBinding(View root, Object[] bindings) {
        // Each cast must agree with the real view class at that slot in the layout, or
        // construction throws ClassCastException. The order of arguments must follow the base
        // constructor's parameter order.
        super(root, (CardStackView) bindings[26], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[21], (AppCompatButton) bindings[14], (AppCompatImageView) bindings[4],
                (AppCompatButton) bindings[6], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[15],
                (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[23], (LinearProgressIndicator) bindings[25],
                (AppCompatTextView) bindings[24]);
        // Views without a field are still cast so that a mismatching layout fails early
        ConstraintLayout bottomPanel = (ConstraintLayout) bindings[16];
        ConstraintLayout centerEmptyRoot = (ConstraintLayout) bindings[12];
        ConstraintLayout dislikeButtonRoot = (ConstraintLayout) bindings[18];
        AppCompatTextView emptyText = (AppCompatTextView) bindings[13];
        ConstraintLayout errorIconRoot = (ConstraintLayout) bindings[9];
        AppCompatTextView errorSubtitle = (AppCompatTextView) bindings[7];
        AppCompatTextView errorTitle = (AppCompatTextView) bindings[8];
        ConstraintLayout filtersButtonRoot = (ConstraintLayout) bindings[20];
        ConstraintLayout likeButtonRoot = (ConstraintLayout) bindings[19];
        ConstraintLayout rewindButtonRoot = (ConstraintLayout) bindings[17];
        // Removes the binding tags the mapper used to locate slots 0 to 4, leaving those views'
        // tags empty.
        dislikeIcon.setTag((Object) null);
        emptyIcon.setTag((Object) null);
        likeIcon.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        filtersIcon.setTag((Object) null);
        // Registers this binding on the root, so data-binding lookups on that view return this
        // instance.
        root.setTag(BindingTags.dataBinding, this);
        synchronized (this) {
            // Bit 8 forces every view update on the first pass, whatever the input values are.
            this.dirtyFlags = 8;
        }
        // Schedules executeBindings rather than running it now. Values set before the pass runs
        // are read by that same pass.
        requestRebind();
    }

    // Dirty bits: 1 = filtersActive, 2 = genderWoman, 4 = likeEnabled, 8 = everything
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The mask is taken and zeroed under the lock. A setter that runs during the pass
        // therefore sets a fresh bit and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The inputs are copied once, so every view updated in this pass sees the same values.
        boolean filtersActive = this.filtersActive;
        boolean genderWoman = this.genderWoman;
        boolean likeEnabled = this.likeEnabled;
        // 9 is bit 1 plus bit 8, so filters are recomputed when filtersActive changed or on a full
        // pass.
        long filtersFlags = dirtyFlags & 9;
        int dislikeTint = 0;
        int filtersTint;
        if (filtersFlags != 0) {
            if (filtersFlags != 0) {
                // The bits ORed in here and in the two branches below (16 to 2048) only record
                // which value was chosen. The later checks mask with 9, 0xa and 0xc, so those bits
                // never change what is applied.
                dirtyFlags |= filtersActive ? 512l : 256l;
            }
            // Gold when filters are active, gray otherwise; the color is resolved against
            // filtersIcon.
            filtersTint = filtersActive ? getColorFromResource(filtersIcon, R.color.gold) : getColorFromResource(filtersIcon, R.color.text_gray);
        } else {
            filtersTint = 0;
        }
        // 0xa is bit 2 plus bit 8, so genderWoman or a full pass picks the empty-state drawable.
        long genderFlags = dirtyFlags & 0xa;
        Drawable emptyDrawable;
        if (genderFlags != 0) {
            if (genderFlags != 0) {
                dirtyFlags |= genderWoman ? 32l : 16l;
            }
            Context context = emptyIcon.getContext();
            int drawableRes = genderWoman ? R.drawable.icon_no_one_around_woman : R.drawable.icon_no_one_around_man;
            // For example, the first pass has mask 8, and 8 & 0xa = 8. With genderWoman true, the
            // woman drawable is loaded.
            emptyDrawable = AppCompatResources.getDrawable(context, drawableRes);
        } else {
            // Stays null only when this branch is skipped, and the same mask then skips
            // setImageDrawable, so the icon keeps its current drawable.
            emptyDrawable = null;
        }
        // 0xc is bit 4 plus bit 8. likeEnabled true gives red for dislike and green for like;
        // false grays both.
        long likeFlags = dirtyFlags & 0xc;
        int likeTint;
        if (likeFlags != 0) {
            if (likeFlags != 0) {
                dirtyFlags |= likeEnabled ? (128l | 2048l) : (64l | 1024l);
            }
            dislikeTint = likeEnabled ? getColorFromResource(dislikeIcon, R.color.red) : getColorFromResource(dislikeIcon, R.color.text_gray);
            likeTint = likeEnabled ? getColorFromResource(likeIcon, R.color.green) : getColorFromResource(likeIcon, R.color.text_gray);
        } else {
            likeTint = 0;
        }
        // Uses the same mask as likeFlags, so both tints are always computed before they are
        // applied. On a platform below 21 only the enabled state changes.
        if ((0xc & dirtyFlags) != 0) {
            // Tints are set only when android.os.Build.VERSION.SDK_INT is at least 21, while enabled state is updated either
            // way.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                dislikeIcon.setImageTintList(ColorStateList.valueOf(dislikeTint));
                likeIcon.setImageTintList(ColorStateList.valueOf(likeTint));
            }
            // Both icons follow likeEnabled, so turning likes off also disables the dislike icon.
            dislikeIcon.setEnabled(likeEnabled);
            likeIcon.setEnabled(likeEnabled);
        }
        if ((dirtyFlags & 0xa) != 0) {
            emptyIcon.setImageDrawable(emptyDrawable);
        }
        if ((9 & dirtyFlags) != 0) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                filtersIcon.setImageTintList(ColorStateList.valueOf(filtersTint));
            }
            // The filters icon is disabled whenever filtersActive is false.
            filtersIcon.setEnabled(filtersActive);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while a setter's bit, or the initial full-pass bit, is still waiting for
        // executeBindings to consume it.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setLikeEnabled(boolean enabled) {
        // The field is written before the bit is set. The pass that consumes bit 4 takes the same
        // lock, so it reads the new value.
        this.likeEnabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // notifyChange informs observers of this binding; requestRebind then schedules the view
        // update.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setFiltersActive(boolean active) {
        this.filtersActive = active;
        synchronized (this) {
            // Bit 1 makes the next pass retint and re-enable only filtersIcon, unless other bits
            // are also pending.
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
