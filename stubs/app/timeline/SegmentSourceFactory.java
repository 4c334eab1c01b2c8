// Stand-in for Fresco's animation backend (not on the class path) under the name SegmentIndex is
// built from: a source of frame durations.
package app.timeline;

public interface SegmentSourceFactory extends SegmentSource {
}
