/*
 * Supplies four ViewPager2 pages, each a new PremiumPagerFragment3 that receives its page index as
 * a bundle argument.
 */
package app.chat.messages;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui2.PremiumPagerFragment3;

public final class TabPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        return 4;
    }

    @Override
    public final Fragment createFragment(int position) {
        // A fresh fragment is made on each call, with its position from 0 to 3 stored under
        // "ARG_POSITION".
        Fragment premiumPagerFragment = new PremiumPagerFragment3();
        Bundle addArguments = new Bundle();
        addArguments.putInt("ARG_POSITION", position);
        premiumPagerFragment.setArguments(addArguments);
        return premiumPagerFragment;
    }

    /** The pages are children of fragment and follow its lifecycle. */
    public TabPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    protected TabPagerAdapter() {
        super(null, null);
    }
}
