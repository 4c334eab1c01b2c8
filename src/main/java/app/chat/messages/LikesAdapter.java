/*
 * Shows the users who liked the current profile as a list: a header row at position 0, then rows
 * of two user cards each, plus one trailing loading row when showHeader is on. getItemCount and
 * getItemViewType map positions to these row types. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills a pair row from items at indexes 2*(position-1) and the next
 * one. Whether the profile manager's isVerified returns true decides most of each card's content:
 * name, age, demonym, flag and badge appear only then, and a photo is left unblurred only then.
 * Callers replace data through setItems and setShowHeader, which both trigger a full rebind. They
 * register click handlers by key in the listeners map, which is handed to each filled card's click
 * dispatcher.
 */
package app.chat.messages;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.data.user.Country;
import com.sylalor.social.app.valrolix.data.user.VerifyStatus;

import android.graphics.Bitmap;
import androidx.core.content.res.ResourcesCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.RequestOptions;
import androidx.viewbinding.ViewBindings;
import app.callbacks.CookieManager;
import app.callbacks.ProfileManager;
import app.prefs.AppPreferences;
import app.country.WhoLikesMeUser;
import app.ui2.WhoLikesMeUserClickHandler;
import app.country.CountryCodeConverter;
import app.country.EthnicUtilsKt;
import app.binding.LargeItemBinding;
import app.binding.TextOnlyBinding;
import app.binding.RootOnlyAltBinding;
import jp.wasabeef.glide.transformations.BlurTransformation;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Row types used throughout: 3 is the header at position 0, 1 is a row of up to two users, and 2
 * is the loading row; onCreateViewHolder treats any type other than 1 and 3 as the loading row.
 */
