/*
 * Packs many unrelated zero-argument bodies into one class, and the constructor's switchIndex
 * picks which one invoke runs. Each branch casts receiver and captured to the types it expects, so
 * a mismatched pair throws ClassCastException. Some indices are routed on to helpers that switch
 * on the same index again: 14 and 18 go to computeDefaultType, 19 and 20 go to
 * computeDefaultQualifiers, and 10, 23 to 25 and any index without its own branch (such as 16) go
 * to collectTypes. The Android-facing branches build a DataStore file path, react to verification
 * results, handle a login token, upload a chat photo, process a card swipe, read a selected tab
 * and advance photo verification. Those branches return Unit.
 */
package app.datastore

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.result.ActivityResult
import app.managers.SwipeManager
import app.models.SwipeCard
import app.ui.ReportUserDialogFragment
import app.ui2.MessagesFragmentScrollCoroutine
import app.ui2.SwipeFragment
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import com.sylalor.social.app.valrolix.fragments.LoginFragment
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import com.sylalor.social.app.valrolix.fragments.VerifyFragment
import com.sylalor.social.app.valrolix.viewmodels.VerifyViewModel
import java.io.File
import java.io.Serializable
import java.util.Calendar
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import verification.BaseVerificationActivity

/**
 * Several zero-argument function bodies in one class; [switchIndex] selects which body runs.
 */
class DispatchLambda(val switchIndex: Int, val receiver: Any?, val captured: Any?) : Lambda<Any?>(0), () -> Any? {

    /**
     * Index 19 passes the annotations of captured into a.q.a. Every other index passes captured
     * itself, and invoke only sends 20 here. Both forms cast d.value to a nullable bg.h0_2.
     */
    fun computeDefaultQualifiers(): bg.h0_2? {
        when (switchIndex) {
            19 -> {
                return (receiver as eg.f_2).run {
                    with((captured as tf.h_2).annotations) {
                        a.q.a(d.value as bg.h0_2?, this)
                    }
                }
            }

            else -> {
                return (receiver as eg.f_2).run {
                    with((captured as uf.h_2)) {
                        a.q.a(d.value as bg.h0_2?, this)
                    }
                }
            }
        }
    }

    /**
     * Index 14 builds the result from the customizer's b().a and a tf.i0_2 made from captured.
     * Every other index, which from invoke is only 18, looks it up through the receiver's a.o.d()
     * using captured's a.
     */
    fun computeDefaultType(): jh.m0_2 {
        when (switchIndex) {
            14 -> {
                val customizer = receiver as sf.r_2
                val moduleDescriptor = customizer.b().a
                return fc.a_2.j(moduleDescriptor, sf.j_2.h, tf.i0_2(captured as ih.u_2, customizer.b().a)).f()
            }

            else -> {
                return (receiver as eg.f_2).a.o.d().j((captured as cg.b_2).a).f()
            }
        }
    }

