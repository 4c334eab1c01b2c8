package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import app.ui.SheetCallback
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.DeleteAccountFragment
import verification.HiltActivityBaseB

/**
 * Deleting the account: hosts DeleteAccountFragment. Its confirmation (YesNoDialogFragment) answers
 * here: Delete deletes, Cancel keeps the account.
 */
class DeleteAccountActivity : HiltActivityBaseB(), SheetCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)
        hostFragment(savedInstanceState) { DeleteAccountFragment() }
    }

    /** Delete confirmed: the account is deleted on the backend. */
    override fun onPrimary() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? DeleteAccountFragment)?.deleteAccount()
    }

    /** Delete cancelled: the dialog closes itself and the account stays. */
    override fun onSecondary() = Unit
}
