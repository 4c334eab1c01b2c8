// Stand-in for Fresco's animated frame information (animated-base is not on the class path) under
// the name FrameSource returns; no caller reads its members.
package frames;

public final class FrameInfo {
}
