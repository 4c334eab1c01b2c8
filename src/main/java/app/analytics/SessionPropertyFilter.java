/*
 * Session-property filter whose property set is static. clear on any instance therefore empties
 * the one set shared by every instance and by any other code that uses it.
 */
package app.analytics;

import java.util.HashSet;

import decoding.StringDecoder;

public final class SessionPropertyFilter implements FrameFilter {
    public static final HashSet sessionProperties = new HashSet();

    @Override
    public final MultiTypeHolder2 filter(AppEvent event) {
        // Only SESSION_PROPERTIES_PARAMS events go to StringDecoder.processSessionProperties, whose
        // result is returned. Others get NO_DROP.
        if (event.buildEvent().equals(FrameType.SESSION_PROPERTIES_PARAMS)) {
            return StringDecoder.processSessionProperties(event.params);
        } else {
            return FrameFilter.NO_DROP;
        }
    }

    @Override
    public final void clear() {
        sessionProperties.clear();
    }
}
