/*
 * Shows one onboarding step at a time in a ViewPager2 that has exactly one page. The fragment for
 * that page is chosen from currentStep. Item ids are the step's ordinal. After currentStep changes
 * and the adapter is notified, the old page's id fails containsItem, so FragmentStateAdapter drops
 * that fragment and asks createFragment for the new step. The steps map to a verification page, a
 * photo page, three choice pages, seven profile-info pages and a final section page.
 */
package app.chat.messages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.NoWhenBranchMatchedException;

import app.ui2.DialogCompanion;
import app.ui2.ProfileChoiceType;
import app.ui2.ProfileInfoChoiceFragment;
import app.ui2.ProfileInfoPagerFragment;
import app.ui2.ProfileInfoPhotosFragment;
import app.ui2.ProfileResultState;
import app.ui2.ProfileSectionFragment;
import app.ui2.StateChoiceDialogFactory;
import app.ui2.VerifyPagerFragment;

public final class OnboardingPagerAdapter extends FragmentStateAdapter {
    /**
     * This is public and mutable. Assigning it does not refresh the pager by itself; the adapter
     * has to be notified before the new step is shown. It starts at VERIFY.
     */
    public PromptType currentStep;

    public OnboardingPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.currentStep = PromptType.VERIFY;
    }

    @Override
    public final int getItemCount() {
        // There is always exactly one page; a step change swaps what that page shows instead of
        // adding pages.
        return 1;
    }

    // The single page is identified by the current step, so a new step replaces the page
    @Override
    public final long getItemId(int position) {
        return (long)this.currentStep.ordinal();
    }

    @Override
    public final boolean containsItem(long itemId) {
        // With currentStep at ordinal 4, only id 4 is kept, and a fragment saved under id 3 for
        // the previous step is discarded.
        return itemId == (long)this.currentStep.ordinal();
    }

    @Override
    public final Fragment createFragment(int position) {
        StateChoiceDialogFactory stateChoiceDialogFactory;
        ProfileChoiceType profileChoiceType;
        // The switch is on the ordinal, so each case follows the declaration order of PromptType.
        // Reordering its constants changes which fragment a step gets.
        switch (this.currentStep.ordinal()) {
            case 0: {
                return new VerifyPagerFragment();
            }
            case 1: {
                return new ProfileInfoPhotosFragment();
            }
            case 2: {
                // Ordinals 2 to 4 build the choice fragment through the same companion factory and
                // differ only in the ProfileChoiceType they pass.
                stateChoiceDialogFactory = ProfileInfoChoiceFragment.Companion;
                profileChoiceType = ProfileChoiceType.HALAL;
                stateChoiceDialogFactory.getClass();
                return StateChoiceDialogFactory.newInstance(profileChoiceType);
            }
            case 3: {
                stateChoiceDialogFactory = ProfileInfoChoiceFragment.Companion;
                profileChoiceType = ProfileChoiceType.ALCOHOL;
                stateChoiceDialogFactory.getClass();
                return StateChoiceDialogFactory.newInstance(profileChoiceType);
            }
            case 4: {
                stateChoiceDialogFactory = ProfileInfoChoiceFragment.Companion;
                profileChoiceType = ProfileChoiceType.CHILDREN;
                stateChoiceDialogFactory.getClass();
                return StateChoiceDialogFactory.newInstance(profileChoiceType);
            }
            case 5: {
                // Ordinals 5 to 11 use ProfileInfoPagerFragment's companion and differ only in the
                // ProfileResultState they pass.
                DialogCompanion companion = ProfileInfoPagerFragment.companion;
                ProfileResultState profileResultState = ProfileResultState.ABOUT;
                companion.getClass();
                return DialogCompanion.newInstance(profileResultState);
            }
            case 6: {
                DialogCompanion companion = ProfileInfoPagerFragment.companion;
                ProfileResultState profileResultState = ProfileResultState.MARITAL_STATUS;
                companion.getClass();
                return DialogCompanion.newInstance(profileResultState);
            }
            case 7: {
                DialogCompanion companion = ProfileInfoPagerFragment.companion;
                ProfileResultState profileResultState = ProfileResultState.MUSLIM_SCHOOL;
                companion.getClass();
                return DialogCompanion.newInstance(profileResultState);
            }
            case 8: {
                DialogCompanion companion = ProfileInfoPagerFragment.companion;
                ProfileResultState profileResultState = ProfileResultState.EDUCATION;
                companion.getClass();
                return DialogCompanion.newInstance(profileResultState);
            }
            case 9: {
                DialogCompanion companion = ProfileInfoPagerFragment.companion;
                ProfileResultState profileResultState = ProfileResultState.PROFESSION;
                companion.getClass();
                return DialogCompanion.newInstance(profileResultState);
            }
            case 10: {
                DialogCompanion companion = ProfileInfoPagerFragment.companion;
                ProfileResultState profileResultState = ProfileResultState.RELIGIOUS_STATUS;
                companion.getClass();
                return DialogCompanion.newInstance(profileResultState);
            }
            case 11: {
                DialogCompanion companion = ProfileInfoPagerFragment.companion;
                ProfileResultState profileResultState = ProfileResultState.ETHNIC;
                companion.getClass();
                return DialogCompanion.newInstance(profileResultState);
            }
            case 12: {
                // Ordinal 12 is the last step handled.
                return new ProfileSectionFragment();
            }
        }
        // An ordinal above 12 reaches this line and throws, so every new PromptType constant needs
        // a matching case.
        throw new NoWhenBranchMatchedException();
    }
}
