/*
 * Holds the views of the user-detail screen. bind looks up thirty-one views by id under the given
 * root, casts the root itself to ConstraintLayout and passes everything to the constructor, which
 * stores each reference in a final field. The getters return those fields under names that follow
 * the layout ids; for example, getDislikeButton returns firstIcon. tabLayout, viewPager and
 * customRoot have no getters and are read from their fields directly.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.sylalor.social.app.valrolix.customviews.CustomConstraintLayout;
import static app.binding.RequiredView.required;
import com.sylalor.social.app.valrolix.R;

public final class ChatScreenBinding {
    /**
     * The top view itself, cast from the View passed to bind rather than looked up by id.
     */
    public final ConstraintLayout root;

    /**
     * Bound from R.id.about_subtitle_text and returned by getAboutSubtitleText.
     */
    public final AppCompatTextView titleText;

    /**
     * Bound from R.id.back_button.
     */
    public final AppCompatImageView backIcon;

    /**
     * Bound from R.id.bottom_panel_root.
     */
    public final ConstraintLayout filterRoot;

    /**
     * firstChip to sixthChip hold chip_1 to chip_6 in order, so the ordinal in each field name
     * matches the number in its id.
     */
    public final Chip firstChip;

    public final Chip secondChip;

    public final Chip thirdChip;

    public final Chip fourthChip;

    public final Chip fifthChip;

    public final Chip sixthChip;

    /**
     * Bound from R.id.dislike_button.
     */
    public final AppCompatImageView firstIcon;

    /**
     * Bound from R.id.education_text_subtitle.
     */
    public final AppCompatTextView firstLabel;

    /**
     * Bound from R.id.ethnic_root; it comes seventh among the chips in constructor order, although
     * its id has no number.
     */
    public final Chip seventhChip;

    /**
     * Bound from R.id.like_button.
     */
    public final AppCompatImageView secondIcon;

    /**
     * Bound from R.id.profession_text_subtitle.
     */
    public final AppCompatTextView secondLabel;

    /**
     * firstSection to ninthSection take report_root_view, root_about_me, root_content,
     * root_education, root_loading, root_other_info, root_profession, root_profession_education
     * and root_verified_icon, in that order.
     */
    public final ConstraintLayout firstSection;

    /**
     * Bound from R.id.report_text_view.
     */
    public final AppCompatTextView thirdLabel;

    public final ConstraintLayout secondSection;

    public final ConstraintLayout thirdSection;

    public final ConstraintLayout fourthSection;

    public final ConstraintLayout fifthSection;

    public final ConstraintLayout sixthSection;

    public final ConstraintLayout seventhSection;

    public final ConstraintLayout eighthSection;

    public final ConstraintLayout ninthSection;

    /**
     * Bound from R.id.tab_layout; no getter returns it.
     */
    public final TabLayout tabLayout;

    /**
     * Bound from R.id.text_age.
     */
    public final AppCompatTextView fourthLabel;

    /**
     * Bound from R.id.text_name.
     */
    public final AppCompatTextView fifthLabel;

    /**
     * Bound from R.id.travel_root.
     */
    public final Chip eighthChip;

    /**
     * Bound from R.id.user_country_icon.
     */
    public final AppCompatImageView thirdIcon;

    /**
     * Bound from R.id.view_pager and passed in as the constructor's pager parameter.
     */
    public final ViewPager2 viewPager;

    /**
     * Bound from R.id.view_pager_touch_root and passed in as the constructor's layout parameter.
     */
    public final CustomConstraintLayout customRoot;

    /**
     * The parameters are stored by position with no checks. bind fills them in the order v0 to
     * v30, and many of them share a type. Swapping two parameters of the same type would still
     * compile, but it would quietly attach the wrong views to the fields.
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
        this.viewPager = pager;
        this.customRoot = layout;
    }

    /**
     * Returns the same object as the public root field, typed as View.
     */
    public View getRoot() {
        return root;
    }

    public AppCompatTextView getAboutSubtitleText() {
        return titleText;
    }

    public AppCompatImageView getBackButton() {
        return backIcon;
    }

    public ConstraintLayout getBottomPanelRoot() {
        return filterRoot;
    }

    public Chip getChip1() {
        return firstChip;
    }

    public Chip getChip2() {
        return secondChip;
    }

    public Chip getChip3() {
        return thirdChip;
    }

    public Chip getChip4() {
        return fourthChip;
    }

    public Chip getChip5() {
        return fifthChip;
    }

    public Chip getChip6() {
        return sixthChip;
    }

    public AppCompatImageView getDislikeButton() {
        return firstIcon;
    }

    public AppCompatTextView getEducationTextSubtitle() {
        return firstLabel;
    }

    public Chip getEthnicRoot() {
        return seventhChip;
    }

    public AppCompatImageView getLikeButton() {
        return secondIcon;
    }

    public AppCompatTextView getProfessionTextSubtitle() {
        return secondLabel;
    }

    public ConstraintLayout getReportRootView() {
        return firstSection;
    }

    public AppCompatTextView getReportTextView() {
        return thirdLabel;
    }

    public ConstraintLayout getRootAboutMe() {
        return secondSection;
    }

    public ConstraintLayout getRootContent() {
        return thirdSection;
    }

    public ConstraintLayout getRootEducation() {
        return fourthSection;
    }

    public ConstraintLayout getRootLoading() {
        return fifthSection;
    }

    public ConstraintLayout getRootOtherInfo() {
        return sixthSection;
    }

    public ConstraintLayout getRootProfession() {
        return seventhSection;
    }

    public ConstraintLayout getRootProfessionEducation() {
        return eighthSection;
    }

    public ConstraintLayout getRootVerifiedIcon() {
        return ninthSection;
    }

    public AppCompatTextView getTextAge() {
        return fourthLabel;
    }

    public AppCompatTextView getTextName() {
        return fifthLabel;
    }

    public Chip getTravelRoot() {
        return eighthChip;
    }

    public AppCompatImageView getUserCountryIcon() {
        return thirdIcon;
    }

    /** Looks up the views of R.layout.fragment_user_detail. */
    public static ChatScreenBinding bind(View root) {
        // Each lookup passes the root and one id to required. The order of these lines fixes the
        // v-index of each view, and that order must stay aligned with the constructor's parameter
        // order.
        AppCompatTextView v0 = required(root, R.id.about_subtitle_text);
        AppCompatImageView v1 = required(root, R.id.back_button);
        ConstraintLayout v2 = required(root, R.id.bottom_panel_root);
        Chip v3 = required(root, R.id.chip_1);
        Chip v4 = required(root, R.id.chip_2);
        Chip v5 = required(root, R.id.chip_3);
        Chip v6 = required(root, R.id.chip_4);
        Chip v7 = required(root, R.id.chip_5);
        Chip v8 = required(root, R.id.chip_6);
        AppCompatImageView v9 = required(root, R.id.dislike_button);
        AppCompatTextView v10 = required(root, R.id.education_text_subtitle);
        Chip v11 = required(root, R.id.ethnic_root);
        AppCompatImageView v12 = required(root, R.id.like_button);
        AppCompatTextView v13 = required(root, R.id.profession_text_subtitle);
        ConstraintLayout v14 = required(root, R.id.report_root_view);
        AppCompatTextView v15 = required(root, R.id.report_text_view);
        ConstraintLayout v16 = required(root, R.id.root_about_me);
        ConstraintLayout v17 = required(root, R.id.root_content);
        ConstraintLayout v18 = required(root, R.id.root_education);
        ConstraintLayout v19 = required(root, R.id.root_loading);
        ConstraintLayout v20 = required(root, R.id.root_other_info);
        ConstraintLayout v21 = required(root, R.id.root_profession);
        ConstraintLayout v22 = required(root, R.id.root_profession_education);
        ConstraintLayout v23 = required(root, R.id.root_verified_icon);
        TabLayout v24 = required(root, R.id.tab_layout);
        AppCompatTextView v25 = required(root, R.id.text_age);
        AppCompatTextView v26 = required(root, R.id.text_name);
        Chip v27 = required(root, R.id.travel_root);
        AppCompatImageView v28 = required(root, R.id.user_country_icon);
        ViewPager2 v29 = required(root, R.id.view_pager);
        CustomConstraintLayout v30 = required(root, R.id.view_pager_touch_root);
        // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
        // ClassCastException here.
        return new ChatScreenBinding((ConstraintLayout) root, v0, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17, v18, v19, v20, v21, v22, v23, v24, v25, v26, v27, v28, v29, v30);
    }
}
