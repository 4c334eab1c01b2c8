/*
 * Two tooltip color choices; ToolTipPopup starts with BLUE.
 */
package app.ui.async;

public enum TooltipColor {
    BLUE,
    BLACK;

    private TooltipColor() {
    }

}
