/*
 * Empty interface that declares no members at all.
 */
package app.ui2;

public interface PlaceholderContract {}
