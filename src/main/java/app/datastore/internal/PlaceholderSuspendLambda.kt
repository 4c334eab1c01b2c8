/*
 * A one-argument suspend body with no captured state: invoke builds a new instance from the
 * continuation, runs it, and returns qe.t_2.a whatever the body produced.
 */
package app.datastore.internal

class PlaceholderSuspendLambda(completion: ue.f_2?) : we.h_2(1, completion), df.b_2 {
    var label: Int = 0

    override fun create(completion: ue.f_2): ue.f_2 {
        return PlaceholderSuspendLambda(completion)
    }

    override fun invoke(p1: Any?): Any? {
        val lambda = create(p1 as ue.f_2) as PlaceholderSuspendLambda
        lambda.invokeSuspend(qe.t_2.a)
        return qe.t_2.a
    }

    public override fun invokeSuspend(input: Any?): Any? {
        when (label) {
            0 -> {
                com.facebook.imagepipeline.nativecode.b_2.Z(input)
                // label is set to 1 before leaving, so a later resume takes the second branch.
                label = 1
                throw NullPointerException()
            }
            1 -> com.facebook.imagepipeline.nativecode.b_2.Z(input)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return qe.t_2.a
    }
}
