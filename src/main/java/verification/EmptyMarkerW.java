/*
 * Declares an interface with no members, usable only as a type marker.
 */
package verification;

public interface EmptyMarkerW {

}
