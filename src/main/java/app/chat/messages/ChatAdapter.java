/*
 * Backs a RecyclerView chat list in which position 0 is a header row and every later position
 * shows one conversation from an internal list. setItems replaces that list with a sorted copy and
 * redraws everything. onCreateViewHolder then builds either a header holder or a conversation-row
 * holder from the view type, and onBindViewHolder fills a row from the conversation at position
 * minus one. Binding reads the shared profile manager to tell the user's own last messages from
 * the other person's. It reads the cookie manager to build the photo URL that Glide loads.
 */
package app.chat.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoItemBinding;
import app.binding.RootOnlyBinding;
import app.chat2.ProfilePhotoData;
import app.chat2.UserProfileData;
import conversations.Conversation;
import app.callbacks.CookieManager;
import app.callbacks.ProfileManager;
import app.callbacks2.SortOrderComparator;
import app.country.BaseUser;
import jp.wasabeef.glide.transformations.BlurTransformation;
import kotlin.jvm.internal.Intrinsics;
import listeners.ChatListener;

import android.graphics.Bitmap;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.sylalor.social.app.valrolix.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class ChatAdapter extends RecyclerView.Adapter {
    /**
     * Adapter position of the header row. getItemViewType compares against it, and
     * onBindViewHolder offsets every other position by one to reach items.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the signed-in profile, whose userId is compared with each last message's sender to
     * pick the "you" or "other" preview text. A null profile counts every sender as the other
     * person.
     */
    public final ProfileManager myProfile;
    /**
     * Supplies the query string appended to each profile photo URL before Glide loads it.
     */
    public final CookieManager cookies;
    /**
     * Not read during binding; it is passed to every conversation-row holder when that holder is
     * created.
     */
    public final ChatListener listener;
    /**
     * Adapter-owned sorted copy of the conversations, where index i is shown at adapter position i
     * + 1. It starts empty, so the list then shows only the header.
     */
    public ArrayList<Conversation> items;
    /**
     * Comparator that orders items in setItems.
     */
    public final SortOrderComparator rowCache;

    public ChatAdapter(ProfileManager myProfile, CookieManager cookies, ChatListener listener) {
        this.myProfile = myProfile;
        this.cookies = cookies;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.rowCache = new SortOrderComparator(8);
    }

    @Override
    public final int getItemCount() {
        // One extra row for the header: three conversations give a count of 4, and an empty list
        // still gives 1.
        return this.items.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 2 selects the header layout in onCreateViewHolder, and type 1 selects the
        // conversation-row layout.
        if (position == DEFAULT_INDEX) {
            return 2;
        }
        return 1;
    }

    public final void setItems(ArrayList<Conversation> items) {
        // Copying means the sort below does not reorder the caller's list, and later changes to
        // that list are not seen until setItems is called again. A null argument throws from the
        // ArrayList constructor.
        this.items = new ArrayList<>(items);
        java.util.Collections.sort(this.items, this.rowCache);
        // The whole list is refreshed because the sort can move any row.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListenerViewHolder) {
            ListenerViewHolder listenerViewHolder = (ListenerViewHolder) holder;
            // Shifts past the header, so adapter position 1 reads items[0]. Only type-1 holders
            // reach this, and they exist only at positions 1 and up.
            Object offsetLast = this.items.get(position - 1);
            Conversation chatItem = (Conversation) offsetLast;
            // True for the final row: with 3 items the rows sit at positions 1 to 3, so position 3
            // hides its divider.
            boolean isLast = position == this.items.size();
            CookieManager amazonPublicCookiesSingleton = this.cookies;
            ProfileManager myProfileSingleton = this.myProfile;
            PhotoItemBinding binding = listenerViewHolder.binding;
            AppCompatImageView appCompatImageView = binding.profileImage;
            // Clears the image left by a recycled row so the previous conversation's photo is not
            // shown while the new load runs.
            appCompatImageView.setImageDrawable(null);
            binding.buttonView.setOnClickListener(new ClickActionListener(1, listenerViewHolder, chatItem));
            // A missing read flag counts as unread, which gives black date and message text plus
            // the visible unread dot.
            if (chatItem.read == null || !chatItem.read.booleanValue()) {
                TextView textView = binding.dateTextView;
                Context context = textView.getContext();
                textView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                AppCompatTextView appCompatTextView = binding.messageTextView;
                appCompatTextView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_black));
                binding.messageCircle.setVisibility(View.VISIBLE);
            } else {
                TextView textView2 = binding.dateTextView;
                Context context2 = textView2.getContext();
                textView2.setTextColor(ContextCompat.getColor(context2, R.color.text_gray));
                AppCompatTextView appCompatTextView2 = binding.messageTextView;
                appCompatTextView2.setTextColor(ContextCompat.getColor(textView2.getContext(), R.color.text_gray));
                binding.messageCircle.setVisibility(View.GONE);
            }
            UserProfileData userProfileData = chatItem.other_user;
            Boolean isIsAdmin = userProfileData != null ? userProfileData.is_admin : null;
            // is_admin is unboxed only after the null check. An admin's name is drawn in gold with
            // the admin label shown beside it.
            if (isIsAdmin != null && userProfileData.is_admin) {
                binding.nameTextView.setText(chatItem.other_user.name);
                binding.nameTextView.setTextColor(ContextCompat.getColor(binding.dateTextView.getContext(), R.color.gold));
                binding.nameAdminView.setVisibility(View.VISIBLE);
                binding.nameAdminView.setText(binding.nameAdminView.getContext().getText(R.string.admin));
            } else {
                UserProfileData userProfileData2 = chatItem.other_user;
                if ((userProfileData2 != null ? userProfileData2.name : null) != null) {
                    binding.nameTextView.setText(chatItem.other_user.name);
                    binding.nameTextView.setTextColor(ContextCompat.getColor(binding.dateTextView.getContext(), R.color.text_black));
                    // INVISIBLE rather than GONE keeps the label's space in the layout, and
                    // clearing its text stops a recycled row from keeping an admin label.
                    binding.nameAdminView.setVisibility(View.INVISIBLE);
                    binding.nameAdminView.setText("");
                } else {
                    // With no other user, or no name, the name is blanked instead of being left
                    // over from the recycled row.
                    binding.nameTextView.setText("");
                    binding.nameTextView.setTextColor(ContextCompat.getColor(binding.dateTextView.getContext(), R.color.text_black));
                    binding.nameAdminView.setVisibility(View.INVISIBLE);
                    binding.nameAdminView.setText("");
                }
            }
            // A null or -1 timestamp shows no date at all.
            if (chatItem.last_date == null || chatItem.last_date.longValue() == -1L) {
                binding.dateTextView.setText("");
            } else {
                Context context = binding.dateTextView.getContext();
                long longValue = chatItem.last_date;
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(longValue);
                Calendar now = Calendar.getInstance();
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DAY_OF_YEAR, -1);
                // Elapsed milliseconds. A timestamp in the future gives a negative value and so
                // also falls into the "now" case.
                long elapsed = now.getTimeInMillis() - date.getTimeInMillis();
                String mediumDate = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date.getTime());
                // The 24-hour time is the default result, kept when the date is the same calendar
                // day but more than ten minutes old. Example: viewed at 14:30, a message from
                // 09:05 today shows "09:05".
                String dateOrTime = new SimpleDateFormat("HH:mm", Locale.US).format(date.getTime());
                // Up to ten minutes ago reads "now", later the same day shows the time
                if (elapsed <= 600000L) {
                    // This is checked before the calendar-day tests, so a message from 23:55
                    // viewed at 00:02 shows "now", not "yesterday".
                    dateOrTime = context.getString(R.string.now);
                } else if (now.get(Calendar.YEAR) != date.get(Calendar.YEAR) || now.get(Calendar.DAY_OF_YEAR) != date.get(Calendar.DAY_OF_YEAR)) {
                    // Reached only when the date is not today. Both year and day-of-year must
                    // match the day before, so the test holds across a new year.
                    if (yesterday.get(Calendar.YEAR) == date.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
                        dateOrTime = context.getString(R.string.yesterday);
                    } else {
                        // Older dates use the medium date format whatever the year
                        now.get(Calendar.YEAR);
                        date.get(Calendar.YEAR);
                        dateOrTime = mediumDate;
                    }
                }
                binding.dateTextView.setText(dateOrTime);
            }
            // The preview depends on the last message's type, compared ignoring case. An unknown
            // type, or no last message, leaves the preview empty.
            if (chatItem.last_message != null) {
                if (kotlin.text.StringsKt.equals(chatItem.last_message.getType(), "text", true)) {
                    // Only plain text messages show their own content; every other known type
                    // shows a fixed placeholder string.
                    binding.messageTextView.setText(chatItem.last_message.getText());
                } else if (kotlin.text.StringsKt.equals(chatItem.last_message.getType(), "giphy", true)) {
                    BaseUser profile = myProfileSingleton.profile;
                    // The "you" wording is used only when a profile is loaded and its userId
                    // equals the sender; otherwise the "other" wording is used. The photo,
                    // ask_review and free_premium branches below follow the same rule.
                    if (profile == null || chatItem.last_message.getSender_id() != profile.userId) {
                        AppCompatTextView appCompatTextView3 = binding.messageTextView;
                        Context context3 = appCompatTextView3.getContext();
                        // If the view's context were null, null text would be set, which a
                        // TextView shows as empty.
                        appCompatTextView3.setText(context3 != null ? context3.getString(R.string.chat_placeholder_giphy_other) : null);
                    } else {
                        AppCompatTextView appCompatTextView4 = binding.messageTextView;
                        Context context4 = appCompatTextView4.getContext();
                        appCompatTextView4.setText(context4 != null ? context4.getString(R.string.chat_placeholder_giphy_you) : null);
                    }
                } else if (kotlin.text.StringsKt.equals(chatItem.last_message.getType(), "photo", true)) {
                    BaseUser profile = myProfileSingleton.profile;
                    if (profile == null || chatItem.last_message.getSender_id() != profile.userId) {
                        AppCompatTextView appCompatTextView5 = binding.messageTextView;
                        Context context5 = appCompatTextView5.getContext();
                        appCompatTextView5.setText(context5 != null ? context5.getString(R.string.chat_placeholder_photo_other) : null);
                    } else {
                        AppCompatTextView appCompatTextView6 = binding.messageTextView;
                        Context context6 = appCompatTextView6.getContext();
                        appCompatTextView6.setText(context6 != null ? context6.getString(R.string.chat_placeholder_photo_you) : null);
                    }
                } else if (kotlin.text.StringsKt.equals(chatItem.last_message.getType(), "match", true)) {
                    // A match has one wording whoever sent it.
                    AppCompatTextView appCompatTextView7 = binding.messageTextView;
                    Context context7 = appCompatTextView7.getContext();
                    appCompatTextView7.setText(context7 != null ? context7.getString(R.string.chat_placeholder_match) : null);
                } else if (kotlin.text.StringsKt.equals(chatItem.last_message.getType(), "ask_review", true)) {
                    BaseUser profile = myProfileSingleton.profile;
                    if (profile == null || chatItem.last_message.getSender_id() != profile.userId) {
                        AppCompatTextView appCompatTextView8 = binding.messageTextView;
                        Context context8 = appCompatTextView8.getContext();
                        appCompatTextView8.setText(context8 != null ? context8.getString(R.string.chat_placeholder_ask_review_other) : null);
                    } else {
                        AppCompatTextView appCompatTextView9 = binding.messageTextView;
                        Context context9 = appCompatTextView9.getContext();
                        appCompatTextView9.setText(context9 != null ? context9.getString(R.string.chat_placeholder_ask_review_you) : null);
                    }
                } else if (kotlin.text.StringsKt.equals(chatItem.last_message.getType(), "free_premium", true)) {
                    BaseUser profile = myProfileSingleton.profile;
                    if (profile == null || chatItem.last_message.getSender_id() != profile.userId) {
                        AppCompatTextView appCompatTextView10 = binding.messageTextView;
                        Context context10 = appCompatTextView10.getContext();
                        appCompatTextView10.setText(context10 != null ? context10.getString(R.string.chat_placeholder_free_premium_other) : null);
                    } else {
                        AppCompatTextView appCompatTextView11 = binding.messageTextView;
                        Context context11 = appCompatTextView11.getContext();
                        appCompatTextView11.setText(context11 != null ? context11.getString(R.string.chat_placeholder_free_premium_you) : null);
                    }
                } else {
                    binding.messageTextView.setText("");
                }
            } else {
                binding.messageTextView.setText("");
            }
            UserProfileData userProfileData3 = chatItem.other_user;
            // This is null when there is no other user or no photo record. In either case, or when
            // the photo URL is null, binding falls through to the placeholder load after the
            // labelled block.
            ProfilePhotoData profilePhotoData = userProfileData3 != null ? userProfileData3.profile_photo : null;
            // ALL caches both the downloaded data and the transformed result on disk.
            DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
            loadPhoto:
            {
                if (profilePhotoData != null) {
                    ProfilePhotoData profilePhotoData2 = userProfileData3.profile_photo;
                    if (profilePhotoData2.photo_url != null) {
                        ProfilePhotoData profilePhotoData3 = chatItem.other_user.profile_photo;
                        // The cookie query is appended directly to the photo URL to form the load
                        // address.
                        String n = Intrinsics.stringPlus(profilePhotoData3.photo_url, amazonPublicCookiesSingleton.getCookieQuery());
                        DrawableCrossFadeFactory.Builder crossFadeBuilder = new DrawableCrossFadeFactory.Builder();
                        crossFadeBuilder.setCrossFadeEnabled(true);
                        DrawableCrossFadeFactory crossFadeFactory = crossFadeBuilder.build();
                        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
                        transitionOptions.crossFade(crossFadeFactory);
                        ProfilePhotoData profilePhotoData4 = chatItem.other_user.profile_photo;
                        // Blurred photos are blurred first and then center-cropped; the others are
                        // only center-cropped.
                        MultiTransformation<Bitmap> transformation = profilePhotoData4.is_blurred
                                ? new MultiTransformation<>(new BlurTransformation(25, 3), new CenterCrop())
                                : new MultiTransformation<>(new CenterCrop());
                        // The user placeholder shows until the photo arrives, and the photo then
                        // cross-fades in.
                        Glide.with(appCompatImageView.getContext())
                                .load(n).diskCacheStrategy(diskCacheStrategy).transition(transitionOptions).placeholder(R.drawable.icn_placeholder_user)
                                .apply(RequestOptions.bitmapTransform(transformation)).into(appCompatImageView);
                        // Skips the fallback load below.
                        break loadPhoto;
                    }
                }
                DrawableCrossFadeFactory.Builder crossFadeBuilder = new DrawableCrossFadeFactory.Builder();
                crossFadeBuilder.setCrossFadeEnabled(true);
                DrawableCrossFadeFactory crossFadeFactory = crossFadeBuilder.build();
                DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
                transitionOptions.crossFade(crossFadeFactory);
                // The placeholder is loaded through Glide instead of being set directly. This
                // replaces any photo request still pending on the recycled view, so a late photo
                // cannot land on the wrong row.
                Glide.with(appCompatImageView.getContext())
                        .load(R.drawable.icn_placeholder_user).transform(new CenterCrop()).diskCacheStrategy(diskCacheStrategy).transition(transitionOptions)
                        .placeholder(R.drawable.icn_placeholder_user).into(appCompatImageView);
            }
            View view = binding.bottomLine;
            // The divider line is hidden only under the last conversation.
            if (isLast) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof LikesEmptyHolder) {
            // The header layout has nothing to bind.
            LikesEmptyHolder likesEmptyHolder = (LikesEmptyHolder) holder;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 builds a conversation row, and any other type falls through to the header layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat, parent, false);
            // Each id is recorded before its lookup so a missing view can be named
            int missingId = R.id.bottom_line;
            View bottomLine = ViewBindings.findChildViewById(view, R.id.bottom_line);
            if (bottomLine != null) {
                missingId = R.id.bottom_view;
                // bottom_view, texts_root and top_view are only checked for presence; they are not
                // kept in the binding.
                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom_view) != null) {
                    missingId = R.id.button_view;
                    ConstraintLayout buttonView = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.button_view);
                    if (buttonView != null) {
                        missingId = R.id.date_text_view;
                        AppCompatTextView dateTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.date_text_view);
                        if (dateTextView != null) {
                            missingId = R.id.message_circle;
                            AppCompatImageView messageCircle = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.message_circle);
                            if (messageCircle != null) {
                                missingId = R.id.message_text_view;
                                AppCompatTextView messageTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.message_text_view);
                                if (messageTextView != null) {
                                    missingId = R.id.name_admin_view;
                                    AppCompatTextView nameAdminView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.name_admin_view);
                                    if (nameAdminView != null) {
                                        missingId = R.id.name_text_view;
                                        AppCompatTextView nameTextView = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                R.id.name_text_view);
                                        if (nameTextView != null) {
                                            missingId = R.id.profile_image;
                                            AppCompatImageView profileImage = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                    R.id.profile_image);
                                            if (profileImage != null) {
                                                missingId = R.id.texts_root;
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.texts_root) != null) {
                                                    missingId = R.id.top_view;
                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.top_view) != null) {
                                                        // Built only when every lookup has succeeded. The
                                                        // root is cast to ConstraintLayout, so the layout's
                                                        // root must be one.
                                                        PhotoItemBinding photoItemBinding = new PhotoItemBinding((ConstraintLayout) view,
                                                                bottomLine, buttonView, dateTextView, messageCircle, messageTextView,
                                                                nameAdminView, nameTextView, profileImage);
                                                        return new ListenerViewHolder(photoItemBinding, this.listener);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup failed. missingId then holds the first absent id, and its
            // resource name goes into the exception message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_header, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The header binding wraps only the root view.
        RootOnlyBinding rootOnlyBinding = new RootOnlyBinding((ConstraintLayout) view);
        return new LikesEmptyHolder(rootOnlyBinding);
    }
}
