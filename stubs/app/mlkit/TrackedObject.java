// Stand-in for ML Kit's object tracked for clean-up (not served): CleanupReference's referent.
package app.mlkit;

public class TrackedObject {
}
