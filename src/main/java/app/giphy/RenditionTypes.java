package app.giphy;

import com.giphy.sdk.core.models.enums.RenditionType;

import java.util.ArrayList;

import app.collections.ListFactory;

// Lists of rendition steps; the second argument of each step is its action if loaded.
public abstract class RenditionTypes {

    /**
     * Fixed width rendition.
     */
    public static final ArrayList<RenditionStep> fixedWidthSteps;

    /**
     * Fixed width small rendition.
     */
    public static final ArrayList<RenditionStep> fixedWidthSmallSteps;

    static {
        RenditionType fixedWidth;
        // The local fixedWidth is kept so the fixed-width-then-original list below reuses the same
        // value.
        fixedWidthSteps = ListFactory.create(new RenditionStep[]{new RenditionStep(fixedWidth = RenditionType.fixedWidth, 1)});
        // Fixed height steps, built but not kept.
        ListFactory.create(new RenditionStep[]{new RenditionStep(RenditionType.fixedHeight, 1)});
        // Fixed width then original steps, built but not kept.
        ListFactory.create(new RenditionStep[]{new RenditionStep(fixedWidth, 2), new RenditionStep(RenditionType.original, 1)});
        fixedWidthSmallSteps = ListFactory.create(new RenditionStep[]{new RenditionStep(RenditionType.fixedWidthSmall, 1)});
    }

    /**
     * Empty bodies, named for the fixed-height and fixed-width-then-original lists, which are not
     * kept in fields.
     */
    public static void getFIXED_HEIGHT_STEPS$annotations() {}

    public static void getFIXED_WIDTH_THEN_ORIGINAL_STEPS$annotations() {}
}
