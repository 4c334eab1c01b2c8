/*
 * Two-valued size choice, SMALL or DEFAULT, with no attached data.
 */
package app.cache.config;

public enum ImageSize {
    SMALL,
    DEFAULT
}
