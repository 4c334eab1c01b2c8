/*
 * Gives the edit-profile screen typed references to the views of
 * R.layout.fragment_edit_user_detail. inflate builds the view tree and hands it to bind, which
 * casts the root to ConstraintLayout and resolves every other field by id through
 * app.binding.required. Apart from the photo list, the photo button, the visibility title,
 * subtitle and switch, the verify button and the loading overlay, the fields come in threes per
 * profile property: a root, a subtitle and a done icon. All fields are vals set once in the
 * constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.sylalor.social.app.valrolix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R
import app.binding.required

/**
 * View binding of R.layout.fragment_edit_user_detail: its root and the views the screen reads, looked up by id.
 */
class FragmentEditUserDetailBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val recyclerViewPhotos: RecyclerView,
    @JvmField val choosePhotoButton: AppCompatButton,
    @JvmField val photosVisibleTitleTextView: AppCompatTextView,
    @JvmField val photosVisibleSubtitleTextView: AppCompatTextView,
    @JvmField val photosVisibleSwitchView: SwitchCompat,
    @JvmField val verifyProfileButton: AppCompatButton,
    @JvmField val editNameRoot: ConstraintLayout,
    @JvmField val editNameSubtitle: AppCompatTextView,
    @JvmField val editNameIconDone: AppCompatImageView,
    @JvmField val editAboutRoot: ConstraintLayout,
    @JvmField val editAboutSubtitle: AppCompatTextView,
    @JvmField val editAboutIconDone: AppCompatImageView,
    @JvmField val editBirthdayRoot: ConstraintLayout,
    @JvmField val editBirthdaySubtitle: AppCompatTextView,
    @JvmField val editBirthdayIconDone: AppCompatImageView,
    @JvmField val editEducationRoot: ConstraintLayout,
    @JvmField val editEducationSubtitle: AppCompatTextView,
    @JvmField val editEducationIconDone: AppCompatImageView,
    @JvmField val editProfessionRoot: ConstraintLayout,
    @JvmField val editProfessionSubtitle: AppCompatTextView,
    @JvmField val editProfessionIconDone: AppCompatImageView,
    @JvmField val editEthnicRoot: ConstraintLayout,
    @JvmField val editEthnicSubtitle: AppCompatTextView,
    @JvmField val editEthnicIconDone: AppCompatImageView,
    @JvmField val editMuslimSchoolRoot: ConstraintLayout,
    @JvmField val editMuslimSchoolSubtitle: AppCompatTextView,
    @JvmField val editMuslimSchoolIconDone: AppCompatImageView,
    @JvmField val editReligiosityRoot: ConstraintLayout,
    @JvmField val editReligiositySubtitle: AppCompatTextView,
    @JvmField val editReligiosityIconDone: AppCompatImageView,
    @JvmField val editHalalRoot: ConstraintLayout,
    @JvmField val editHalalSubtitle: AppCompatTextView,
    @JvmField val editHalalIconDone: AppCompatImageView,
    @JvmField val editAlcoholRoot: ConstraintLayout,
    @JvmField val editAlcoholSubtitle: AppCompatTextView,
    @JvmField val editAlcoholIconDone: AppCompatImageView,
    @JvmField val editMaritalRoot: ConstraintLayout,
    @JvmField val editMaritalSubtitle: AppCompatTextView,
    @JvmField val editMaritalIconDone: AppCompatImageView,
    @JvmField val editChildrenRoot: ConstraintLayout,
    @JvmField val editChildrenSubtitle: AppCompatTextView,
    @JvmField val editChildrenIconDone: AppCompatImageView,
    @JvmField val loadingOverlay: FrameLayout
) : ViewBinding {
    // Narrows ViewBinding's View return type to ConstraintLayout. @JvmField on root stops Kotlin
    // from generating a getRoot() getter for the property, which would clash with this override on
    // the JVM.
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEditUserDetailBinding {
            // Always inflated with attach false: a non-null parent only supplies layout params
            // here. Attaching is done by hand below, because an attaching inflate returns the
            // parent rather than the new view, and bind needs the view itself.
            val view = inflater.inflate(R.layout.fragment_edit_user_detail, parent, false)
            if (attachToParent) {
                // When attachToParent is true but parent is null, the ?. operator skips addView
                // and the view comes back unattached.
                parent?.addView(view)
            }
            // Both entry points end in bind, so a view inflated here and a view bound later are
            // checked against the same id list.
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentEditUserDetailBinding {
            // The cast throws ClassCastException if rootView is not a ConstraintLayout, for
            // example a root taken from another layout.
            val root = rootView as ConstraintLayout
            // Arguments are positional: the id at each place must match the field at the same
            // place in the constructor. A field added or moved there needs its required call added
            // or moved here in step.
            return FragmentEditUserDetailBinding(
                root,
                required(rootView, R.id.recycler_view_photos),
                required(rootView, R.id.choose_photo_button),
                required(rootView, R.id.photos_visible_title_text_view),
                required(rootView, R.id.photos_visible_subtitle_text_view),
                required(rootView, R.id.photos_visible_switch_view),
                required(rootView, R.id.verify_profile_button),
                required(rootView, R.id.edit_name_root),
                required(rootView, R.id.edit_name_subtitle),
                required(rootView, R.id.edit_name_icon_done),
                required(rootView, R.id.edit_about_root),
                required(rootView, R.id.edit_about_subtitle),
                required(rootView, R.id.edit_about_icon_done),
                required(rootView, R.id.edit_birthday_root),
                required(rootView, R.id.edit_birthday_subtitle),
                required(rootView, R.id.edit_birthday_icon_done),
                required(rootView, R.id.edit_education_root),
                required(rootView, R.id.edit_education_subtitle),
                required(rootView, R.id.edit_education_icon_done),
                required(rootView, R.id.edit_profession_root),
                required(rootView, R.id.edit_profession_subtitle),
                required(rootView, R.id.edit_profession_icon_done),
                required(rootView, R.id.edit_ethnic_root),
                required(rootView, R.id.edit_ethnic_subtitle),
                required(rootView, R.id.edit_ethnic_icon_done),
                required(rootView, R.id.edit_muslim_school_root),
                required(rootView, R.id.edit_muslim_school_subtitle),
                required(rootView, R.id.edit_muslim_school_icon_done),
                required(rootView, R.id.edit_religiosity_root),
                required(rootView, R.id.edit_religiosity_subtitle),
                required(rootView, R.id.edit_religiosity_icon_done),
                required(rootView, R.id.edit_halal_root),
                required(rootView, R.id.edit_halal_subtitle),
                required(rootView, R.id.edit_halal_icon_done),
                required(rootView, R.id.edit_alcohol_root),
                required(rootView, R.id.edit_alcohol_subtitle),
                required(rootView, R.id.edit_alcohol_icon_done),
                required(rootView, R.id.edit_marital_root),
                required(rootView, R.id.edit_marital_subtitle),
                required(rootView, R.id.edit_marital_icon_done),
                required(rootView, R.id.edit_children_root),
                required(rootView, R.id.edit_children_subtitle),
                required(rootView, R.id.edit_children_icon_done),
                required(rootView, R.id.loading_overlay)
            )
        }
    }
}
