package verification;

// Marker interface
public interface ActivityInjectionMarker {
}
