/*
 * Subclass of x5.l_2 that only keeps a final reference to one LoginButton.
 */
package app.ui.async;

import com.facebook.login.widget.LoginButton;

public final class LoginButtonDelegate extends x5.l_2 {
    public final LoginButton button;

    public LoginButtonDelegate(LoginButton button) {
        this.button = button;
    }
}
