package app.coroutine

import df.b_2
import df.c_2

import kotlin.jvm.internal.k_2

import qe.t_2

import ue.f_2

import zh.h_2

/**
 * Starts this block with [receiver] as a cancellable coroutine that completes into [completion],
 * handing [onCancellation] on to the resumption.
 */
fun c_2.startCoroutineCancellable(
    receiver: Any?,
    completion: f_2,
    onCancellation: b_2? = null
) = runSafely(completion) {
    h_2.a(t_2.a, k_2.r(k_2.k(receiver, completion, this)), onCancellation)
}

/**
 * Any throwable from block is first delivered to completion as a failed result.
 */
private inline fun runSafely(completion: f_2, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        // Fall back to resume directly in the case of unexpected exceptions
        completion.resumeWith(com.facebook.imagepipeline.nativecode.b_2.l(e))
        // Rethrown after resuming, so the caller still sees the failure.
        throw e
    }
}