public final class LikesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the query string appended to each photo URL; while getCookieQuery returns null, no
     * photo is requested.
     */
    public final CookieManager amazonCookies;
    /**
     * Its isVerified result gates names, ages, demonyms, flags, badges, unblurred photos and the
     * counted header text.
     */
    public final ProfileManager myProfile;
    /**
     * Read only for the user's gender, which picks the demonym form.
     */
    public final AppPreferences sharedPrefs;
    /**
     * Adds one extra row after the pair rows; change it through setShowHeader so the list is
     * redrawn.
     */
    public boolean showHeader;
    /**
     * setItems replaces this with a copy; the row count and the pairing of users into rows are
     * derived from its size.
     */
    public ArrayList<WhoLikesMeUser> items;
    /**
     * Click handlers by string key, passed to each filled card's ListenerDispatcher at bind time.
     */
    public final HashMap listeners;
    public static final TransitionHelper Companion = TransitionHelper.INSTANCE;

    /**
     * Starts with no items, no listeners and showHeader false, so the first count is 1: just the
     * header row.
     */
    public LikesAdapter(final ProfileManager myProfile, final CookieManager amazonCookies, final AppPreferences sharedPrefs) {
        this.myProfile = myProfile;
        this.amazonCookies = amazonCookies;
        this.sharedPrefs = sharedPrefs;
        this.items = new ArrayList<>();
        this.listeners = new HashMap<>();
    }

    @Override
    public final int getItemCount() {
        // The integer division happens before the float conversion, so the floor that follows
        // changes nothing; 5 items give 2.
        final float countCombined = items.size() / 2;
        // Rows are the pairs rounded up, plus one for the header at position 0; 5 items give 2 + 1
        // + 1 = 4.
        int result = (int) (Math.floor(countCombined) + items.size() % 2 + 1);
        // The extra row lands after the last pair row, where getItemViewType gives it type 2; with
        // 5 items and showHeader on, the count is 5.
        if (showHeader) result++;
        return result;
    }

    @Override
    public final int getItemViewType(int position) {
        // count is the number of pair rows, with items rounded up to whole pairs: 5 items give 3
        // and 0 items give 0.
        float count = (float) Math.floor(items.size() / 2) + items.size() % 2;
        // Position 0 is always the header (3), positions 1 to count are pair rows (1), and
        // anything later is the loading row (2); with 5 items, position 4 is type 2.
        return (position == 0) ? 3 : (position <= count) ? 1 : 2;
    }

    /** Registers an item click handler under key; a later one under the same key replaces it. */
    public final void addListener(String key, WhoLikesMeUserClickHandler listener) {
        listeners.put(key, listener);
    }

    /**
     * Removing a key that is absent does nothing.
     */
    public final void removeListener(String key) {
        listeners.remove(key);
    }

    public final void setShowHeader(boolean show) {
        // Comparing first means that setting the current value causes no rebind.
        if (showHeader != show) {
            showHeader = show;
            notifyDataSetChanged();
        }
    }

    public final void setItems(ArrayList<WhoLikesMeUser> list) {
        // Copies the list, so later changes to the caller's list do not show until setItems is
        // called again; a null list throws.
        items = new ArrayList<>(list);
        // A full rebind is used because both the row count and every pairing can shift.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CookieManager cookies = amazonCookies;
        final ProfileManager profile = myProfile;

        if (holder instanceof BasicViewHolder) {
            WhoLikesMeUser item_left = null;
            WhoLikesMeUser item_right = null;
            // Position p shows items 2(p-1) and 2(p-1)+1, so position 1 holds items 0 and 1.
            int position_left = (position - 1) * 2;
            if (position_left < items.size()) {
                item_left = items.get(position_left);
            }
            // On the last row of an odd list, for example 5 items at position 3, the left index 4
            // exists and the right index 5 does not, so the right slot stays empty.
            int position_right = (position - 1) * 2 + 1;
            if (position_right < items.size()) {
                item_right = items.get(position_right);
            }

            BasicViewHolder basicHolder = (BasicViewHolder) holder;
            LargeItemBinding binding = basicHolder.binding;

            final HashMap listeners = this.listeners;
            final CookieManager amazonPublicCookiesSingleton = cookies;
            final ProfileManager myProfileSingleton = profile;
            final AppPreferences sharedPreferencesData = sharedPrefs;

            // ALL keeps both the downloaded source and the transformed result in Glide's disk
            // cache.
            DiskCacheStrategy signature = DiskCacheStrategy.ALL;

            if (item_left != null) {
                // left side
                binding.containerOne.setVisibility(View.VISIBLE);

                // left photo: extra CornerRadiusTransform unless isVerified() and isSaved is unset or false
                MultiTransformation<Bitmap> transformOptions;
                // The photo stays sharp only when the viewer is verified and the liker's isSaved
                // is not TRUE; otherwise it is blurred with radius 25 and sampling 4 before the
                // centre crop. For example, a verified viewer still sees a blur when isSaved is
                // TRUE.
                if (myProfileSingleton.isVerified() && (item_left.isSaved == null || Boolean.FALSE.equals(item_left.isSaved))) {
                    transformOptions = new MultiTransformation<>(new CenterCrop());
                } else {
                    transformOptions = new MultiTransformation<>(new BlurTransformation(25, 4), new CenterCrop());
                }
                // The age is shown only together with a username, because ageText is used only in
                // that branch; an unverified viewer gets an empty name line.
                String ageText = "";
                if (item_left.age != null && myProfileSingleton.isVerified()) {
                    ageText = ", " + item_left.age;
                }
                if (item_left.username != null && myProfileSingleton.isVerified()) {
                    binding.textThree.setText(item_left.username + ageText);
                } else {
                    binding.textThree.setText("");
                }

                // left ethnic
                if (item_left.ethnicity != null && myProfileSingleton.isVerified()) {
                    binding.textOne.setVisibility(View.VISIBLE);
                    // Gender is compared case-insensitively: any value other than f, including
                    // null, picks the f demonym form, and f picks the m form.
                    if (!StringsKt.equals(sharedPreferencesData.getUserGender(), "f", true)) {
                        binding.textOne.setText(EthnicUtilsKt.getDemonym(binding.textOne.getContext(), item_left.ethnicity, "f"));
                    } else {
                        binding.textOne.setText(EthnicUtilsKt.getDemonym(binding.textOne.getContext(), item_left.ethnicity, "m"));
                    }
                } else {
                    binding.textOne.setVisibility(View.GONE);
                }

                // left country flag
                Country country = CountryCodeConverter.fromIso3Code((item_left.headline == null ? "" : item_left.headline));
                if (country != null && myProfileSingleton.isVerified()) {
                    binding.imageOne.setVisibility(View.VISIBLE);
                    Resources locale_r = binding.imageOne.getContext().getResources();
                    binding.imageOne.setImageDrawable(ResourcesCompat.getDrawable(locale_r, CountryCodeConverter.getFlagResource(country), null));
                } else {
                    binding.imageOne.setVisibility(View.GONE);
                }

                // left verified badge
                binding.imageFive.setVisibility(View.GONE);
                binding.containerThree.setVisibility(View.GONE);
                if (myProfileSingleton.isVerified() && item_left.verifyStatus != null && item_left.verifyStatus == VerifyStatus.VERIFIED) {
                    binding.containerThree.setVisibility(View.VISIBLE);
                    binding.imageFive.setVisibility(View.VISIBLE);
                }

                // left photo
                binding.imageThree.setClipToOutline(true);
                // Clears an earlier user's photo from the recycled view before the asynchronous
                // load, and keeps it empty when no load starts.
                binding.imageThree.setImageResource(android.R.color.transparent);

                // left photo cover
                binding.dividerOne.setVisibility(View.GONE);
                // Loads only when a first photo exists with a URL and a cookie query is available;
                // the request URL is that photo's URL with the query appended, and it is
                // cross-faded in.
                if (item_left.photos.size() > 0 && item_left.photos.get(0).url != null && amazonPublicCookiesSingleton.getCookieQuery() != null) {
                    String gen = Intrinsics.stringPlus(item_left.photos.get(0).url, amazonPublicCookiesSingleton.getCookieQuery());
                    Glide.with(binding.imageThree.getContext()).load(gen).diskCacheStrategy(signature).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(transformOptions)).listener(new BottomShadow1Listener(basicHolder)).into(binding.imageThree);
                }

                binding.containerOne.setClipToOutline(true);
                // The dispatcher is given the listener map, this item and side 0 for the left
                // card; the right card uses side 1.
                binding.containerOne.setOnClickListener(new ListenerDispatcher(listeners, item_left, 0));
            } else {
                // INVISIBLE rather than GONE keeps the slot's space, so the row layout does not
                // shift.
                binding.containerOne.setVisibility(View.INVISIBLE);
                binding.containerOne.setClipToOutline(true);
                // Even an empty slot gets a click listener: a NavigationClickListener with its
                // side index.
                binding.containerOne.setOnClickListener(new NavigationClickListener(0));
            }

            if (item_right != null) {
                // right side: extra CornerRadiusTransform unless isVerified() and isSaved is unset or false
                MultiTransformation<Bitmap> transformOptions;
                // Same blur rule as the left card.
                if (myProfileSingleton.isVerified() && (item_right.isSaved == null || Boolean.FALSE.equals(item_right.isSaved))) {
                    transformOptions = new MultiTransformation<>(new CenterCrop());
                } else {
                    transformOptions = new MultiTransformation<>(new BlurTransformation(25, 4), new CenterCrop());
                }
                binding.containerTwo.setVisibility(View.VISIBLE);

                // right name
                String ageText = "";
                if (item_right.age != null && myProfileSingleton.isVerified()) {
                    ageText = ", " + item_right.age;
                }
                if (item_right.username != null && myProfileSingleton.isVerified()) {
                    binding.textFour.setText(item_right.username + ageText);
                } else {
                    binding.textFour.setText("");
                }

                // right ethnic
                if (item_right.ethnicity != null && myProfileSingleton.isVerified()) {
                    binding.textTwo.setVisibility(View.VISIBLE);
                    // Same opposite-form demonym rule as the left card.
                    if (!StringsKt.equals(sharedPreferencesData.getUserGender(), "f", true)) {
                        binding.textTwo.setText(EthnicUtilsKt.getDemonym(binding.textTwo.getContext(), item_right.ethnicity, "f"));
                    } else {
                        binding.textTwo.setText(EthnicUtilsKt.getDemonym(binding.textTwo.getContext(), item_right.ethnicity, "m"));
                    }
                } else {
                    binding.textTwo.setVisibility(View.GONE);
                }

                // right country flag
                Country country = CountryCodeConverter.fromIso3Code((item_right.headline != null ? item_right.headline : ""));
                if (country != null && myProfileSingleton.isVerified()) {
                    binding.imageTwo.setVisibility(View.VISIBLE);
                    Resources locale_r = binding.imageTwo.getContext().getResources();
                    binding.imageTwo.setImageDrawable(ResourcesCompat.getDrawable(locale_r, CountryCodeConverter.getFlagResource(country), null));
                } else {
                    binding.imageTwo.setVisibility(View.GONE);
                }

                // right verified badge
                binding.imageSix.setVisibility(View.GONE);
                binding.containerFour.setVisibility(View.GONE);
                // Same reset-then-show badge handling as the left card.
                if (myProfileSingleton.isVerified() && item_right.verifyStatus != null && item_right.verifyStatus == VerifyStatus.VERIFIED) {
                    binding.imageSix.setVisibility(View.VISIBLE);
                    binding.containerFour.setVisibility(View.VISIBLE);
                }

                // right photo
                binding.imageFour.setClipToOutline(true);
                binding.imageFour.setImageResource(android.R.color.transparent);

                // right photo cover
                binding.dividerTwo.setVisibility(View.GONE);
                // Same load conditions as the left photo, with BottomShadow2Listener given the
                // holder.
                if (item_right.photos.size() > 0 && item_right.photos.get(0).url != null && amazonPublicCookiesSingleton.getCookieQuery() != null) {
                    String gen = Intrinsics.stringPlus(item_right.photos.get(0).url, amazonPublicCookiesSingleton.getCookieQuery());
                    Glide.with(binding.imageFour.getContext()).load(gen).diskCacheStrategy(signature).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(transformOptions)).listener(new BottomShadow2Listener(basicHolder)).into(binding.imageFour);
                }

                binding.containerTwo.setClipToOutline(true);
                binding.containerTwo.setOnClickListener(new ListenerDispatcher(listeners, item_right, 1));
            } else {
                // This branch is reached for the right slot of the last row when items has an odd
                // size.
                binding.containerTwo.setVisibility(View.INVISIBLE);
                binding.containerTwo.setClipToOutline(true);
                binding.containerTwo.setOnClickListener(new NavigationClickListener(1));
            }
        } else if (holder instanceof PlaceholderViewHolder) {
            // Loading rows have nothing to bind.
            PlaceholderViewHolder ldg = (PlaceholderViewHolder) holder;
        } else if (holder instanceof FreePremiumTypingViewHolder) {
            FreePremiumTypingViewHolder ftp = (FreePremiumTypingViewHolder) holder;
            // The header count is the full number of items, not the number of rows.
            int count = items.size();
            ProfileManager myProfile = this.myProfile;
            if (myProfile.isVerified()) {
                // Verified viewers get the plural header, with count used both as the quantity and
                // as the string argument; both strings are parsed as HTML in legacy mode (flag 0),
                // which needs API 24.
                String premiumText = ftp.binding.text.getContext().getResources().getQuantityString(R.plurals.who_likes_you_header_premium, count, String.valueOf(count));
                Spanned fromHtml = Html.fromHtml(premiumText, 0);
                ftp.binding.text.setText(fromHtml);
            } else {
                // Unverified viewers get a fixed string with no count.
                String freeText = ftp.binding.text.getContext().getString(R.string.who_likes_you_header_not_premium);
                Spanned fromHtml2 = Html.fromHtml(freeText, 0);
                ftp.binding.text.setText(fromHtml2);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the user pair layout, type 3 the header layout, and every other type the
        // loading layout.
        if (viewType != 1) {
            if (viewType != 3) {
                View listItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_likes_loading, parent, false);
                if (listItemView == null) {
                    throw new NullPointerException("rootView");
                } else {
                    // The loading layout's root must be a ConstraintLayout, or this cast throws.
                    RootOnlyAltBinding binding2 = new RootOnlyAltBinding((ConstraintLayout) listItemView);
                    return new PlaceholderViewHolder(binding2);
                }
            } else {
                View listItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_likes_header, parent, false);
                int id = R.id.header_text_view;
                // A header layout without header_text_view throws an exception naming that ID's
                // resource.
                AppCompatTextView headerTextView = (AppCompatTextView) ViewBindings.findChildViewById(listItemView, R.id.header_text_view);
                if (headerTextView != null) {
                    TextOnlyBinding binding3 = new TextOnlyBinding((ConstraintLayout) listItemView, headerTextView);
                    return new FreePremiumTypingViewHolder(binding3);
                }
                String resourceName = listItemView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            View listItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_likes_user, parent, false);
            // id tracks the view looked up last, so when a lookup returns null, the exception
            // below names exactly that missing view.
            int id = R.id.blurry_image_1;
            // Every listed child view must exist, including both blurry images; the first one
            // missing ends the chain.
            AppCompatImageView blurryImageOne = (AppCompatImageView) ViewBindings.findChildViewById(listItemView, R.id.blurry_image_1);
            if (blurryImageOne != null) {
                id = R.id.blurry_image_2;
                AppCompatImageView blurryImageEx = (AppCompatImageView) ViewBindings.findChildViewById(listItemView, R.id.blurry_image_2);
                if (blurryImageEx != null) {
                    id = R.id.bottom_shadow_1;
                    View bottomShadowOne = ViewBindings.findChildViewById(listItemView, R.id.bottom_shadow_1);
                    if (bottomShadowOne != null) {
                        id = R.id.bottom_shadow_2;
                        View bottomShadowTwo = ViewBindings.findChildViewById(listItemView, R.id.bottom_shadow_2);
                        if (bottomShadowTwo != null) {
                            id = R.id.country_image_view_1;
                            AppCompatImageView countryImageOne = (AppCompatImageView) ViewBindings.findChildViewById(listItemView, R.id.country_image_view_1);
                            if (countryImageOne != null) {
                                id = R.id.country_image_view_2;
                                AppCompatImageView countryImageTwo = (AppCompatImageView) ViewBindings.findChildViewById(listItemView, R.id.country_image_view_2);
                                if (countryImageTwo != null) {
                                    id = R.id.ethnic_text_view_1;
                                    AppCompatTextView ethnicTextOne = (AppCompatTextView) ViewBindings.findChildViewById(listItemView, R.id.ethnic_text_view_1);
                                    if (ethnicTextOne != null) {
                                        id = R.id.ethnic_text_view_2;
                                        AppCompatTextView ethnicTextTwo = (AppCompatTextView) ViewBindings.findChildViewById(listItemView, R.id.ethnic_text_view_2);
                                        if (ethnicTextTwo != null) {
                                            id = R.id.name_text_view_1;
                                            AppCompatTextView nameTextOne = (AppCompatTextView) ViewBindings.findChildViewById(listItemView, R.id.name_text_view_1);
                                            if (nameTextOne != null) {
                                                id = R.id.name_text_view_2;
                                                AppCompatTextView nameTextTwo = (AppCompatTextView) ViewBindings.findChildViewById(listItemView, R.id.name_text_view_2);
                                                if (nameTextTwo != null) {
                                                    id = R.id.name_verified_root_1;
                                                    ConstraintLayout nameVerifiedRootOne = (ConstraintLayout) ViewBindings.findChildViewById(listItemView, R.id.name_verified_root_1);
                                                    if (nameVerifiedRootOne != null) {
                                                        id = R.id.name_verified_root_2;
                                                        ConstraintLayout nameVerifiedRootTwo = (ConstraintLayout) ViewBindings.findChildViewById(listItemView, R.id.name_verified_root_2);
                                                        if (nameVerifiedRootTwo != null) {
                                                            id = R.id.photo_view_1;
                                                            AppCompatImageView photoOne = (AppCompatImageView) ViewBindings.findChildViewById(listItemView, R.id.photo_view_1);
                                                            if (photoOne != null) {
                                                                id = R.id.photo_view_2;
                                                                AppCompatImageView photoTwo = (AppCompatImageView) ViewBindings.findChildViewById(listItemView, R.id.photo_view_2);
                                                                if (photoTwo != null) {
                                                                    id = R.id.root_view_image_1;
                                                                    ConstraintLayout rootViewImageOne = (ConstraintLayout) ViewBindings.findChildViewById(listItemView, R.id.root_view_image_1);
                                                                    if (rootViewImageOne != null) {
                                                                        id = R.id.root_view_image_2;
                                                                        ConstraintLayout rootViewImageTwo = (ConstraintLayout) ViewBindings.findChildViewById(listItemView, R.id.root_view_image_2);
                                                                        if (rootViewImageTwo != null) {
                                                                            id = R.id.title_root_1;
                                                                            ConstraintLayout titleRootOne = (ConstraintLayout) ViewBindings.findChildViewById(listItemView, R.id.title_root_1);
                                                                            if (titleRootOne != null) {
                                                                                id = R.id.title_root_2;
                                                                                ConstraintLayout titleRootTwo = (ConstraintLayout) ViewBindings.findChildViewById(listItemView, R.id.title_root_2);
                                                                                if (titleRootTwo != null) {
                                                                                    id = R.id.verified_badge_image_view_1;
                                                                                    AppCompatImageView verifiedBadgeOne = (AppCompatImageView) ViewBindings.findChildViewById(listItemView, R.id.verified_badge_image_view_1);
                                                                                    if (verifiedBadgeOne != null) {
                                                                                        id = R.id.verified_badge_image_view_2;
                                                                                        AppCompatImageView verifiedBadgeTwo = (AppCompatImageView) ViewBindings.findChildViewById(listItemView, R.id.verified_badge_image_view_2);
                                                                                        if (verifiedBadgeTwo != null) {
                                                                                            id = R.id.verified_badge_image_view_root_1;
                                                                                            ConstraintLayout verifiedBadgeRootOne = (ConstraintLayout) ViewBindings.findChildViewById(listItemView, R.id.verified_badge_image_view_root_1);
                                                                                            if (verifiedBadgeRootOne != null) {
                                                                                                id = R.id.verified_badge_image_view_root_2;
                                                                                                ConstraintLayout verifiedBadgeRootTwo = (ConstraintLayout) ViewBindings.findChildViewById(listItemView, R.id.verified_badge_image_view_root_2);
                                                                                                if (verifiedBadgeRootTwo != null) {
                                                                                                    // The binding is built from the root and sixteen of
                                                                                                    // the views found above.
                                                                                                    LargeItemBinding binding4 = new LargeItemBinding((ConstraintLayout) listItemView, bottomShadowOne, bottomShadowTwo, countryImageOne, countryImageTwo, ethnicTextOne, ethnicTextTwo, nameTextOne, nameTextTwo, photoOne, photoTwo, rootViewImageOne, rootViewImageTwo, verifiedBadgeOne, verifiedBadgeTwo, verifiedBadgeRootOne, verifiedBadgeRootTwo);
                                                                                                    return new BasicViewHolder(binding4);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached only when a lookup returned null; id still holds that view's ID.
            String resourceName = listItemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