    /**
     * Branches that only act on the UI return Unit. The descriptor branches return the built
     * object, and 17 and 22 can return null.
     */
    override fun invoke(): Any? {
        when (switchIndex) {

            // The path is resolved against the application context's filesDir. For a name of
            // "settings", the result is <filesDir>/datastore/settings.preferences_pb.
            0 -> {
                val applicationContext = (receiver as Context).applicationContext
                val name = (captured as PreferencesDataStore).name

                val fileName = "$name.preferences_pb"
                return File(applicationContext.filesDir, "datastore/$fileName")
            }

            1 -> {
                // When the extra is missing, this reads as false, so the denied branch runs.
                val dataVerified = (receiver as Intent).getBooleanExtra(/* name = */ "DATA_VERIFIED",/* defaultValue = */ false)
                val verifyActivity = (captured as BaseVerificationActivity)

                // Each preference flag is cleared before its dialog is shown. As a result, the
                // approved dialog and the denied dialog each appear at most once while their flag
                // stays false.
                if (dataVerified) {
                    if (verifyActivity.prefs().showVerificationApprovedIntro) {
                        verifyActivity.prefs().setShowVerificationApprovedIntro(false)
                        verifyActivity.showVerificationApprovedDialog()
                    }
                }

                if (!dataVerified) {
                    if (verifyActivity.prefs().showVerificationFailedIntro) {
                        verifyActivity.prefs().setShowVerificationFailedIntro(false)
                        verifyActivity.showVerificationDeniedDialog()
                    }
                }
                return Unit
            }

            2 -> {
                val dataVerified = (receiver as Intent).getBooleanExtra(/* name = */ "DATA_VERIFIED",/* defaultValue = */ false)
                val verificationFailedActivity = (captured as VerificationFailedActivity)

                // On success, MainActivity is started with NEW_TASK and CLEAR_TASK, which empties
                // the back stack. This activity then finishes itself.
                if (dataVerified) {
                    val intent1 = Intent(verificationFailedActivity, MainActivity::class.java)
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent1.putExtra("INTENT_EXTRA_NEW_REGISTRATION", false)
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    verificationFailedActivity.startActivity(intent1)
                    verificationFailedActivity.finish()
                }

                // Failure shows the denied dialog only once, guarded by the same preference flag
                // that the verification screen uses.
                if (!dataVerified) {
                    if (verificationFailedActivity.prefs().showVerificationFailedIntro) {
                        verificationFailedActivity.prefs().setShowVerificationFailedIntro(false)
                        verificationFailedActivity.showVerificationDeniedDialog()
                    }
                }
                return Unit
            }

            // captured may be null, and that null is written straight into the selection.
            3 -> {
                (receiver as ReportUserDialogFragment).adapter.selectedItem = captured as String?
                return Unit
            }

            4 -> {
                val loginFragment = (receiver as LoginFragment)
                // Progress is hidden before the token is checked, so the spinner stops on both
                // outcomes.
                loginFragment.hideProgress()
                val token = captured as String?
                if (token != null) {
                    // The first configured locale supplies the three-letter ISO language code, for
                    // example "eng" for English.
                    val locale = loginFragment.resources.configuration.locales.get(0)
                    loginFragment.viewModel.token = token
                    loginFragment.viewModel.sendPhoneToken(locale.iso3Language)
                } else if (loginFragment.context != null) {
                    ob.l_2.f(loginFragment.binding.root, R.string.error_general).g()
                }
                return Unit
            }

            5 -> {
                val messagesFragment = (receiver as MessagesFragment)
                // The current time in milliseconds, as a decimal string such as "1700000000000",
                // is passed as the last upload argument.
                val currentTimeMillis = Calendar.getInstance().timeInMillis
                val timeMillisString = (currentTimeMillis).toString()
                val context = messagesFragment.context
                // When the fragment is detached, nothing is uploaded and no scroll coroutine is
                // launched.
                if (context != null) {
                    messagesFragment.photoUploader().uploadPhoto(messagesFragment.preferences().userId(), context as ContextWrapper, (captured as PhotoParcelableEntity).galleryPath, (captured as PhotoParcelableEntity).cameraPath, messagesFragment.chatViewModel().chatId, timeMillisString)
                    com.facebook.imagepipeline.nativecode.c_2.o(messagesFragment).launch(block = MessagesFragmentScrollCoroutine(messagesFragment, null))
                }
                return Unit
            }

            6 -> {
                val swipeFragment = receiver as SwipeFragment
                // The whole sequence holds swipeLock, so two swipes cannot interleave their reads
                // and writes of the card list, the counters and the top index.
                synchronized(swipeFragment.swipeLock) {
                    val type = captured as jd.b_2?

                    if (type == jd.b_2.Bottom) {
                        SwipeManager.skipCard((swipeFragment.cardAdapter().cards.get(swipeFragment.currentCardIndex) as SwipeCard))

                    } else if (type == jd.b_2.Left) {
                        swipeFragment.logEvent("swipe_card", mapOf("by_button" to "false", "like" to "false"))

                        SwipeManager.swipeCard((swipeFragment.cardAdapter().cards.get(swipeFragment.currentCardIndex) as SwipeCard), false, swipeFragment.preferences().userId())

                    } else if (type == jd.b_2.Right) {

                        swipeFragment.logEvent("swipe_card", mapOf("by_button" to "false", "like" to "true"))

                        SwipeManager.swipeCard((swipeFragment.cardAdapter().cards.get(swipeFragment.currentCardIndex) as SwipeCard), true, swipeFragment.preferences().userId())
                    }

                    // Rewind is offered only when SwipeManager still holds a last swiped card.
                    swipeFragment.binding.setRewindAvailable(SwipeManager.lastSwipedCard != null)

                    // Suppose I0() returns 1. The slot replaced below is then 1 - 3 + 20 = 18. For
                    // a top index of 5, the slot is 2.
                    swipeFragment.cardAdapter().update(SwipeManager.cards, swipeFragment.cardLayoutManager().I0(), SwipeManager.lastSwipedCard)
                    // clear the card three positions behind the top one, wrapping around
                    swipeFragment.cardAdapter().cards.set((swipeFragment.cardLayoutManager().I0() - 3).let { if (it < 0) it + 20 else it }, SwipeCard().apply {
                        // The replacement card gets the id -1L in place of a real one.
                        this.id = -1L
                    })
                    swipeFragment.updateEmptyState()
                    swipeFragment.updateRewindButton()

                    // The total count and the daily count each go up by one per swipe. Only the
                    // total count drives the premium prompt below.
                    swipeFragment.preferences().setSwipeCount(swipeFragment.preferences().swipeCount() + 1)

                    swipeFragment.preferences().setDailySwipeCount(swipeFragment.preferences().dailySwipeCount() + 1)
                    swipeFragment.updateSwipeLimit()
                    swipeFragment.swipeViewModel().onCardSwiped()
                    // For a non-premium user, the dialog appears on the 5th, 10th, 15th and later
                    // multiples of 5 in the total swipe count.
                    if (swipeFragment.preferences().swipeCount() % 5 == 0) {
                        if (!swipeFragment.preferences().isPremium()) {
                            swipeFragment.showPremiumDialog()
                        }
                    }
                }
                return Unit
            }

            // If the result has no data, nothing happens. If data is present but the extra is
            // absent, position 0 is used.
            7 -> {
                (receiver as ActivityResult).data?.getIntExtra(
                    "INTENT_TAG_SELECTED_TAB_POSITION",
                    0
                )?.let {
                    (captured as SwipeFragment).refreshTopCardPhotoPosition(
                        it
                    )
                }
                return Unit
            }

            8 -> {
                val verifyFragment = (receiver as VerifyFragment)
                // The steps run FIRST_PHOTO, then SECOND_PHOTO, then FINISHED. Each uploaded URL
                // is stored for the current step, and the state then advances. In any other state,
                // the result is ignored.
                when {
                    verifyFragment.viewModel().actualState === VerifyViewModel.ActualState.FIRST_PHOTO -> {
                        verifyFragment.logEvent("verify_photo_1_uploaded")
                        verifyFragment.viewModel().actualState = VerifyViewModel.ActualState.SECOND_PHOTO
                        verifyFragment.viewModel().firstPhotoUrl = (captured as String?)
                        verifyFragment.updateProgress()
                        verifyFragment.updateViews()
                    }

                    verifyFragment.viewModel().actualState === VerifyViewModel.ActualState.SECOND_PHOTO -> {
                        verifyFragment.logEvent("verify_photo_2_uploaded")
                        verifyFragment.viewModel().actualState = VerifyViewModel.ActualState.FINISHED
                        verifyFragment.viewModel().secondPhotoUrl = (captured as String?)
                        verifyFragment.updateProgress()
                        verifyFragment.updateViews()
                    }
                }
                return Unit
            }

            9 -> {
                val lambda = (receiver as nf.i0_2)
                val container = lambda.f
                val name = captured as String
                val signature = lambda.g
                // The name "<init>" selects container.k(), and any other name looks up members
                // through container.l.
                val members: Iterable<*> = if (name == "<init>") container.k().toList() else container.l(rg.f_2.e(name))
                val matching = members.filter { nf.a2_2.c(it as tf.x_2).a() == signature }
                // Exactly one member must match the signature. With zero or several matches, the
                // method throws cf.b_2, and the message lists every member on its own line or says
                // " no members found".
                if (matching.size != 1) {
                    val allMembers = members.joinToString("\n", transform = nf.h_2.c)
                    throw cf.b_2(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            if (allMembers.length == 0) " no members found" else "\n" + allMembers
                    )
                }
                return matching.single() as tf.x_2
            }

            10 -> return collectTypes()

            11 -> {
                // The result has the form "@" + canonical class name + "(" + entries joined by ",
                // " + ")". Each entry is formatted by nf.h_2.r.
                val annotationClass = receiver as Class<*>
                val values = captured as Map<*, *>
                return buildString {
                    append('@')
                    append(annotationClass.canonicalName)
                    values.entries.joinTo(this, ", ", "(", ")", transform = nf.h_2.r)
                }
            }

            12 -> {
                val factory = receiver as sf.j_2
                // The containing declaration comes from applying factory.b to factory.a. The
                // storage manager comes from captured.
                val containingDeclaration = factory.b.invoke(factory.a) as tf.l_2
                val storageManager = captured as ih.u_2
                val classDescriptor = wf.n_2(
                    containingDeclaration,
                    sf.j_2.g,
                    tf.c0_2.ABSTRACT,
                    2,
                    listOf(factory.a.d().f()),
                    storageManager
                )
                // e0 is called before the descriptor is returned, so callers receive it already
                // set up.
                classDescriptor.e0(sf.b_2(storageManager, classDescriptor), emptySet(), null)
                return classDescriptor
            }

            13 -> {
                val builtIns = receiver as sf.l_2
                return sf.r_2(builtIns.l(), captured as ih.u_2, nf.r1_2(builtIns, 3))
            }

            14 -> return computeDefaultType()

            15 -> {
                val lambda = (receiver as fg.j_2)
                val outerClass = captured as tf.g_2?

                val context = lambda.Z
                val components = context.a
                // All 23 component fields are copied in order, except the seventh. That slot gets
                // cg.i_2.J in place of components.g.
                val newComponents = eg.b_2(
                    components.a, components.b, components.c, components.d, components.e, components.f,
                    cg.i_2.J, components.h, components.i, components.j, components.k, components.l,
                    components.m, components.n, components.o, components.p, components.q, components.r,
                    components.s, components.t, components.u, components.v, components.w
                )
                // The new instance keeps the old containing declaration and X, and it takes the
                // nullable outer class from captured.
                return fg.j_2(eg.f_2(newComponents, context.b, context.c), lambda.containingDeclaration, lambda.X, outerClass)
            }

            17 -> {
                val receiver1 = (receiver as wf.y0_2)

                val underlyingConstructor = captured as tf.f_2
                val annotations = (underlyingConstructor as uf.b_2).annotations
                val kind = (underlyingConstructor as wf.y_2).L()

                // The result is built before the substitutor check, so it is dropped whenever that
                // check returns null.
                val result = wf.y0_2(receiver1.B0, receiver1.C0, underlyingConstructor, receiver1, annotations, kind, (receiver1.C0 as wf.q_2).source, null)

                val originalSubstitutor = wf.y0_2.E0.getTypeSubstitutorForUnderlyingClass(receiver1.C0)
                if (originalSubstitutor == null) {
                    return null
                }
                // The dispatch receiver parameter and each context receiver parameter are
                // substituted with the same substitutor.
                val dispatchReceiverParameter = (underlyingConstructor.X as wf.d_2?)?.substitute(originalSubstitutor)
                val contextReceiverParameters = underlyingConstructor.O().map {
                    (it as wf.d_2).substitute(originalSubstitutor)
                }
                result.initialize(
                    null,
                    dispatchReceiverParameter,
                    contextReceiverParameters,
                    (receiver1.C0 as wf.g_2).g(),
                    receiver1.A(),
                    (receiver1.g)!!,
                    tf.c0_2.FINAL,
                    (receiver1.C0 as wf.g_2).e
                )
                return result
            }

            18 -> return computeDefaultType()

            19 -> return computeDefaultQualifiers()

            20 -> return computeDefaultQualifiers()

            21 -> {
                return (receiver as eg.e_2).run {
                    with((captured as ig.p_2)) {
                        fg.r_2((receiver as eg.e_2).a, this)
                    }
                }
            }

            22 -> {
                val classFinder = (receiver as eg.f_2).a.b as yf.c_2
                val packageFqName = (captured as fg.x_2).o.e
                // the class finder resolves no packages
                return null
            }

            23 -> return collectTypes()

            24 -> return collectTypes()

            25 -> return collectTypes()

            26 -> {
                return (receiver as kh.k_2).run {
                    a((captured as jh.j0_2).c.invoke() as mh.f_2)
                }
            }

            else -> {
                return collectTypes()
            }
        }

    }

