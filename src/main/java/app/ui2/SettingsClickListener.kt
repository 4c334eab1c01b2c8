/*
 * Handles clicks on the settings screen, choosing the behaviour from an integer action fixed at
 * construction. The actions open the store listing, share the store link, show the distance dialog
 * or the fragment's resume coroutine, open the premium screen, open the terms or privacy pages, or
 * open account deletion. Several branches log an analytics event through the fragment before
 * starting an activity.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.DeleteAccountActivity
import com.sylalor.social.app.valrolix.activities.PremiumActivity
import com.sylalor.social.app.valrolix.fragments.SettingsFragment
import kotlinx.coroutines.launch

/**
 * Actions 0 to 6 select specific branches, and every other value, including negatives, falls
 * through to account deletion.
 */
class SettingsClickListener(
    val fragment: SettingsFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.logEvent("settings_review_clicked")
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.sylalor.social.app.valrolix")
                    )
                )
            }
            1 -> {
                fragment.logEvent("settings_share_app_clicked")

                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.sylalor.social.app.valrolix"
                )
                sendIntent.putExtra(
                    Intent.EXTRA_TITLE,
                    fragment.getString(R.string.app_name)
                )
                sendIntent.type = "text/plain"

                // The chooser lets the user pick any app that accepts plain text; with a null
                // title it uses the default heading.
                val shareIntent = Intent.createChooser(sendIntent, null)
                fragment.startActivity(shareIntent)
            }
            2 -> {
                // Launched in the fragment's lifecycle scope, so the coroutine is cancelled if the
                // fragment is destroyed.
                fragment.lifecycleScope.launch {
                    distanceDialogCoroutine(fragment)
                }
            }
            3 -> {
                fragment.lifecycleScope.launch {
                    fragment.settingsResumeCoroutine()
                }
            }
            4 -> {
                // The click is ignored when the fragment has no context, because the explicit
                // Intent needs one.
                fragment.context?.let {
                    val intent = Intent(it, PremiumActivity::class.java)
                    intent.putExtra("REQUEST_CODE_OPENED_FROM", "settings")
                    fragment.startActivity(intent)
                }
            }
            5 -> {
                fragment.logEvent("settings_terms_clicked")

                val url = "https://www.companysite.example/terms.html"

                val intent = Intent(
                    Intent.CATEGORY_BROWSABLE,
                    Uri.parse(
                        Uri.decode(
                            Uri.encode(url, "UTF-8")
                        )
                    )
                )
                // Replaces the string passed as the constructor's first argument with ACTION_VIEW,
                // so the page opens in a viewer such as a browser.
                intent.action = Intent.ACTION_VIEW
                fragment.startActivity(intent)
            }
            6 -> {
                fragment.logEvent("settings_privacy_clicked")

                val url = "https://www.companysite.example/privacy.html"

                val intent = Intent(
                    Intent.CATEGORY_BROWSABLE,
                    Uri.parse(
                        Uri.decode(
                            Uri.encode(url, "UTF-8")
                        )
                    )
                )
                // Same as the terms branch, with a different page.
                intent.action = Intent.ACTION_VIEW
                fragment.startActivity(intent)
            }
            else -> {
                fragment.context?.let {
                    fragment.startActivity(Intent(it, DeleteAccountActivity::class.java))
                }
            }
        }
    }
}
