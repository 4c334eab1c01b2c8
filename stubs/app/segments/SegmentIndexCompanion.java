// Stand-in for the companion object of Fresco's frame scheduler under the name SegmentIndex uses;
// SegmentIndex calls none of its members.
package app.segments;

public final class SegmentIndexCompanion {
    public SegmentIndexCompanion(Object marker) {
    }
}
