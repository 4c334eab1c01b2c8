/*
 * Three tooltip display modes, each with a numeric id and a string value that toString() returns;
 * DEFAULT is AUTOMATIC, assigned in the static block after the constants exist.
 */
package app.ui.async;

public enum ToolTipMode {
    AUTOMATIC(0, "automatic"),
    DISPLAY_ALWAYS(1, "display_always"),
    NEVER_DISPLAY(2, "never_display");

    public static final ToolTipModeCompanion Companion;
    public static final ToolTipMode DEFAULT;

    public final String value;
    public final int id;

    ToolTipMode(int id, String value) {
        this.value = value;
        this.id = id;
    }

    @Override
    public String toString() {
        return this.value;
    }

    static {
        Companion = new ToolTipModeCompanion(null);
        DEFAULT = AUTOMATIC;
    }

}
