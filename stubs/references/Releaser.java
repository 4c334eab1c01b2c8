// Stand-in for Fresco's ResourceReleaser under the name EntryReleaser implements.
package references;

public interface Releaser {
    void release(Object value);
}
