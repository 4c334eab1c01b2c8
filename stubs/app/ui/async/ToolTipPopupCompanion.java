// Stand-in for the companion object of the Facebook SDK's ToolTipPopup under the name ToolTipPopup
// uses; ToolTipPopup calls none of its members.
package app.ui.async;

public final class ToolTipPopupCompanion {
    public ToolTipPopupCompanion(Object marker) {
    }
}
