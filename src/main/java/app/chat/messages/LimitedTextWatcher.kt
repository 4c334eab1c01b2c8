/*
 * Serves three screens with one text watcher, picked by mode. Mode 0 forwards typed text as a
 * report reason, but only when cursorPos equals 6. Mode 1 and every other mode cap an input at
 * four newlines: onTextChanged remembers where an over-limit change started, and afterTextChanged
 * puts back the last accepted text with the cursor at that spot. Accepted text goes to the
 * fragment's view model, and in the last mode also to shared preferences.
 */
package app.chat.messages

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.ui.AwaitResumedUserNameSetter
import app.ui.CallbackHolder
import app.ui2.InfoFillingPropertyFragment
import app.ui2.NotificationCancelFragment
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.EditUserTextPropertyFragment
import kotlinx.coroutines.launch

class LimitedTextWatcher : TextWatcher {

    private val mode: Int
    /**
     * In mode 0 this keeps its constructor value and only acts as a selector. In the other modes
     * it starts at 0 and takes the start of the last change that pushed the text past four
     * newlines.
     */
    private var cursorPos: Int
    private val host: Any

    constructor(cursorPos: Int, callbackHolder: CallbackHolder) {
        this.mode = 0
        this.cursorPos = cursorPos
        this.host = callbackHolder
    }

    constructor(fragment: NotificationCancelFragment, mode: Int) {
        this.mode = mode
        this.cursorPos = 0
        this.host = fragment
    }

    override fun afterTextChanged(editable: Editable) {
        val currentHost = this.host
        when (this.mode) {
            // Mode 0 does all its work in onTextChanged.
            0 -> return

            1 -> {
                val fragment = currentHost as EditUserTextPropertyFragment
                val lines = fragment.binding!!.editInputText.getText().toString().count { it == '\n' }
                // With five newlines (six lines) the text is replaced by propertyText and the
                // cursor moves to cursorPos; with four it is accepted. setText calls this watcher
                // again, and text stored here has at most four newlines, so that second pass takes
                // the else branch.
                if (lines > 4) {
                    fragment.binding!!.editInputText.setText(fragment.viewModel.propertyText)
                    fragment.binding!!.editInputText.setSelection(cursorPos)
                } else {
                    fragment.viewModel.propertyText = editable.toString()
                }
                fragment.validateInput()
            }
            else -> {
                val fragment2 = currentHost as InfoFillingPropertyFragment
                val lines2 = fragment2.binding!!.editInputText.getText().toString().count { it == '\n' }
                if (lines2 > 4) {
                    fragment2.binding!!.editInputText.setText(fragment2.viewModel.about)
                    fragment2.binding!!.editInputText.setSelection(cursorPos)
                } else {
                    fragment2.viewModel.about = editable.toString()
                    val prefs = fragment2.sharedPref
                    val aboutMe = fragment2.viewModel.about
                    // Each accepted edit also writes the about text to the preference file, so
                    // every keystroke is saved; apply() writes asynchronously.
                    synchronized(prefs) {
                        val prefsContext = prefs.context
                        val editor = prefsContext.getSharedPreferences(
                            prefsContext.getString(R.string.preference_file_key), 0
                        ).edit()
                        editor.putString("PREF_PROFILE_CREATED_INFO_ABOUT_ME", aboutMe)
                        editor.apply()
                    }
                }
                fragment2.updateSaveButton()
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        val currentHost = this.host
        when (this.mode) {
            0 -> {
                // Only the value 6 forwards text; any other value passed to the first constructor
                // leaves this watcher inert.
                if (cursorPos == 6) {
                    val str = sequence.toString()
                    val reportFragment = (currentHost as CallbackHolder).callback
                    reportFragment.reasonText = str
                    reportFragment.lifecycleScope.launch(block = AwaitResumedUserNameSetter(reportFragment, str))
                }
            }
            1 -> {
                val lines = (currentHost as EditUserTextPropertyFragment).binding!!.editInputText.getText().toString().count { it == '\n' }
                if (lines > 4) {
                    // start is where the change began, so a revert puts the cursor back there. For
                    // example, pressing Enter at offset 30 to add a fifth newline returns the
                    // cursor to 30.
                    cursorPos = start
                }
            }
            else -> {
                val lines2 = (currentHost as InfoFillingPropertyFragment).binding!!.editInputText.getText().toString().count { it == '\n' }
                if (lines2 > 4) {
                    cursorPos = start
                }
            }
        }
    }
}
