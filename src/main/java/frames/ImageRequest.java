/*
 * Copies a builder's fields into a request: the frame source, which must not be null; a transform
 * and an item list passed through x6.b_2 helpers; and a label.
 */
package frames;

import androidx.appcompat.widget.s_2;
import androidx.core.util.ObjectsCompat;

import java.util.ArrayList;
import java.util.List;

import util.ListenerUtil;

final public class ImageRequest {
    public final FrameSource source;

    public x6.b_2 transform;

    public ArrayList items;

    public final String label;

    @SuppressWarnings("ConstantConditions")
    public ImageRequest(s_2 imageRequestBuilder) {
        FrameSource source = (FrameSource) imageRequestBuilder.c;
        // Throws during construction if the builder holds no source.
        source = (FrameSource) ObjectsCompat.requireNonNull(source);
        this.source = source;
        this.transform = x6.b_2.l((x6.b_2) imageRequestBuilder.d);
        List list = (List) imageRequestBuilder.e;
        this.items = x6.b_2.d(list);
        ListenerUtil.check(imageRequestBuilder.f);
        this.label = (String) imageRequestBuilder.g_3;
    }
}
