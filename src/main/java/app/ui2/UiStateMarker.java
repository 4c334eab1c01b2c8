/*
 * Empty marker interface; implementing it adds no methods to a type.
 */
package app.ui2;

public interface UiStateMarker {
}
