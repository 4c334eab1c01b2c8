/*
 * Only onTextChanged acts; the other two callbacks just check their argument. Non-empty text sends
 * typing=true to the repository at most once per 4000 ms. Clearing the field sends typing=false
 * and resets the timer.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylalor.social.app.valrolix.fragments.MessagesFragment;

/**
 * Reports the typing state of the message input, at most every four seconds while typing.
 */
public final class MessagesTextWatcher implements TextWatcher {
   // region overrides
   @Override
   public final void afterTextChanged(final Editable s) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
   }

   @Override
   public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
   }

   @Override
   public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
      boolean hasText = s.toString().length() > 0;
      MessagesFragment fragment = self;
      if (hasText) {
         // A lastTypingTime of 0 means no signal since the field was last empty, so the first
         // character always sends. Example: a send at t=10000 means keystrokes up to 14000 send
         // nothing, and the first keystroke after 14000 sends again.
         if (lastTypingTime == 0 || System.currentTimeMillis() - lastTypingTime > 4000) {
            fragment.repositoryV4().setTyping(true);
            lastTypingTime = System.currentTimeMillis();
         }
      } else {
         // The timer is reset so the next character sends typing=true at once. False is sent on
         // every edit that leaves the field empty, not just the first.
         lastTypingTime = 0L;
         fragment.repositoryV4().setTyping(false);
      }
   }
   // endregion overrides

   // region fields
   public long lastTypingTime;
   public final MessagesFragment self;
   // endregion fields

   public MessagesTextWatcher(
      final MessagesFragment fragment
   ) {
      this.self = fragment;
   }
}
