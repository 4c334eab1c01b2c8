// Stand-in for Fresco's animation information (frame count, frame durations, loop count; the
// animated-drawable module is not on the class path) under the name SegmentIndex uses.
package app.timeline;

public interface SegmentSource {
    int count();

    long durationAt(int index);

    int loopCount();
}
