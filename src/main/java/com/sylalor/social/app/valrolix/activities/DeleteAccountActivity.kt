package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.DeleteAccountFragment
import verification.HiltActivityBaseB

/**
 * Deleting the account: hosts DeleteAccountFragment.
 */
class DeleteAccountActivity : HiltActivityBaseB() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)
        hostFragment(savedInstanceState) { DeleteAccountFragment() }
    }
}
