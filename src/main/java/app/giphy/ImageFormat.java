/*
 * ImageUriInfoCreator restores one of these three formats from a parcel by its constant name.
 */
package app.giphy;

public enum ImageFormat {
    WEBP,
    GIF,
    MP4;
}
