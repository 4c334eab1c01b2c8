/*
 * Feeds ViewPager2 one SwipePhotoFragment per profile photo and gives each page an id derived from
 * the photo id. The sign of that id flips with the cookie holder's validity, so getItemId and
 * containsItem must apply the same sign. When validity changes, the old ids stop matching, and
 * FragmentStateAdapter treats their fragments as stale.
 */
package app.chat.messages;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.callbacks.CookieManager;
import app.country.Photo;
import app.ui2.SwipePhotoFragment;

public final class ProfilePhotoPagerAdapter extends FragmentStateAdapter {

    public final ArrayList<Photo> _photos;
    public final @NonNull
    CookieManager _amazonPublicCookiesSingleton;
    public final boolean blurPhoto;

    public ProfilePhotoPagerAdapter(@NonNull Fragment fragment,
                                    ArrayList<Photo> photos,
                                    @NonNull CookieManager amazonPublicCookiesSingleton,
                                    @Nullable Boolean blurPhoto) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());

        this._photos = photos;
        this.blurPhoto = blurPhoto != null ? blurPhoto : false;
        this._amazonPublicCookiesSingleton = amazonPublicCookiesSingleton;

    }

    @Override
    public int getItemCount() {
        // A null list yields zero pages.
        return _photos != null ? _photos.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        long photoId;
        // For example, photoId 42 gives id -42 while the cookies are valid and 42 otherwise; a
        // photoId of 0 is the same either way.
        int sign = _amazonPublicCookiesSingleton.isValid() ? -1 : 1;
        if (_photos != null) {
            Photo photo = _photos.get(position);
            photoId = photo.photoId * sign;
        } else {
            photoId = 0;
        }
        return photoId;
    }

    @Override
    public boolean containsItem(long itemId) {
        boolean contains = false;
        int sign = _amazonPublicCookiesSingleton.isValid() ? -1 : 1;
        // Linear scan that recomputes each photo's id with the current sign; a null or empty list
        // contains nothing.
        if (_photos != null && !_photos.isEmpty()) {
            for (Photo photo : _photos) {
                if (photo.photoId * sign == itemId) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        Fragment fragment = new SwipePhotoFragment();

        Bundle args = new Bundle();
        args.putBoolean("ARG_BLUR_PHOTO", blurPhoto);
        args.putInt("ARG_POSITION", position);
        String profilePhotoUrl = null;
        if (_photos != null) {
            Photo photo = _photos.get(position);
            // A null photo entry still gets a page, passed a null URL.
            if (photo != null) {
                profilePhotoUrl = photo.url;
            }
        }
        args.putString("ARG_PHOTO_URL", profilePhotoUrl);
        fragment.setArguments(args);

        return fragment;
    }


}