    /**
     * Serves invoke's indices 10, 23, 24 and 25, plus every index that has no branch of its own.
     */
    fun collectTypes(): List<*> {
        when (switchIndex) {
            10 -> {
                val type = (receiver as nf.q1_2)
                val computeJavaType = captured as (() -> Any?)?
                val parameters: List<*> = type.a.e0()
                // An empty parameter list returns early, before any lazy delegate is created.
                if (parameters.isEmpty()) {
                    return emptyList<Any>()
                } else {
                    // In PUBLICATION mode, concurrent first reads may each run the initializer,
                    // but only the first stored value is kept.
                    val enhancedProjectionDelegate = lazy(LazyThreadSafetyMode.PUBLICATION, nf.p1_2(type, 0))

                    return parameters.mapIndexed { index, element ->
                        val projection = element as jh.s1_2
                        // When b() is true, the element becomes the constant kf.c0_2.d, and no
                        // argument type is built.
                        if (projection.b()) {
                            kf.c0_2.d
                        } else {
                            // A per-index supplier for the Java type is attached only when
                            // captured held a non-null function.
                            val argumentType = nf.q1_2(
                                projection.type,
                                if (computeJavaType != null) pd.d2_2(type, index, enhancedProjectionDelegate as Serializable, 1) else null
                            )
                            // Ordinals 0, 1 and 2 map to INVARIANT, IN and OUT. Any other ordinal
                            // throws NoWhenBranchMatchedException.
                            when (projection.a().ordinal) {
                                0 -> kf.c0_2(kf.d0_2.INVARIANT, argumentType)
                                1 -> kf.c0_2(kf.d0_2.IN, argumentType)
                                2 -> kf.c0_2(kf.d0_2.OUT, argumentType)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }

            23 -> {
                return (receiver as fh.m0_2).run {
                    a.a.e.f((captured as mg.t0_2), a.b)
                }
            }

            24 -> {
                return (receiver as hh.l_2).run {
                    (j0.a.e.i(u0, (captured as mg.u_2)) as Iterable<*>).toList()
                }
            }

            25 -> {
                val lambda = (receiver as jh.f_2)
                return with((captured as jh.j_2)) {
                    (supertypes as Iterable<*>).map { (lambda.a).a(it as jh.e0_2) }
                }
            }

            else -> {
                // A null supertype value gives an empty result. Otherwise, each supertype is
                // refined with the kh.k_2 held in captured.
                val supertypes = (receiver as kh.n_2).e.value as List<*>?
                val refiner = captured as kh.k_2
                return (supertypes ?: emptyList<Any>()).map { (it as jh.g2_2).refine(refiner) }
            }
        }
    }
}
