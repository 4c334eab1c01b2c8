/*
 * Empty marker interface; implementing it adds no methods or state.
 */
package app.ui2;

public interface EntryPointMarker {
}
