/*
 * Builds a MatchDialog with the user stored as a Serializable under user and the close text under
 * close_text.
 */
package app.ui

import android.os.Bundle
import app.country.BaseUser

internal class UserDialogFactory {
  companion object {
    fun newInstance(user: BaseUser, closeText: String?) = MatchDialog().apply {
      val args = Bundle().apply {
        putSerializable("user", user)
        putString("close_text", closeText)
      }
      arguments = args
    }
  }
}
