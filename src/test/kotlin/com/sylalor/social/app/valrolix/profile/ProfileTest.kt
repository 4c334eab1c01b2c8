/*
 * Robolectric tests of the prompts that lead a user through creating and completing a profile.
 * They use the package's home, pick, editor, text and serverProfile helpers. Each test signs in a
 * fresh user and marks some profile-creation steps as done in preferences. It then taps a prompt
 * and identifies the next screen by the class name of the intent that was started. What reached
 * the backend is read back through serverProfile. Yes/no answers from the profile tab travel as
 * unique WorkManager work, so the last test runs that work by hand before checking the server.
 */
package com.sylalor.social.app.valrolix.profile

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import app.prefs.RatherNotSayPrefs
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.ProfilePhotoActivity
import com.sylalor.social.app.valrolix.activities.SelfieExplainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The prompts to create and complete the profile, the info pass, the profile tab's prompts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileTest {

    /**
     * Returns the component class name of the intent AppDriver.startedIntent reports for the
     * screen, or null when no intent is reported.
     */
    private fun started(main: android.app.Activity) = AppDriver.startedIntent(main)?.component?.className

    @Test
    fun createProfilePromptsOpenTheFirstUnfinishedStep() {
        // A fresh user with no creation step finished.
        val (_, main) = home("Omar", "m")
        AppDriver.click(main, R.id.empty_icon) // the discovery tab's empty screen
        // The cast throws if the dialog was not shown under this tag.
        val dialog = main.supportFragmentManager.findFragmentByTag("chat_create_profile_dialog") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.cancel_button).performClick() // its primary button
        // With nothing finished, the first unfinished step is the profile photo.
        assertEquals(ProfilePhotoActivity::class.java.name, started(main))
        // With the photo step done, the next unfinished step is the info questions.
        AppDriver.prefs().setProfileCreatedPhotoFinished()
        AppDriver.tab(main, 3)
        AppDriver.click(main, R.id.button_create)
        assertEquals(InfoFillingActivity::class.java.name, started(main))
        // The chat tab's prompt opens the details editor inside the home screen.
        AppDriver.tab(main, 1)
        AppDriver.click(main, R.id.create_profile_button)
        // The editor opens as views inside MainActivity, not as a new activity, so the test waits
        // for its root view.
        AppDriver.waitFor("details editor") { main.findViewById<View>(R.id.edit_name_root)?.isShown == true }
        main.onBackPressedDispatcher.onBackPressed() // back to the create-profile step, the home screen open
        AppDriver.idle()
        // Pressing back returns to the chat tab's create-profile prompt without closing the home
        // screen.
        assertTrue(main.findViewById<View>(R.id.create_profile_button).isShown)
        assertFalse(main.isFinishing)
        AppDriver.prefs().setProfileCreatedInfoFinished()
        // With photo and info both finished and 21 swipes counted, discovery is locked behind the
        // mandatory prompt.
        AppDriver.prefs().numberOfSwipes = 21
        val locked = AppDriver.launch() as MainActivity
        AppDriver.click(locked, R.id.button)
        // The selfie explanation is the step that follows photo and info.
        assertEquals(SelfieExplainActivity::class.java.name, started(locked))
    }

    @Test
    fun infoFillingSendsAllAnswersInOnePass() {
        val (user, main) = home("Omar", "m")
        // The photo step is marked done, so button_create goes straight to the info questions.
        AppDriver.prefs().setProfileCreatedPhotoFinished()
        AppDriver.tab(main, 3)
        AppDriver.click(main, R.id.button_create)
        val filling = AppDriver.next(main)
        pick(filling, -1) // ethnic origin: rather not say
        AppDriver.click(filling, R.id.save_button)
        // After a save, the next question is profession.
        assertEquals(filling.getString(R.string.profession_question), text(filling, R.id.title_text))
        (filling as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() // back to the previous step, its answer kept
        AppDriver.idle()
        // Back returns to the ethnic-origin question with its answer still picked.
        assertEquals(filling.getString(R.string.ethic_origin_question), text(filling, R.id.title_text))
        AppDriver.click(filling, R.id.save_button)
        // Answers eight further questions with the first row of each. The first of these is
        // profession, which is why "accountant" is expected below.
        repeat(8) {
            pick(filling, 0)
            AppDriver.click(filling, R.id.save_button)
        }
        // The final step is free text, sent as the profile's about field.
        AppDriver.type(filling, R.id.edit_input_text, "Hello there")
        AppDriver.click(filling, R.id.save_button)
        // The activity finishes only after the last save, when the answers are sent together.
        AppDriver.waitFor("info saved") { filling.isFinishing }
        val saved = serverProfile(user)
        // "Rather not say" leaves ethnic null on the server and is kept only as a local flag.
        assertNull(saved.ethnic)
        assertTrue(RatherNotSayPrefs(RuntimeEnvironment.getApplication()).isEthnicRatherNotSay)
        assertEquals("accountant", saved.profession)
        assertTrue(listOf(saved.education, saved.religious, saved.maritalStatus, saved.muslimSchool).all { it != null })
        // In these three yes/no questions, the first row maps to true.
        assertEquals(listOf(true, true, true), listOf(saved.isHalal, saved.isAlcohol, saved.hasChildren))
        assertEquals("Hello there", saved.about)
        assertTrue(AppDriver.prefs().profileCreatedInfoFinished)
        // After the info pass, the selfie explanation comes next.
        assertEquals(SelfieExplainActivity::class.java.name, started(filling))
    }

    /** Runs the pending unique work [name] now, as the platform's job scheduler does once its delay is over. */
    private fun runPendingWork(name: String) {
        val work = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())
        // single() throws unless exactly one work entry exists under the name.
        val info = work.getWorkInfosForUniqueWork(name).get().single()
        // Starts the work directly through a launcher, using its id and generation, so the
        // scheduler's delay does not apply.
        WorkLauncherImpl(work.processor, work.workTaskExecutor).startWork(StartStopToken(WorkGenerationalId(info.id.toString(), info.generation)))
        // Finished covers succeeded, failed and cancelled, so the server check that follows
        // decides success.
        AppDriver.waitFor("$name done") { work.getWorkInfoById(info.id).get()!!.state.isFinished }
    }

    @Test
    fun profilePromptsOpenTheirSectionAndDeferYesNoAnswers() {
        // The server profile already holds these fields, so only the remaining prompts appear on
        // the profile tab.
        val (user, main) = home {
            it.verified = "v"; it.profession = "actor"; it.education = "m"; it.religious = "p"; it.maritalStatus = "d"
        }
        AppDriver.prefs().setProfileCreatedAllSteps()
        AppDriver.tab(main, 3)
        // Closing the photos prompt lets the next prompt show.
        AppDriver.click(main, R.id.cross_image) // the photos prompt, closed
        // The confirm button opens the ethnic-origin editor. Its first row is picked and saved,
        // and the helper passes the editor's result back to the home screen.
        editor(main, R.id.confirm_button) { pick(it, 0); AppDriver.click(it, R.id.save_button) } // ethnic origin
        // Once ethnic origin is answered, the yes/no prompt takes its place.
        AppDriver.waitFor("alcohol prompt") { main.findViewById<View>(R.id.yes_button) != null }
        assertTrue(main.findViewById<View>(R.id.profile_subtitle_text).isShown)
        AppDriver.click(main, R.id.yes_button) // alcohol
        AppDriver.click(main, R.id.no_button) // halal
        val stored = AppDriver.server.data.users.getValue(user.id)
        // Right after the taps, neither answer has reached the server. Both are waiting as
        // deferred work.
        assertEquals(listOf(null, null), listOf(stored.alcohol, stored.halal))
        runPendingWork("update_profile_alcohol_worker")
        runPendingWork("update_profile_halal_worker")
        // The alcohol work sent yes and the halal work sent no.
        assertEquals(listOf(true, false), serverProfile(user).let { listOf(it.isAlcohol, it.isHalal) })
    }
}
