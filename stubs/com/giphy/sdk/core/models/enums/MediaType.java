// Stand-in for the Giphy SDK (not served here): the kinds of content Giphy serves.
package com.giphy.sdk.core.models.enums;

public enum MediaType {
    gif,
    sticker,
    text,
    emoji,
    video
}
