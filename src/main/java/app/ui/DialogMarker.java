/*
 * Declares no methods, so implementing it only tags a type.
 */
package app.ui;

public interface DialogMarker {
}
