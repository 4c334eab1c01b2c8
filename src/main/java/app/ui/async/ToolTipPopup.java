/*
 * State for a tooltip shown next to an anchor view: its text, its color (BLUE at first), its
 * display duration (6000 ms), and its popup window and arrow views, both null until assigned. The
 * anchor is held only through a WeakReference, so the tooltip does not keep it alive, while its
 * Context is captured at construction. The scroll listener created here reads these fields to flip
 * the arrows.
 */
package app.ui.async;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class ToolTipPopup {
    public static final int DEFAULT_OFFSET;


    public final String text;
    public final WeakReference<View> anchorRef;
    public final Context context;
    public TooltipColor color;

    public long displayDurationMs;
    public PopupWindow popupWindow;
    public PopupContentView arrowViews;
    public final TooltipScrollListener scrollListener;

    static {
        DEFAULT_OFFSET = 0;
        new ToolTipPopupCompanion(null);
    }

    public ToolTipPopup(View anchor, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        this.text = text;
        this.anchorRef = new WeakReference<>(anchor);
        Context context = anchor.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "anchor.context");
        this.context = context;
        this.color = TooltipColor.BLUE;
        this.displayDurationMs = 6000L;
        this.scrollListener = new TooltipScrollListener(this);
    }
}
