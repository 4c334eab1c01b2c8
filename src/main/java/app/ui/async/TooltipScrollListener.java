/*
 * On each scroll change, points the tooltip's arrow toward its anchor: when the popup window shows
 * above the anchor only the bottom arrow is visible, otherwise only the top one. Nothing happens
 * when the anchor has been collected, no popup window exists yet or the popup is hidden. Null
 * arrow views leave visibility untouched.
 */
package app.ui.async;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class TooltipScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ToolTipPopup tooltip;

    public TooltipScrollListener(ToolTipPopup tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public final void onScrollChanged() {
        ToolTipPopup popup = this.tooltip;
        Intrinsics.checkNotNullParameter(popup, "this$0");
        if (popup.anchorRef.get() == null) {
            return;
        }
        PopupWindow popupWindow = popup.popupWindow;
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            // Above the anchor, the bottom arrow shows and the top one is INVISIBLE, so it still
            // keeps its space.
            if (popupWindow.isAboveAnchor()) {
                PopupContentView arrowViews = popup.arrowViews;
                if (arrowViews != null) {
                    arrowViews.topArrow.setVisibility(View.INVISIBLE);
                    arrowViews.bottomArrow.setVisibility(View.VISIBLE);
                }
            } else {
                // Below the anchor the top arrow shows and the bottom one stays INVISIBLE, keeping
                // its layout space, so the popup's size is the same in both positions.
                PopupContentView arrowViews = popup.arrowViews;
                if (arrowViews != null) {
                    arrowViews.topArrow.setVisibility(View.VISIBLE);
                    arrowViews.bottomArrow.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
