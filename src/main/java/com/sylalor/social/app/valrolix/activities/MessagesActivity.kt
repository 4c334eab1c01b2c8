package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import app.ui.ResultCallback
import app.ui.SheetCallback
import app.ui2.MessagesFragmentAction
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import com.sylalor.social.app.valrolix.viewmodels.MessagesViewModel
import verification.HiltActivityBaseH

/**
 * One conversation: hosts MessagesFragment, which reads the other user from this activity's
 * intent. Its options (report, block and unmatch) open the fragment's dialogs, whose answers come
 * back here: the unmatch question (YesNoDialogFragment) and the report reasons
 * (ReportUserDialogFragment) go to the conversation's view model.
 */
class MessagesActivity : HiltActivityBaseH(), SheetCallback, ResultCallback {

    companion object {
        const val MENU_REPORT = Menu.FIRST
        const val MENU_UNMATCH = Menu.FIRST + 1
    }

    private val viewModel: MessagesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messages)
        hostFragment(savedInstanceState) { MessagesFragment() }
        // The other user's profile, for the conversation's header and the language of support texts
        // (MessagesFragment.onCreate, run by now, took its id from the intent).
        viewModel.loadUser()
    }

    private fun messagesFragment() = supportFragmentManager.findFragmentById(R.id.fragment_container) as? MessagesFragment

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, MENU_REPORT, Menu.NONE, R.string.report_user)
        menu.add(Menu.NONE, MENU_UNMATCH, Menu.NONE, R.string.block_unmatch)
        return true
    }

    /** Report and unmatch ask first: the fragment shows the report reasons or the unmatch question. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val fragment = messagesFragment() ?: return super.onOptionsItemSelected(item)
        when (item.itemId) {
            MENU_REPORT -> MessagesFragmentAction(fragment, 18)()
            MENU_UNMATCH -> MessagesFragmentAction(fragment, 16)()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** The photo button's gallery permission, answered: the fragment goes on with the pick. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        passPermissionResult(requestCode, permissions, grantResults)
    }

    /** Unmatch confirmed. */
    override fun onPrimary() {
        viewModel.unmatchUser()
    }

    /** Unmatch cancelled: the dialog closes itself. */
    override fun onSecondary() = Unit

    /** A report reason picked (with the user's text, if any). */
    override fun onResult(resultCode: Int, requestId: String) {
        viewModel.reportUser(resultCode, requestId)
    }
}
