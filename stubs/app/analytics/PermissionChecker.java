// Stand-in for Fresco's Preconditions under the name EntryReleaser calls: its state check.
package app.analytics;

public final class PermissionChecker {
    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
