/*
 * Builds, once at class load, a lookup array indexed by RenditionType ordinal that gives each
 * listed rendition a case number from 1 to 19. Each store sits in its own try that catches
 * NoSuchFieldError. A constant absent from the RenditionType loaded at run time is therefore
 * skipped instead of failing class loading, and its slot keeps the default 0, which no listed
 * rendition uses.
 */
package renditions;

import com.giphy.sdk.core.models.enums.RenditionType;

import com.giphy.sdk.core.models.enums.MediaType;

public abstract class RenditionTypeMap {

    // Maps RenditionType ordinals to switch case indexes.
    public static final int[] RENDITION_TYPE_ORDINALS;

    static {
        int[] contentTypeOrdinals = new int[MediaType.values().length];
        try {
            contentTypeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypeOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypeOrdinals[1] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized from values() at run time, so the array fits however many constants the loaded
        // enum has and every ordinal of it is a valid index.
        int[] renditionTypeOrdinals = new int[RenditionType.values().length];
        try {
            // Example: if original has ordinal 0, slot 0 becomes 1, so
            // RENDITION_TYPE_ORDINALS[original.ordinal()] yields case 1.
            renditionTypeOrdinals[RenditionType.original.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.downsized.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.downsizedMedium.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.downsizedLarge.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.fixedWidth.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.fixedWidthSmall.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.fixedWidthDownsampled.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.fixedWidthStill.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.looping.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.fixedHeight.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.originalStill.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.preview.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.fixedHeightStill.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.fixedHeightDownsampled.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.fixedHeightSmall.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.fixedHeightSmallStill.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.fixedWidthSmallStill.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            renditionTypeOrdinals[RenditionType.downsizedSmall.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // Last mapping, 19; any RenditionType not named in this block keeps 0.
            renditionTypeOrdinals[RenditionType.downsizedStill.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every store has run, and class initialization makes the finished
        // array visible to all threads before first use.
        RENDITION_TYPE_ORDINALS = renditionTypeOrdinals;
    }
}
