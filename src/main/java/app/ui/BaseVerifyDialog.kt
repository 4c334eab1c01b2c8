package app.ui

import androidx.fragment.app.DialogFragment

/**
 * Base of the dialogs shown when a verification step completes (VerifyCompletedDialog): a plain
 * dialog fragment that needs nothing injected.
 */
abstract class BaseVerifyDialog : DialogFragment()
