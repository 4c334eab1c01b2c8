package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.sylalor.social.app.valrolix.customviews.CustomConstraintLayout;

/**
 * Holds the views of the chat screen. Every field is final and set once, so a view replaced later
 * in the hierarchy is not seen here.
 */
public final class ChatScreenBinding {
    public final ConstraintLayout root;

    public final AppCompatTextView titleText;

    public final AppCompatImageView backIcon;

    public final ConstraintLayout filterRoot;

    public final Chip firstChip;

    public final Chip secondChip;

    public final Chip thirdChip;

    public final Chip fourthChip;

    public final Chip fifthChip;

    public final Chip sixthChip;

    public final AppCompatImageView firstIcon;

    public final AppCompatTextView firstLabel;

    public final Chip seventhChip;

    public final AppCompatImageView secondIcon;

    public final AppCompatTextView secondLabel;

    public final ConstraintLayout firstSection;

    public final AppCompatTextView thirdLabel;

    public final ConstraintLayout secondSection;

    public final ConstraintLayout thirdSection;

    public final ConstraintLayout fourthSection;

    public final ConstraintLayout fifthSection;

    public final ConstraintLayout sixthSection;

    public final ConstraintLayout seventhSection;

    public final ConstraintLayout eighthSection;

    public final ConstraintLayout ninthSection;

    public final TabLayout tabLayout;

    public final AppCompatTextView fourthLabel;

    public final AppCompatTextView fifthLabel;

    public final Chip eighthChip;

    public final AppCompatImageView thirdIcon;

    public final ViewPager2 viewPager;

    public final CustomConstraintLayout customRoot;

    /**
     * Arguments are assigned strictly in parameter order. Many neighbours share a type, so a
     * misordered call still compiles, for example secondChip passed as thirdChip. Chips, labels,
     * icons and sections are numbered by their position in this list.
     */
    public ChatScreenBinding(ConstraintLayout root, AppCompatTextView titleText,
            AppCompatImageView backIcon, ConstraintLayout filterRoot, Chip firstChip,
            Chip secondChip, Chip thirdChip, Chip fourthChip, Chip fifthChip, Chip sixthChip,
            AppCompatImageView firstIcon, AppCompatTextView firstLabel, Chip seventhChip,
            AppCompatImageView secondIcon, AppCompatTextView secondLabel, ConstraintLayout firstSection,
            AppCompatTextView thirdLabel, ConstraintLayout secondSection, ConstraintLayout thirdSection,
            ConstraintLayout fourthSection, ConstraintLayout fifthSection, ConstraintLayout sixthSection,
            ConstraintLayout seventhSection, ConstraintLayout eighthSection, ConstraintLayout ninthSection,
            TabLayout tabLayout, AppCompatTextView fourthLabel, AppCompatTextView fifthLabel,
            Chip eighthChip, AppCompatImageView thirdIcon, ViewPager2 pager,
            CustomConstraintLayout layout) {
        this.root = root;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.filterRoot = filterRoot;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.fourthChip = fourthChip;
        this.fifthChip = fifthChip;
        this.sixthChip = sixthChip;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.seventhChip = seventhChip;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
        this.firstSection = firstSection;
        this.thirdLabel = thirdLabel;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.sixthSection = sixthSection;
        this.seventhSection = seventhSection;
        this.eighthSection = eighthSection;
        this.ninthSection = ninthSection;
        this.tabLayout = tabLayout;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.eighthChip = eighthChip;
        this.thirdIcon = thirdIcon;
        // The pager and layout parameters are stored as viewPager and customRoot.
        this.viewPager = pager;
        this.customRoot = layout;
    }

    /**
     * Returns the outer ConstraintLayout, not customRoot.
     */
    public View getRoot() {
        return root;
    }
}
