/*
 * Runs the data migrations as a two-argument suspend body. create stores the first argument in
 * value, and invoke starts a fresh copy with it. The first pass casts value to MigrationData and
 * hands it, with the migrations list, to MigrationHelper.runMigrations. label moves to 1 before
 * that call, so a suspended run resumes into the finishing branch.
 */
package app.datastore.internal

class MigrationRunner(
    val migrations: List<*>,
    completion: ue.f_2?
) : we.h_2(2, completion), df.c_2 {
    var label: Int = 0
    var value: Any? = null

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = ve.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                com.facebook.imagepipeline.nativecode.b_2.Z(result)
                val dataValue = value as MigrationData
                label = 1
                if (MigrationHelper.runMigrations(migrations, dataValue, this) === suspended) {
                    return suspended
                }
            }
            1 -> com.facebook.imagepipeline.nativecode.b_2.Z(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The direct path and the resumed path both end here with qe.t_2.a, so runMigrations' own
        // result is not passed on.
        return qe.t_2.a
    }

    override fun create(input: Any?, completion: ue.f_2): ue.f_2 {
        val state = MigrationRunner(migrations, completion)
        state.value = input
        return state
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as ue.f_2) as MigrationRunner).invokeSuspend(qe.t_2.a)
    }
}
