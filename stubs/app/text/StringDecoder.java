// Stand-in for the shrinker's null check on an unboxed enum argument (0 stands for null), under the
// name RenditionStep calls.
package app.text;

public final class StringDecoder {
    public static void checkValue(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
