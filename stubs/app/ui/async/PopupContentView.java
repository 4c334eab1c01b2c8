// Stand-in for the Facebook SDK's tooltip content view (private in facebook-login) under the name
// ToolTipPopup uses: the two arrows TooltipScrollListener shows and hides.
package app.ui.async;

import android.view.View;

public final class PopupContentView {
    public final View topArrow;
    public final View bottomArrow;

    public PopupContentView(View topArrow, View bottomArrow) {
        this.topArrow = topArrow;
        this.bottomArrow = bottomArrow;
    }
}
