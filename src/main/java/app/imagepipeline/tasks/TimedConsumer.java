package app.imagepipeline.tasks;

import com.facebook.imagepipeline.producers.h0_2;
import com.facebook.imagepipeline.producers.o1_2;
import com.facebook.imagepipeline.producers.q_2;

import app.valrolix.coroutines.n0_2;

/**
 * Carries three timestamp fields as longs; they start at zero and this class never sets them.
 */
public final class TimedConsumer extends h0_2 {
    public long startTimeMs;
    public long finishTimeMs;
    public long enqueueTimeMs;

    /**
     * The null checks run only after the superclass constructor has already received both
     * arguments.
     */
    public TimedConsumer(q_2 consumer, o1_2 producerContext) {
        super(consumer, producerContext);
        n0_2.g(consumer, "consumer");
        n0_2.g(producerContext, "producerContext");
    }
}
