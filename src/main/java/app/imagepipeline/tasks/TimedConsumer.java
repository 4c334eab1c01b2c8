/*
 * Fetch state that carries three millisecond timestamps alongside the consumer and producer
 * context it is built with. Both constructor arguments must be non-null, and the public timestamps
 * stay at 0 until a caller sets them.
 */
package app.imagepipeline.tasks;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;

import kotlin.jvm.internal.Intrinsics;

public final class TimedConsumer extends FetchState {
    public long startTimeMs;
    public long finishTimeMs;
    public long enqueueTimeMs;

    public TimedConsumer(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
        super(consumer, producerContext);
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        Intrinsics.checkNotNullParameter(producerContext, "producerContext");
    }
}
