/*
 * Mutable holder of login options with defaults: FRIENDS behavior, NATIVE_WITH_FALLBACK target,
 * auth type "rerequest", account kind FACEBOOK and the permission list y_2.a_3, with no nonce
 * until one is set.
 */
package app.ui.async;

import com.facebook.login.x0;

import java.util.List;

import re.y_2;

public final class LoginConfig {
    public com.facebook.login.f_2 loginBehavior = com.facebook.login.f_2.FRIENDS;

    public List permissions = y_2.a_3;
    public com.facebook.login.y_2 loginTarget = com.facebook.login.y_2.NATIVE_WITH_FALLBACK;
    public String authType = "rerequest";
    public String nonce;
    public boolean isRerequest;
    public x0 accountKind = x0.FACEBOOK;
}
