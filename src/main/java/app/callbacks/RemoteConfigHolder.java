/*
 * Wraps Firebase Remote Config: construction applies settings built from RemoteConfigSettingsInit,
 * registers the XML defaults and starts a fetch-and-activate handled by CompletionListener(0), and
 * the getters read current values, which are the defaults until a fetch has been activated.
 */
package app.callbacks;

import com.google.firebase.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigKt;
import com.sylalor.social.app.valrolix.R;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigHolder {
    public final FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);

    static {
        new RemoteConfigCompanion(null);
    }

    public RemoteConfigHolder() {
        this.remoteConfig.setConfigSettingsAsync(RemoteConfigKt.remoteConfigSettings(RemoteConfigSettingsInit.INSTANCE));
        this.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(new CompletionListener(0));
    }

    /** After how many opened chats the chat screen asks for a review. */
    public final long getShowReviewDialogChatOpenCount() {
        return this.remoteConfig.getLong("show_review_dialog_chat_open_count");
    }

    public final String getCountry() {
        String string;
        try {
            string = this.remoteConfig.getString("firebase_country");
            Intrinsics.checkNotNull(string);
        } catch (Exception unused) {
            // Any exception from the read, or a null value failing the check, yields UNK instead.
            string = "UNK";
        }
        return string;
    }
}
