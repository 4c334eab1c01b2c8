// Stand-in for the companion object of the Facebook SDK's LoginButton.ToolTipMode under the name
// ToolTipMode uses; ToolTipMode calls none of its members.
package app.ui.async;

public final class ToolTipModeCompanion {
    public ToolTipModeCompanion(Object marker) {
    }
}
