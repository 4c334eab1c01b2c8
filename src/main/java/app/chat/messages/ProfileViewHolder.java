/*
 * Binds one swipeable user profile card: a photo pager with tab indicators, name, age, country
 * flag, boost badge, ethnicity chip and verified mark, plus left and right overlays. bindProfile
 * rebuilds the card only when the user id changes, and remembers the id in lastUserId; an id of -1
 * marks an empty slot and hides the content. applySwipeAlpha changes only the two overlays, so it
 * can run on every drag step. notifyAdapterIfChanged refreshes the pager that bindProfile
 * installed without building a new one.
 */
package app.chat.messages;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.sylalor.social.app.valrolix.data.user.Country;
import com.sylalor.social.app.valrolix.data.user.VerifyStatus;

import app.binding.PagerBinding;
import app.callbacks.CookieManager;
import app.callbacks.RemoteConfigHolder;
import app.country.BaseUser;
import app.country.CountryCodeConverter;
import app.country.EthnicUtilsKt;
import app.prefs.AppPreferences;
import app.ui2.SwipeFragment;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.tabs.TabLayoutMediator;
import kotlin.text.StringsKt;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {

    public final @NonNull
    PagerBinding binding;
    /**
     * Handed to every ProfilePhotoPagerAdapter built here; its validity decides the sign of the
     * page ids.
     */
    public final @NonNull CookieManager cookiesSingleton;
    /**
     * Id of the user last bound; it starts at -1 so the first real user always binds.
     */
    public long lastUserId = -1L;
    public static final int FIRST_INDEX = 0;

    public ProfileViewHolder(@NonNull PagerBinding binding,
                             @NonNull CookieManager amazonPublicCookiesSingleton) {
        super(binding.root);
        cookiesSingleton = amazonPublicCookiesSingleton;
        this.binding = binding;
    }

    public final void applySwipeAlpha(float start2EndAlpha) {
        // Positive values fade in the right overlay and negative ones the left, each clamped to 1
        // while the other is reset to 0. For example, 0.4 sets the right overlay to 0.4, and -1.7
        // sets the left one to 1. Zero clears both, and so does NaN, since every comparison with
        // it fails.
        if (start2EndAlpha > 0) {
            binding.rightOverlay.setAlpha(start2EndAlpha >= 1f ? 1f : start2EndAlpha);
            binding.leftOverlay.setAlpha(0f);
        } else if (start2EndAlpha < 0) {
            float alpha = Math.abs(start2EndAlpha);
            binding.leftOverlay.setAlpha(alpha >= 1f ? 1f : alpha);
            binding.rightOverlay.setAlpha(0f);
        } else {
            binding.rightOverlay.setAlpha(0f);
            binding.leftOverlay.setAlpha(0f);
        }
    }

    public final void notifyAdapterIfChanged(@NonNull BaseUser baseUser) {
        // Does nothing for the -1 placeholder or before an adapter is set. Otherwise the whole
        // pager adapter is told its data changed, so the ids of the current pages are checked
        // again.
        if (baseUser.userId != -1L) {
            if (binding.viewPager.getAdapter() != null) {
                RecyclerView.Adapter<?> adapter = binding.viewPager.getAdapter();
                assert adapter != null;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void bindProfile(@NonNull AppPreferences sharedPreferencesData,
                                  @NonNull BaseUser baseUser,
                                  @NonNull SwipeFragment viewPagerFragment,
                                  @NonNull RemoteConfigHolder remoteConfig) {

        // Skips the rebuild only when the same real user is bound again, e.g. 7 after 7. A -1 user
        // is handled again on every call, and any change of id replaces the adapter, listeners and
        // texts.
        if (!(lastUserId == baseUser.userId && lastUserId != -1L)) {
            lastUserId = baseUser.userId;
            if (baseUser.userId == -1L) {
                // INVISIBLE hides a placeholder card but keeps the layout's space.
                binding.contentLayout.setVisibility(View.INVISIBLE);
            } else {
                // Clears overlays left over from a swipe on the previously bound user.
                binding.rightOverlay.setAlpha(0f);
                binding.leftOverlay.setAlpha(0f);

                // Profile Photo Pager
                FragmentStateAdapter pagerAdapter = new ProfilePhotoPagerAdapter(viewPagerFragment,
                        baseUser.photos,
                        cookiesSingleton,
                        baseUser.isSaved);
                // A new adapter is installed for each user, with isSaved supplying its blur flag,
                // and up to six pages on each side of the current one stay alive.
                binding.viewPager.setAdapter(pagerAdapter);
                binding.viewPager.setOffscreenPageLimit(6);
                binding.viewPager.setClipToOutline(true);
                // The empty tab configurator leaves the tabs without text, so the tab layout only
                // marks the page position.
                new TabLayoutMediator(binding.tabLayout,
                        binding.viewPager,
                        (tab, position) -> {
                        }).attach();

                binding.detailsButton.setOnClickListener(new OpenUserDetailListener(viewPagerFragment, baseUser, this));
                binding.prevButton.setOnClickListener(new PagerNavClickListener(this,
                        0));
                binding.nextButton.setOnClickListener(new PagerNavClickListener(this,
                        1));

                // A null name or age is written as empty text so that a recycled card keeps no
                // stale value.
                if (baseUser.username != null) {
                    binding.nameText.setText(baseUser.username);
                } else {
                    binding.nameText.setText("");
                }

                if (baseUser.age != null) {
                    binding.ageText.setText(String.valueOf(baseUser.age));
                } else {
                    binding.ageText.setText("");
                }
                // The headline is read as an ISO3 country code, with null passed as an empty
                // string, and the flag shows only when a Country is found.
                Country country = CountryCodeConverter
                        .fromIso3Code(baseUser.headline == null
                                ? ""
                                : baseUser.headline);

                if (country != null) {
                    binding.countryFlag.setVisibility(View.VISIBLE);
                    binding.countryFlag.setImageDrawable(
                            ResourcesCompat.getDrawable(binding.countryFlag
                                            .getContext().getResources(),
                                    CountryCodeConverter.getFlagResource(country),
                                    null));
                } else {
                    binding.countryFlag.setVisibility(View.GONE);
                }

                // Only an explicit true shows the boost badge; null and false hide it.
                if (baseUser.isBoosted != null && !baseUser.isBoosted.equals(false)) {
                    binding.boostedView.setVisibility(View.VISIBLE);
                    binding.boostedView.setOnClickListener(new ClickActionListener(
                            3,
                            viewPagerFragment,
                            baseUser));
                } else {
                    binding.boostedView.setVisibility(View.GONE);
                }

                if (baseUser.ethnicity != null) {
                    binding.ethnicChip.setVisibility(View.VISIBLE);
                    final String gender = sharedPreferencesData.getUserGender();
                    // The demonym uses the opposite of the stored user gender: "f" in any case
                    // gives "m", and anything else, including null, gives "f".
                    if (StringsKt.equals(gender, "f", true)) {

                        binding.ethnicChip.setText(EthnicUtilsKt.getDemonym(
                                binding.ethnicChip
                                        .getContext(),
                                baseUser.ethnicity,
                                "m"));
                    } else {
                        binding.ethnicChip.setText(EthnicUtilsKt.getDemonym(
                                binding.ethnicChip
                                        .getContext(),
                                baseUser.ethnicity,
                                "f"));
                    }
                    binding.ethnicChip.setChipIcon(
                            ResourcesCompat.getDrawable(binding.ethnicChip
                                            .getContext().getResources(),
                                    EthnicUtilsKt.getFlagResource(baseUser.ethnicity),
                                    null));
                } else {
                    binding.ethnicChip.setVisibility(View.GONE);
                }
                // Reset to INVISIBLE first so the badge of a previously verified user does not
                // carry over.
                binding.verifiedView.setVisibility(View.INVISIBLE);
                if (baseUser.verifyStatus != null &&
                        baseUser.verifyStatus == VerifyStatus.VERIFIED) {
                    binding.verifiedView.setVisibility(View.VISIBLE);
                }
                // The content appears only after every field is set.
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
