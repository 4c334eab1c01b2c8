package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import androidx.activity.viewModels
import app.ui.ResultCallback
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.UserDetailFragment
import com.sylalor.social.app.valrolix.viewmodels.UserDetailViewModel
import verification.UserDetailActivityBase

/**
 * A user's profile: hosts UserDetailFragment, which reads the user from this activity's intent
 * (TAG_USER_ID, TAG_USER_ ...) and returns a like or dislike made here as the result. The report
 * dialog (ReportUserDialogFragment) hands the chosen reason back here.
 */
class UserDetailActivity : UserDetailActivityBase(), ResultCallback {

    private val viewModel: UserDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_detail)
        hostFragment(savedInstanceState) { UserDetailFragment() }
    }

    /** A report reason picked (with the user's text, if any): the user is reported and blocked. */
    override fun onResult(resultCode: Int, requestId: String?) {
        viewModel.user?.let { viewModel.reportUser(it, resultCode, requestId ?: "") }
    }
}
