/*
 * Supplies ViewPager2 with one UserDetailPhotoFragment per photo. Each fragment is configured
 * through a Bundle holding its position, the blur flag, the photo URL and the page count.
 */
package app.chat.messages;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.country.Photo;
import app.ui2.UserDetailPhotoFragment;

public final class PhotoSlidePagerAdapter extends FragmentStateAdapter {
    public final ArrayList<Photo> photos;
    public final boolean blurPhoto;

    public PhotoSlidePagerAdapter(@NonNull FragmentManager fa,
                                  @NonNull Lifecycle lifecycle,
                                  ArrayList<Photo> photos,
                                  @Nullable Boolean blurPhoto) {
        super(fa, lifecycle);
        this.photos = photos;
        this.blurPhoto = blurPhoto != null ? blurPhoto : false;
    }

    @Override
    public int getItemCount() {
        if (photos != null) {
            // There is never less than one page: a null or empty list gives 1, so a placeholder
            // page exists, and three photos give 3.
            return 1 < photos.size() ? photos.size() : 1;
        }
        return 1;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        Fragment fragment = new UserDetailPhotoFragment();

        Bundle args = new Bundle();
        args.putBoolean("ARG_BLUR_PHOTO", blurPhoto);
        args.putInt("ARG_POSITION", position);
        // The URL key is left out, not set to null, when no photo exists at the position, e.g.
        // position 0 of an empty list.
        if (photos != null && photos.size() > position) {
            args.putString("ARG_PHOTO_URL", photos.get(position).url);
        }
        // ARG_SIZE always matches getItemCount, including the placeholder page.
        args.putInt("ARG_SIZE", getItemCount());

        fragment.setArguments(args);

        return fragment;
    }


}
