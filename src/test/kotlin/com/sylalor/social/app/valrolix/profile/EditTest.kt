/*
 * Opens the edit-details screen from the profile tab's edit button and changes the profile through
 * its editors. Each change is checked against the profile the backend replacement stores and
 * against the subtitles on the screen. The properties table pairs each choice editor's row and
 * subtitle with the response field it writes, so one loop covers all nine. The fixed screen
 * qualifiers give views real sizes, which the first test relies on.
 */
package com.sylalor.social.app.valrolix.profile

import android.view.View
import android.widget.DatePicker
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.EditUserDetailActivity
import com.sylalor.social.app.valrolix.api.responses.GetProfileUserProfileResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The edit-details screen and its editors, each change read back from the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditTest {

    /** The edit-details screen, opened from the profile tab's edit button. */
    private fun details(name: String = "Lina"): Pair<com.sylalor.social.app.valrolix.TestUser, android.app.Activity> {
        val (user, main) = home(name)
        // The onboarding is marked done before the tab is opened, so the profile tab shows the
        // complete profile that has the edit button.
        AppDriver.prefs().setProfileCreatedAllSteps()
        AppDriver.tab(main, 3)
        AppDriver.click(main, R.id.profile_edit_button)
        val screen = AppDriver.next(main)
        // Checks that the edit button opened the edit-details activity and not some other screen.
        assertTrue(screen is EditUserDetailActivity)
        return user to screen
    }

    /**
     * Each entry holds a row to click, the subtitle that shows the choice, and the response field
     * the choice lands in. The loop counts false as unset too, so Boolean fields must become true
     * when the first choice is picked.
     */
    private val properties = listOf<Triple<Int, Int, (GetProfileUserProfileResponse) -> Any?>>(
        Triple(R.id.edit_ethnic_root, R.id.edit_ethnic_subtitle) { it.ethnic },
        Triple(R.id.edit_profession_root, R.id.edit_profession_subtitle) { it.profession },
        Triple(R.id.edit_education_root, R.id.edit_education_subtitle) { it.education },
        Triple(R.id.edit_religiosity_root, R.id.edit_religiosity_subtitle) { it.religious },
        Triple(R.id.edit_muslim_school_root, R.id.edit_muslim_school_subtitle) { it.muslimSchool },
        Triple(R.id.edit_marital_root, R.id.edit_marital_subtitle) { it.maritalStatus },
        Triple(R.id.edit_halal_root, R.id.edit_halal_subtitle) { it.isHalal },
        Triple(R.id.edit_alcohol_root, R.id.edit_alcohol_subtitle) { it.isAlcohol },
        Triple(R.id.edit_children_root, R.id.edit_children_subtitle) { it.hasChildren },
    )

    @Test
    fun everyPropertyIsSetThenClearedOnTheServer() {
        val (user, screen) = details()
        // The overview scrolls, so its last row is laid out at its height too.
        assertTrue(screen.findViewById<View>(R.id.edit_children_root).height > 0)
        for ((row, subtitle, stored) in properties) {
            // Choice 0 must store a value, and choice -1 must clear it to null and set the
            // subtitle to rather_not_say.
            editor(screen, row) { pick(it, 0); AppDriver.click(it, R.id.save_button) }
            val value = stored(serverProfile(user))
            assertTrue("$row set", value != null && value != false)
            // Captured after the set, so clearing must change the subtitle; a first choice already
            // shown as rather_not_say would fail here.
            val shown = text(screen, subtitle)
            editor(screen, row) { pick(it, -1); AppDriver.click(it, R.id.save_button) }
            assertNull("$row cleared", stored(serverProfile(user)))
            assertEquals(screen.getString(R.string.rather_not_say), text(screen, subtitle))
            assertTrue(shown != text(screen, subtitle))
        }
    }

    @Test
    fun nameAboutAndBirthdayAreSaved() {
        val (user, screen) = details()
        editor(screen, R.id.edit_name_root) { AppDriver.type(it, R.id.edit_input_text, "Linda"); AppDriver.click(it, R.id.save_button) }
        editor(screen, R.id.edit_about_root) { AppDriver.type(it, R.id.edit_input_text, "About me"); AppDriver.click(it, R.id.save_button) }
        editor(screen, R.id.edit_birthday_root) {
            // DatePicker months start at 0, so month 2 is March and the backend stores
            // "1991-03-15".
            it.findViewById<DatePicker>(R.id.datePicker).updateDate(1991, 2, 15)
            AppDriver.click(it, R.id.save_button)
        }
        val saved = serverProfile(user)
        assertEquals(listOf("Linda", "About me", "1991-03-15"), listOf(saved.name, saved.about, saved.birthday))
        // Only the name and about subtitles are compared; the birthday's display is not checked.
        assertEquals(listOf("Linda", "About me"), listOf(text(screen, R.id.edit_name_subtitle), text(screen, R.id.edit_about_subtitle)))
    }

    @Test
    fun invalidNamesCannotBeSavedAndRefusedSavesKeepTheEditorOpen() {
        val (user, screen) = details()
        AppDriver.click(screen, R.id.edit_name_root)
        val name = AppDriver.next(screen)
        // Both a whitespace-only name and a 21-character name must leave save disabled.
        for (invalid in listOf("   ", "x".repeat(21))) {
            AppDriver.type(name, R.id.edit_input_text, invalid)
            assertFalse(name.findViewById<View>(R.id.save_button).isEnabled)
        }
        // The ethnic editor is opened from the details screen while the name editor is still open.
        AppDriver.click(screen, R.id.edit_ethnic_root)
        val ethnic = AppDriver.next(screen)
        pick(ethnic, 0)
        AppDriver.server.data.users.getValue(user.id).deleted = true // the backend refuses the session now
        AppDriver.click(ethnic, R.id.save_button)
        // Waits because the refused save returns asynchronously, with the general error as a
        // toast.
        AppDriver.waitFor("error shown") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.error_general) }
        // A refused save keeps the editor open and writes nothing to the backend.
        assertFalse(ethnic.isFinishing)
        assertNull(AppDriver.server.data.users.getValue(user.id).ethnic)
    }
}
