/*
 * Opens full-screen viewers for media tapped in the chat. A GIF URL goes to
 * MessagesGiphyViewActivity and a photo URL goes to MessagesPhotoViewActivity. Both pass the URL
 * and the other user's name as intent extras and start the activity from the fragment.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;

import app.chat.callbacks.MessagesCallback;
import app.chat.messages.GiphyClickCallback;
import app.resources.PhotoClickCallback;

import com.sylalor.social.app.valrolix.activities.MessagesGiphyViewActivity;
import com.sylalor.social.app.valrolix.activities.MessagesPhotoViewActivity;
import com.sylalor.social.app.valrolix.fragments.MessagesFragment;

public final class MessagesFragmentActions
   implements GiphyClickCallback, PhotoClickCallback, MessagesCallback
{
   // region actions
   public void openGiphyView(final String url) {
      MessagesFragment fragment = self;
      Context context = fragment.getContext();
      // Without a context the fragment is not attached, so the tap is ignored instead of building
      // an intent.
      if (context != null) {
         Intent intent = new Intent(context, MessagesGiphyViewActivity.class);
         intent.putExtra("REQUEST_CODE_GIPHY_URL", url);
         // The name is read from the view model at tap time, so the extra carries whatever value
         // it holds then.
         intent.putExtra("REQUEST_CODE_OTHER_USER_NAME", fragment.viewModelV4().getOtherUserName());
         fragment.startActivity(intent);
      }
   }

   public void openPhotoView(final String url) {
      MessagesFragment fragment = self;
      Context context = fragment.getContext();
      // Same attached check as the GIF viewer; a detached fragment ignores the tap.
      if (context != null) {
         Intent intent = new Intent(context, MessagesPhotoViewActivity.class);
         intent.putExtra("REQUEST_CODE_PHOTO_URL", url);
         intent.putExtra("REQUEST_CODE_OTHER_USER_NAME", fragment.viewModelV4().getOtherUserName());
         fragment.startActivity(intent);
      }
   }
   // endregion actions

   // region fields
   public final MessagesFragment self;
   // endregion fields

   public MessagesFragmentActions(
      final MessagesFragment fragment
   ) {
      this.self = fragment;
   }
}
