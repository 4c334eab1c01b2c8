/*
 * Supplies four PremiumPagerFragment pages to a ViewPager2. Each page is a new fragment that
 * carries its index, 0 to 3, under the key ARG_POSITION in its arguments bundle.
 */
package app.chat.messages;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui2.PremiumPagerFragment;

public final class ArgPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        return 4;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment = new PremiumPagerFragment();
        Bundle bundle = new Bundle();
        // The index goes into the arguments, not a field, so it is restored when the fragment is
        // recreated from saved state.
        bundle.putInt("ARG_POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The pages are children of fragment and follow its lifecycle. */
    public ArgPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    protected ArgPagerAdapter() {
        super(null, null);
    }
}
