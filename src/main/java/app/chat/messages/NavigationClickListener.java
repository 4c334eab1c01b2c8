/*
 * Click listener whose branch is chosen by the actionId fixed at construction. Ids 0 to 14 each
 * read a value or Companion from a holder, dialog or screen class. Ids 15 to 18 read
 * PremiumFragment.Companion, and every other id reads SettingsFragment.INITIAL_VALUE. Nothing is
 * done with any of the values, and the clicked view is never used.
 */
package app.chat.messages;

import android.view.View;

import com.sylalor.social.app.valrolix.fragments.MessagesFragment;
import com.sylalor.social.app.valrolix.fragments.PremiumFragment;
import com.sylalor.social.app.valrolix.fragments.SettingsFragment;

import app.ui.BlockUserDialogFactory;
import app.ui.TutorialDislikeDialogFragment;
import app.ui.TutorialLikeDialogFragment;
import app.ui.PhotoGalleryChoiceDialogFragment;
import app.ui.ReportUserDialogFragment;
import app.ui.TravelInfoDialog;
import app.ui.UserInfoDialogCompanion;

import app.ui2.CreateProfileFragment;
import app.ui2.InfoFillingPropertyFragment;
import app.ui2.LikesFragment;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built, so a given listener object runs the same branch on every
     * click.
     */
    public final int actionId;

    public NavigationClickListener(int actionId) {
        this.actionId = actionId;
    }
    
    // Every action only reads a static value and has no further effect
    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                // Ids 0 and 1 read the same field, so the two ids behave identically.
                int value = BasicViewHolder.UNSET_POSITION;
                return;
            }
            case 1: {
                int value = BasicViewHolder.UNSET_POSITION;
                return;
            }
            case 2: {
                // Ids 2 to 5 read a static field from one of four message holder classes.
                int value = MessageGiphyHolder.DEFAULT_VIEW_TYPE;
                return;
            }
            case 3: {
                int value = MessagePhotoViewHolder.FIRST_INDEX;
                return;
            }
            case 4: {
                int value = GiphyMessageHolder.$stable;
                return;
            }
            case 5: {
                int value = PhotoMessageHolder.$stable;
                return;
            }
            case 6: {
                // Id 6 reads a key value from the gallery choice dialog.
                int value = PhotoGalleryChoiceDialogFragment.DEFAULT_KEY;
                return;
            }
            case 7: {
                // Ids 7 to 10 each fetch one dialog's Companion object and drop it.
                ReportUserDialogFragment.Companion companion = ReportUserDialogFragment.Companion;
                return;
            }
            case 8: {
                TravelInfoDialog.Companion companion = TravelInfoDialog.Companion;
                return;
            }
            case 9: {
                TutorialDislikeDialogFragment.Companion companion = TutorialDislikeDialogFragment.Companion;
                return;
            }
            case 10: {
                TutorialLikeDialogFragment.Companion companion = TutorialLikeDialogFragment.Companion;
                return;
            }
            case 11: {
                // Ids 11 to 14 read an initial or default value from one fragment each.
                int value = CreateProfileFragment.initialState;
                return;
            }
            case 12: {
                int value = InfoFillingPropertyFragment.DEFAULT_INDEX;
                return;
            }
            case 13: {
                int value = LikesFragment.ZERO;
                return;
            }
            case 14: {
                int value = MessagesFragment.INITIAL_POSITION;
                return;
            }
            // Cases 15 to 18 all read the same companion, so their order here does not matter.
            case 18: {
                PremiumFragment.Companion companion = PremiumFragment.Companion;
                return;
            }
            case 17: {
                PremiumFragment.Companion companion = PremiumFragment.Companion;
                return;
            }
            case 16: {
                PremiumFragment.Companion companion = PremiumFragment.Companion;
                return;
            }
            case 15: {
                PremiumFragment.Companion companion = PremiumFragment.Companion;
                return;
            }
            // Any id that is not listed, such as 19 or -1, lands here, so an unknown action never
            // throws.
            default: {
                int value = SettingsFragment.INITIAL_VALUE;
                return;
            }

        }
    }
}
