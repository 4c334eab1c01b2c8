/*
 * Supplies four PremiumPagerFragment2 pages to a ViewPager2. Each page is a new fragment whose
 * index, 0 to 3, is stored under ARG_POSITION in its arguments. The adapter can be tied either to
 * a parent fragment or directly to a fragment manager and a lifecycle.
 */
package app.chat.messages;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui2.PremiumPagerFragment2;

public final class SecondaryPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        return 4;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment = new PremiumPagerFragment2();
        Bundle bundle = new Bundle();
        // The index lives in the arguments, so it survives when the page is recreated from saved
        // state.
        bundle.putInt("ARG_POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The pages are children of fragment and follow its lifecycle. */
    public SecondaryPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Use this form when there is no parent fragment. The pages are then managed by the given
     * manager and follow the given lifecycle.
     */
    public SecondaryPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    protected SecondaryPagerAdapter() {
        super(null, null);
    }
}
