/*
 * Holds the platform line separator, read once from the line.separator system property.
 */
package app.analytics;

public abstract class Newlines {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
