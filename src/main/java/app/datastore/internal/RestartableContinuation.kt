/*
 * Continuation that re-enters store.execute: on resume it saves the incoming result, flags itself
 * as resumed and passes itself back to execute.
 */
package app.datastore.internal

class RestartableContinuation(
    val store: StoreTask,
    completion: ue.f_2?
) : we.c_2(completion) {
    var lock: Any? = null
    var ref: kotlin.jvm.internal.y_2? = null
    var ioScope: DataStoreRepository<*>? = null
    var data: Any? = null
    var state: Any? = null
    var result: Any? = null
    var resumeFlags: Int = 0

    public override fun invokeSuspend(input: Any?): Any? {
        result = input
        // Or-ing Int.MIN_VALUE sets only bit 31, for example turning flags 2 into 0x80000002,
        // while keeping the lower bits intact.
        resumeFlags = resumeFlags or Int.MIN_VALUE
        return store.execute(null, this)
    }
}
