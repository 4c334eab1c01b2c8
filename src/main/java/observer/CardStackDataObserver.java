package observer;

import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.social.app.valrolix.cardstackview.CardStackLayoutManager;
import com.sylalor.social.app.valrolix.cardstackview.CardStackView;

/**
 * Keeps the stack's top card inside the adapter when the adapter's data change: a top index past
 * the end after a change or removal goes back to the first card, and a removal before the top
 * moves the top back by the number of cards removed before it.
 */
public final class CardStackDataObserver extends RecyclerView.AdapterDataObserver {
    private final CardStackView view;

    public CardStackDataObserver(CardStackView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        CardStackLayoutManager manager = layoutManager();
        if (manager != null && manager.getTopIndex() >= manager.getItemCount()) {
            manager.swipeState.swipeIndex = 0;
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        CardStackLayoutManager manager = layoutManager();
        if (manager == null) {
            return;
        }
        int top = manager.getTopIndex();
        if (manager.getItemCount() == 0) {
            manager.swipeState.swipeIndex = 0;
        } else if (positionStart < top) {
            int removedBefore = Math.min(itemCount, top - positionStart);
            manager.swipeState.swipeIndex = Math.min(top - removedBefore, manager.getItemCount() - 1);
        } else if (top >= manager.getItemCount()) {
            manager.swipeState.swipeIndex = 0;
        }
    }

    private CardStackLayoutManager layoutManager() {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        return manager instanceof CardStackLayoutManager ? (CardStackLayoutManager) manager : null;
    }
}
