package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Semaphore

/**
 * Collects [inner] into [collector] and releases a [semaphore] permit
 * once the collection ends, whether it completes or fails.
 */
internal fun <T> collectAndRelease(
	inner: Flow<T>,
	collector: SendingCollector<T>,
	semaphore: Semaphore
): suspend CoroutineScope.() -> Unit = {
	try {
		inner.collect(collector)
	} finally {
		// Releasing in finally frees the permit on cancellation too, so waiting acquirers are not
		// blocked forever.
		semaphore.release()
	}
}
