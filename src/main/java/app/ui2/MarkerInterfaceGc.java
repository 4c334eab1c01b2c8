/*
 * An empty interface that declares no methods, constants or nested types.
 */
package app.ui2;

public interface MarkerInterfaceGc {
}
