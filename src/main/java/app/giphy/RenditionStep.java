package app.giphy;

import com.giphy.sdk.core.models.enums.RenditionType;

import kotlin.jvm.internal.Intrinsics;

import app.text.StringDecoder;

/**
 * A rendition type to request and what to do once it has loaded.
 *
 * @param type           the rendition type to request.
 * @param actionIfLoaded what to do if this rendition loads.
 */
public final class RenditionStep {
    public final RenditionType type;
    public final int actionIfLoaded;

    public RenditionStep(RenditionType renditionType, int actionIfLoaded) {
        // Both arguments are checked before any field is assigned.
        Intrinsics.checkNotNullParameter(renditionType, "type");
        StringDecoder.checkValue(actionIfLoaded, "actionIfLoaded");
        this.type = renditionType;
        this.actionIfLoaded = actionIfLoaded;
    }
}
