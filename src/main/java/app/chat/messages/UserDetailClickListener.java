/*
 * Opens the user detail screen for one user when the view it is attached to is clicked. The host's
 * avatar view supplies the context.
 */
package app.chat.messages;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.binding.AvatarBinding;
import com.sylalor.social.app.valrolix.activities.UserDetailActivity;

public final class UserDetailClickListener implements View.OnClickListener {
    /**
     * The host's avatar binding is read at click time, not when the listener is created.
     */
    public final TypingViewHolder host;

    public final long userId;

    public final boolean isAdmin;

    public UserDetailClickListener(TypingViewHolder _host, long _userId, boolean _isAdmin) {
        this.host = _host;
        this.userId = _userId;
        this.isAdmin = _isAdmin;
    }

    @Override
    public final void onClick(View it) {
        AvatarBinding binding = host.binding;
        // The screen opens on tab 0 with the bottom panel hidden, is marked as another user's
        // profile, and receives the admin flag as given.
        Intent intent = new Intent(binding.avatar.getContext(), UserDetailActivity.class);
        intent.putExtra("TAG_USER_ID", userId);
        intent.putExtra("TAG_SELECTED_TAB_POSITION", 0);
        intent.putExtra("TAG_SHOW_BOTTOM_PANEL", false);
        intent.putExtra("TAG_IS_OWN_PROFILE", false);
        intent.putExtra("TAG_IS_ADMIN", isAdmin);
        Context context = binding.avatar.getContext();
        // If the avatar has no context, the click does nothing.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
