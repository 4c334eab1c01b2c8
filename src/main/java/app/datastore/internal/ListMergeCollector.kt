/*
 * Walks the migrations list one element at a time as a resumable suspend body. label stores the
 * step to continue from. iterator and current keep the walk position and the running result across
 * a resume, and value holds the cleanUps accumulator once the walk has started. A first entry with
 * label 0 starts from migrations.iterator(), using the argument given to create as the initial
 * result. When no elements remain, the running result is returned.
 */
package app.datastore.internal

class ListMergeCollector(
    val migrations: List<*>,
    val cleanUps: MutableList<Any?>,
    completion: ue.f_2?
) : we.h_2(2, completion), df.c_2 {
    var iterator: Iterator<*>? = null
    var current: Any? = null
    var label: Int = 0
    var value: Any? = null

    // Resumes at the step saved in [label]
    public override fun invokeSuspend(input: Any?): Any? {
        var finalResult: Any?
        val items: Iterator<*>
        val accumulator: MutableList<Any?>
        when (label) {
            0 -> {
                com.facebook.imagepipeline.nativecode.b_2.Z(input)
                // On first entry value still holds the create argument, which becomes the starting
                // result before value is reused for the accumulator.
                finalResult = value
                items = migrations.iterator()
                accumulator = cleanUps
            }
            1 -> {
                val saved = current
                items = iterator as Iterator<*>
                accumulator = value as MutableList<Any?>
                com.facebook.imagepipeline.nativecode.b_2.Z(input)
                // A true resume result appends a PlaceholderSuspendLambda to the accumulator and
                // moves to step 2. A false result keeps the saved running result.
                if (input as Boolean) {
                    accumulator.add(PlaceholderSuspendLambda(null))
                    value = accumulator
                    iterator = items
                    current = null
                    label = 2
                    throw NullPointerException()
                }
                finalResult = saved
            }
            2 -> {
                items = iterator as Iterator<*>
                accumulator = value as MutableList<Any?>
                com.facebook.imagepipeline.nativecode.b_2.Z(input)
                // In step 2 the resume result itself becomes the new running result.
                finalResult = input
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // For an empty migrations list this returns the create argument unchanged on the first
        // pass.
        if (!items.hasNext()) {
            return finalResult
        }
        a.a_2.s(items.next())
        // Position, accumulator and running result are stored with label 1, so a later resume
        // continues with the following element.
        value = accumulator
        iterator = items
        current = finalResult
        label = 1
        throw NullPointerException()
    }

    override fun create(input: Any?, completion: ue.f_2): ue.f_2 {
        val collector = ListMergeCollector(migrations, cleanUps, completion)
        collector.value = input
        return collector
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as ue.f_2) as ListMergeCollector).invokeSuspend(qe.t_2.a)
    }
}
