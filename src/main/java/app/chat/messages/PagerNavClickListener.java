/*
 * Moves the profile pager one page back for direction 0 and one page forward for any other
 * direction. Scrolling is smooth, and the pager stops at both ends.
 */
package app.chat.messages;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.PagerBinding;
import kotlin.jvm.internal.Intrinsics;

// Handles the previous and next buttons of the pager
public final class PagerNavClickListener implements View.OnClickListener {
    public final ProfileViewHolder owner;
    public final int direction;
    
    public PagerNavClickListener(ProfileViewHolder owner, int direction) {
        this.direction = direction;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
        if(direction == 0) {
            PagerBinding binding = owner.binding;
            // On the first page the back button does nothing, so the index never goes below 0.
            if (binding.viewPager.getCurrentItem() > 0) {
              ViewPager2 viewPager = binding.viewPager;
              viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        } else {
            PagerBinding paginatedEmailHeaderBinding = owner.binding;
            if (paginatedEmailHeaderBinding.viewPager.getAdapter() != null) {
              ViewPager2 viewPager = paginatedEmailHeaderBinding.viewPager;
              // With three pages and the pager on page 2, nextItem is 3, which is not below the
              // count, so the pager stays on the last page. Without an adapter, nothing happens.
              int nextItem = viewPager.getCurrentItem() + 1;
              androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
              Intrinsics.checkNotNull(adapter);
              // Advances only while the next index is below the adapter's item count.
              if (nextItem < adapter.getItemCount()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
              }
            }
        }
    }
}
