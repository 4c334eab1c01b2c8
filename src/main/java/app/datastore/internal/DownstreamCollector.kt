/*
 * Streams store states to a downstream collector as a two-argument suspend body. On the first pass
 * it reads the current state from owner.downstreamFlow and queues a StateEvent when that state is
 * not settled. It then collects a filtered view of the same flow through a ForwardingCollector.
 * The label field records where to resume: 0 for the first call, 1 after collect suspended, and
 * any other value is rejected.
 */
package app.datastore.internal

import xh.h1_2

class DownstreamCollector<T>(
    val owner: DataStoreRepository<T>,
    completion: ue.f_2?
) : we.h_2(2, completion), df.c_2 {
    var label: Int = 0
    var value: Any? = null

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = ve.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                com.facebook.imagepipeline.nativecode.b_2.Z(result)
                // value holds the first argument that create stored, and here that argument is
                // cast to the downstream target.
                val downstream = value as xh.h_2
                val currentState = (owner.downstreamFlow as h1_2).f() as StoreState
                // Anything other than settled data asks the store to read first
                if (currentState !is SettledState) {
                    owner.messageQueue.offer(StateEvent(currentState))
                }
                // StateFilter gets the same currentState that was just checked, so the filtered
                // flow and the queued event refer to one snapshot.
                val flow: xh.g_2 = xh.w_2(0, StateFilter(currentState, null), owner.downstreamFlow)
                // label is set before collect, so a suspended collect resumes into branch 1
                // instead of repeating the read and the offer.
                label = 1
                if (flow.collect(ForwardingCollector(downstream, 0), this) === suspended) {
                    return suspended
                }
            }
            1 -> com.facebook.imagepipeline.nativecode.b_2.Z(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return qe.t_2.a
    }

    /**
     * Each call returns a fresh instance carrying the argument in value, so resume state is not
     * shared between invocations.
     */
    override fun create(input: Any?, completion: ue.f_2): ue.f_2 {
        val collector = DownstreamCollector(owner, completion)
        collector.value = input
        return collector
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as ue.f_2) as DownstreamCollector<*>).invokeSuspend(qe.t_2.a)
    }
}
