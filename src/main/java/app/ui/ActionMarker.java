/*
 * Empty marker interface; it declares no methods to implement.
 */
package app.ui;

public abstract interface ActionMarker {
}
