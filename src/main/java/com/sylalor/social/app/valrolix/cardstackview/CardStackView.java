/*
 * A RecyclerView for card stacks that accepts only a CardStackLayoutManager, attaches a
 * CardSnapHelper and registers CardStackDataObserver on each adapter it is given. On touch down it
 * records where the top card was touched as swipeProgress, which sets the tilt's sign.
 */
package com.sylalor.social.app.valrolix.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cardstack.CardSnapHelper;

import observer.CardStackDataObserver;

import cardstack.SwipeListener;

public class CardStackView extends RecyclerView {
    public final CardStackDataObserver adapterDataObserver = new CardStackDataObserver(this);

    public CardStackView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        new CardSnapHelper().attachToRecyclerView(this);
        // 2 is View.OVER_SCROLL_NEVER.
        setOverScrollMode(2);
    }

    public final void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            // RecyclerView passes this request to the layout manager's smoothScrollToPosition,
            // which moves only under its own swipe rules.
            smoothScrollToPosition(((CardStackLayoutManager) getLayoutManager()).getTopIndex() + 1);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            CardStackLayoutManager cardStackLayoutManager = (CardStackLayoutManager) getLayoutManager();
            if (cardStackLayoutManager != null) {
                motionEvent.getX();
                float y = motionEvent.getY();
                if (cardStackLayoutManager.getTopIndex() < cardStackLayoutManager.getItemCount()) {
                    View topView = cardStackLayoutManager.findViewByPosition(cardStackLayoutManager.getTopIndex());
                    if (topView != null) {
                        float f = ((float) cardStackLayoutManager.getHeight()) / 2.0f;
                        // The upper half of the card gives a positive value and the lower half a
                        // negative one: height 1000, top 0 and y 250 give -(250 - 500) / 500 =
                        // 0.5.
                        cardStackLayoutManager.swipeState.swipeProgress = (-(y - f - topView.getTop())) / f;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Installs a default manager with SwipeListener.EMPTY when none is set.
        if (getLayoutManager() == null) {
            setLayoutManager(new CardStackLayoutManager(getContext(), SwipeListener.EMPTY));
        }
        // Unregisters the observer from the previous adapter so it is not notified by two
        // adapters.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(this.adapterDataObserver);
            getAdapter().onDetachedFromRecyclerView(this);
        }
        // adapter must not be null, since it is used before the superclass call.
        adapter.registerAdapterDataObserver(this.adapterDataObserver);
        super.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        if (layoutManager instanceof CardStackLayoutManager) {
            super.setLayoutManager(layoutManager);
            return;
        }
        // Any other manager, and null, is rejected.
        throw new IllegalArgumentException("CardStackView must be set CardStackLayoutManager.");
    }
}
