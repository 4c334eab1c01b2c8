/*
 * Feeds a chat RecyclerView from a reversed copy of the message list, optionally preceded by a
 * typing row at position 0. getItemViewType turns each message's type and sender into a numeric
 * code. onCreateViewHolder inflates the layout and holder for that code, and onBindViewHolder
 * fills the holder from the message at the same shifted index. The showTyping flag is shared by
 * all three and shifts every message index by one. setTyping changes it and notifies the inserted
 * or removed row, while updateItems replaces the list and dispatches a computed diff.
 */
package app.chat.messages;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.customviews.MessagesCircleImageView;

import java.util.ArrayList;
import java.util.Collections;

import app.binding.AvatarBinding;
import app.binding.CircleMessageBaseBinding;
import app.binding.GiphyMessageBase;
import app.binding.GiphyMessageBinding2;
import app.binding.MessageBindingBase;
import app.binding.MessageItemBase;
import app.binding.MessageStatusBinding;
import app.binding.MessageTextBaseBinding;
import app.binding.PhotoMessageBase;
import app.binding.PhotoMessageBinding;
import app.binding.ReceivedTextMessageBinding;
import app.binding.RelativeRootBinding;
import app.binding.TextMessageBinding;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.callbacks.CookieManager;
import app.callbacks.PhotoUploader;
import androidx.recyclerview.widget.DiffUtil;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.bumptech.glide.load.MultiTransformation;
import kotlin.math.MathKt;
import app.chat2.ChatMessage;
import app.prefs.AppPreferences;
import com.bumptech.glide.request.RequestOptions;
import kotlin.text.StringsKt;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import text.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Click callback for giphy and photo rows. The constructor does not set it, so it stays null
     * until assigned, and it is passed to the holders as it is.
     */
    public GiphyClickCallback itemListener;
    /**
     * Compared with each message's sender id to choose between the own and received layouts.
     */
    public final long senderId;
    public final long matchId;
    /**
     * While true, a typing row occupies position 0 and every position-to-index conversion
     * subtracts one.
     */
    public boolean showTyping;
    /**
     * Avatar URL used by received and typing rows; the typing row loads nothing while it is null.
     */
    public final String baseUrl;
    public final boolean useBlur;
    public final boolean showNames;
    public final AppPreferences mediaLoader;
    public final CookieManager cookieStore;
    public final PhotoUploader currentUser;
    /**
     * Held in reverse of the order passed in, because both the constructor and updateItems reverse
     * their copy.
     */
    public ArrayList<ChatMessage> items;

    public MessagesAdapter(final ArrayList<ChatMessage> items, final long senderId, final long matchId,
                           final boolean showTyping, final String baseUrl, final boolean useBlur, final boolean showNames,
                           final AppPreferences mediaLoader, final CookieManager cookieStore, final PhotoUploader currentUser) {
        super();
        this.senderId = senderId;
        this.matchId = matchId;
        this.showTyping = showTyping;
        this.baseUrl = baseUrl;
        this.useBlur = useBlur;
        this.showNames = showNames;
        this.mediaLoader = mediaLoader;
        this.cookieStore = cookieStore;
        this.currentUser = currentUser;
        // The list is copied before reversing, so the caller's list keeps its order. For input [a,
        // b, c] the adapter holds [c, b, a], and with typing shown, c sits at position 1.
        this.items = new ArrayList<>(items);

        Collections.reverse(this.items);
    }

    /**
     * Counts the typing row as one extra item, so 3 messages with typing shown give 4 rows.
     */
    @Override
    public int getItemCount() {
        int size = items.size();
        if (showTyping) {
            return size + 1;
        } else {
            return size;
        }
    }

    // Own messages map to 1-5, others to 101-105, the match row to 999 and the typing row to 110.
    @Override
    public int getItemViewType(int position) {
        // Converts a position to a list index the same way onBindViewHolder does, so with typing
        // shown, position 0 becomes -1.
        int validPosition;
        if (showTyping) {
            validPosition = position - 1;
        } else {
            validPosition = position;
        }
        ChatMessage message;
        // Any index outside the list, including that -1, is treated as the typing row.
        if (validPosition >= items.size() || validPosition < 0) {
            return 110;
        } else {
            message = items.get(validPosition);
            // The fallback type is written back into the message, so later calls see "unknown"
            // instead of null; such messages land on the default text layouts below.
            if (message.getType() == null) {
                message.setType("unknown");
            }

            // Type comparisons ignore case, and "match" is tested before the sender, so a match
            // row gets code 999 whoever sent it.
            if (StringsKt.equals(message.getType(), "match", true)) {
                return 999;
            } else if (message.getSender_id() == this.senderId) {
                if (StringsKt.equals(message.getType(), "text", true)) {
                    return 1;
                } else if (StringsKt.equals(message.getType(), "giphy", true)) {
                    return 2;
                } else if (StringsKt.equals(message.getType(), "photo", true)) {
                    return 3;
                } else if (StringsKt.equals(message.getType(), "ask_review", true)) {
                    return 4;
                } else {
                    if (StringsKt.equals(message.getType(), "free_premium", true)) {
                        return 5;
                    }
                }

                // An own message with an unrecognised type falls back to the own text layout.
                return 1;
            } else if (StringsKt.equals(message.getType(), "text", true)) {
                return 101;
            } else if (StringsKt.equals(message.getType(), "giphy", true)) {
                return 102;
            } else if (StringsKt.equals(message.getType(), "photo", true)) {
                return 103;
            } else if (StringsKt.equals(message.getType(), "ask_review", true)) {
                return 104;
            } else {
                if (StringsKt.equals(message.getType(), "free_premium", true)) {
                    return 105;
                }
            }

            // A received message with an unrecognised type uses the received text layout, so type
            // "voice" from another sender gives 101.
            return 101;
        }
    }

    /**
     * Notifies only when the flag actually changes. It inserts or removes a single row at position
     * 0, which moves every message row by one place.
     */
    public final synchronized void setTyping(boolean showTyping) {
        if (this.showTyping != showTyping) {
            this.showTyping = showTyping;
            if (showTyping) {
                notifyItemRangeInserted(0, 1);
            } else {
                notifyItemRangeRemoved(0, 1);
            }
        }
    }

    public final void updateItems(ArrayList newList) {
        // The current rows are snapshotted before they are replaced, so the diff has both the old
        // and the new list.
        ArrayList oldItems = new ArrayList(this.items);
        this.items = new ArrayList<>(newList);
        // Reversed as in the constructor, so both lists are in the same display order.
        Collections.reverse(this.items);

        // The typing flag is passed along because it decides the position offset of every message
        // row in this adapter.
        MessageDiffCallback diffCallback = new MessageDiffCallback(this.items, oldItems, this.showTyping);
        // Computes the diff synchronously on the calling thread, then applies the resulting
        // insert, remove, move and change notifications to this adapter.
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        int index;
        // The typing row takes position 0 while it is shown.
        if (this.showTyping) {
            index = position - 1;
        } else {
            index = position;
        }

        // Each holder type below checks the index again. A position whose index falls outside the
        // list has no message and is left unbound, except the typing row, which needs no message.
        if (viewHolder instanceof LikesBannerHolder) {
            if (index < 0 || index >= this.items.size()) {
                return;
            }
            ChatMessage bannerMessage = this.items.get(index);
            LikesBannerHolder bannerHolder = (LikesBannerHolder) viewHolder;
        } else {
            ChatMessage message;
            if (viewHolder instanceof ChatViewHolder) {
                if (index < 0 || index >= this.items.size()) {
                    return;
                }

                message = this.items.get(index);
                ChatViewHolder chatHolder = (ChatViewHolder) viewHolder;

                MessageTextBaseBinding textBinding = chatHolder.binding;
                // A layout direction of 1 means right-to-left and selects the RTL wrapping below.
                int layoutDirection = textBinding.rootLayout.getResources().getConfiguration().getLayoutDirection();

                // The formatted send time serves twice: it sizes the padding and becomes the time
                // label.
                String time = DateFormatter.format(textBinding.timeView.getContext(), message.getSent_date());

                Paint timePaint = textBinding.timeView.getPaint();
                Paint textPaint = textBinding.statusView.getPaint();

                // The message text is padded with non-breaking spaces at least as wide as the time
                // label, plus four more. For a 60 px time and 8 px space, ceil(7.5) = 8, plus 4,
                // gives 12 spaces.
                float spaceWidth = textPaint.measureText("\u00a0");
                String padding = StringsKt.padStart("",
                        MathKt.roundToInt((float) Math.ceil(timePaint.measureText(time) / spaceWidth)) + 4,
                        '\u00a0');

                // This is the same object as textBinding, cast so that its generated fields and
                // dirty flags can be reached.
                MessageStatusBinding statusBinding = (MessageStatusBinding) chatHolder.binding;
                if (layoutDirection == 1) {
                    // Right-to-left text gets one more non-breaking space and is wrapped by
                    // BidiFormatter with the RTL heuristic. Text direction 4 then forces the view
                    // to right-to-left.
                    String rtlPadding = Intrinsics.stringPlus(padding, "\u00a0");
                    String wrapped = BidiFormatter.getInstance()
                            .unicodeWrap(Intrinsics.stringPlus(message.getText(), rtlPadding), TextDirectionHeuristics.RTL);
                    statusBinding.statusText = wrapped;
                    // Each field update follows the same steps: set the field, OR its bit into
                    // mDirtyFlags under the binding's lock, then notify and request a rebind. Bits
                    // 8, 4, 2 and 1 mark the status text, time, isSent and isOutgoing fields.
                    synchronized (statusBinding) {
                        statusBinding.mDirtyFlags = 8L | statusBinding.mDirtyFlags;
                    }
                    statusBinding.notifyChange();
                    statusBinding.requestRebind();
                    textBinding.statusView.setTextDirection(4);
                } else {
                    String wrapped = BidiFormatter.getInstance()
                            .unicodeWrap(Intrinsics.stringPlus(message.getText(), padding), TextDirectionHeuristics.LTR);
                    statusBinding.statusText = wrapped;
                    synchronized (statusBinding) {
                        statusBinding.mDirtyFlags |= 8L;
                    }
                    statusBinding.notifyChange();
                    statusBinding.requestRebind();
                    // Direction 3 forces left-to-right to match the LTR wrap.
                    textBinding.statusView.setTextDirection(3);
                }

                boolean selectable;
                // Text selection is off on API levels 26, 27 and 30 and on at every other level.
                // The link movement method set next keeps links clickable in either case.
                if (Build.VERSION.SDK_INT != 27 && Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 30) {
                    selectable = true;
                } else {
                    selectable = false;
                }

                textBinding.statusView.setTextIsSelectable(selectable);
                textBinding.statusView.setMovementMethod(LinkMovementMethod.getInstance());

                statusBinding.timeText = time;
                synchronized (statusBinding) {
                    statusBinding.mDirtyFlags |= 4L;
                }
                statusBinding.notifyChange();
                statusBinding.requestRebind();

                statusBinding.isSent = message.getSeen();
                synchronized (statusBinding) {
                    statusBinding.mDirtyFlags |= 2L;
                }
                statusBinding.notifyChange();
                statusBinding.requestRebind();

                statusBinding.isOutgoing = message.getSent();
                synchronized (statusBinding) {
                    statusBinding.mDirtyFlags |= 1L;
                }
                statusBinding.notifyChange();
                statusBinding.requestRebind();

                // Applies all four queued field changes at once, so the row shows its content
                // before it is drawn rather than on a later frame.
                chatHolder.binding.executePendingBindings();
            } else if (viewHolder instanceof MessageGiphyHolder) {
                if (index < 0 || index >= this.items.size()) {
                    return;
                }

                message = this.items.get(index);

                ((MessageGiphyHolder) viewHolder).bind(message, this.itemListener);
            } else if (viewHolder instanceof MessagePhotoViewHolder) {
                // Sent photo rows receive the current-user uploader and the preference store, not
                // the cookie store that received rows get.
                if (index < 0 || index >= this.items.size()) {
                    return;
                }

                message = this.items.get(index);
                ((MessagePhotoViewHolder) viewHolder).bindMessagePhoto(this.currentUser, this.mediaLoader, message, this.matchId, this.itemListener);
            } else if (viewHolder instanceof ChatStatusViewHolder) {
                if (index < 0 || index >= this.items.size()) {
                    return;
                }

                message = this.items.get(index);
                ((ChatStatusViewHolder) viewHolder).bind(message);
            } else if (viewHolder instanceof SentMessageHolder) {
                if (index < 0 || index >= this.items.size()) {
                    return;
                }

                message = this.items.get(index);
                ((SentMessageHolder) viewHolder).bind(message);
            } else if (viewHolder instanceof TextMessageHolder) {
                // Received rows all take the cookie store, avatar base URL, name flag and blur
                // flag; the giphy and photo variants also take the click callback.
                if (index < 0 || index >= this.items.size()) {
                    return;
                }

                message = this.items.get(index);
                TextMessageHolder textHolder = (TextMessageHolder) viewHolder;
                textHolder.bindText(this.cookieStore, message, this.baseUrl, this.showNames, this.useBlur);
            } else if (viewHolder instanceof GiphyMessageHolder) {
                if (index < 0 || index >= this.items.size()) {
                    return;
                }

                message = this.items.get(index);
                GiphyMessageHolder giphyHolder = (GiphyMessageHolder) viewHolder;
                giphyHolder.bindGiphy(this.cookieStore, message, this.baseUrl, this.itemListener, this.showNames, this.useBlur);
            } else if (viewHolder instanceof PhotoMessageHolder) {
                if (index < 0 || index >= this.items.size()) {
                    return;
                }

                message = this.items.get(index);
                PhotoMessageHolder photoHolder = (PhotoMessageHolder) viewHolder;
                photoHolder.bindPhoto(this.cookieStore, this.mediaLoader, message, this.matchId, this.baseUrl, this.itemListener, this.showNames, this.useBlur);
            } else if (viewHolder instanceof MessageViewHolder) {
                if (index < 0 || index >= this.items.size()) {
                    return;
                }

                message = this.items.get(index);

                MessageViewHolder messageHolder = (MessageViewHolder) viewHolder;
                messageHolder.bind(this.cookieStore, message, this.baseUrl, this.showNames, this.useBlur);
            } else if (viewHolder instanceof PremiumMessageViewHolder) {
                if (index < 0 || index >= this.items.size()) {
                    return;
                }

                message = this.items.get(index);

                PremiumMessageViewHolder premiumHolder = (PremiumMessageViewHolder) viewHolder;
                premiumHolder.bind(this.cookieStore, message, this.baseUrl, this.showNames, this.useBlur);
            } else if (viewHolder instanceof TypingViewHolder) {
                // The typing row reads no message, so it binds even though its index is -1.
                TypingViewHolder typingHolder = (TypingViewHolder) viewHolder;
                CookieManager cookies = this.cookieStore;
                String avatarBaseUrl = this.baseUrl;
                boolean names = this.showNames;
                long match = this.matchId;
                boolean blur = this.useBlur;
                AvatarBinding avatarBinding = typingHolder.binding;
                // The avatar loads only when both the base URL and the cookie query are non-null;
                // otherwise the image is emptied.
                if (avatarBaseUrl != null && cookies.getCookieQuery() != null) {
                    MultiTransformation<Bitmap> transformation;
                    // With blur on, the image is blurred with radius 20 and sampling 2 before the
                    // center crop.
                    if (blur) {
                        transformation = new MultiTransformation<>(new BlurTransformation(20, 2), new CenterCrop());
                    } else {
                        transformation = new MultiTransformation<>(new CenterCrop());
                    }

                    String avatarUrl = Intrinsics.stringPlus(avatarBaseUrl, cookies.getCookieQuery());
                    // Shows a transparent placeholder, cross-fades the loaded avatar in and caches
                    // both source and result on disk.
                    Glide.with(avatarBinding.avatar.getContext())
                            .load(avatarUrl)
                            .placeholder(android.R.color.transparent)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(RequestOptions.bitmapTransform(transformation))
                            .into(avatarBinding.avatar);
                } else {
                    avatarBinding.avatar.setImageDrawable(null);
                }

                // The click listener is replaced on every bind and captures this holder together
                // with the match id and the name flag.
                avatarBinding.avatar.setOnClickListener(new UserDetailClickListener(typingHolder, match, names));
            }

        }
    }

    /**
     * Maps each code from getItemViewType to one layout and holder. Codes 1-5 get own layouts,
     * 101-105 received layouts, 999 the match banner, and any other code, including 110, the
     * typing row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

                // The binding is inflated without attaching it to the parent, because RecyclerView
                // attaches the row itself.
                MessageTextBaseBinding textBinding = (MessageTextBaseBinding) ViewDataBinding.inflateInternal(
                        inflater,
                        R.layout.adapter_messages_my_text,
                        (ViewGroup) viewGroup,
                        false,
                        null
                        );
                holder = new ChatViewHolder(textBinding);
                break;
            }
            case 2: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                GiphyMessageBinding2 binding = (GiphyMessageBinding2) ViewDataBinding.inflateInternal(
                        inflater,
                        R.layout.adapter_messages_my_giphy,
                        (ViewGroup) viewGroup,
                        false,
                        null
                );
                holder = new MessageGiphyHolder(binding);
                break;
            }
            case 3: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                PhotoMessageBinding photoBinding = (PhotoMessageBinding) ViewDataBinding.inflateInternal(
                        inflater,
                        R.layout.adapter_messages_my_photo,
                        (ViewGroup) viewGroup,
                        false,
                        null
                );
                holder = new MessagePhotoViewHolder(photoBinding);
                break;
            }
            case 4: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                // Both ask-review variants use their own text-style bindings: TextMessageBinding
                // for own rows and CircleMessageBaseBinding for received rows.
                TextMessageBinding askReviewBinding = (TextMessageBinding) ViewDataBinding.inflateInternal(
                        inflater,
                        R.layout.adapter_messages_my_ask_review,
                        (ViewGroup) viewGroup, false,
                        null
                );
                holder = new ChatStatusViewHolder(askReviewBinding);
                break;
            }
            case 5: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                ReceivedTextMessageBinding premiumBinding = (ReceivedTextMessageBinding) ViewDataBinding.inflateInternal(
                        inflater,
                        R.layout.adapter_messages_my_free_premium,
                        (ViewGroup) viewGroup,
                        false,
                        null
                );

                holder = new SentMessageHolder(premiumBinding);
                break;
            }
            default: {
                // Codes outside 1-5 are resolved in this nested switch.
                switch (viewType) {
                    case 101: {
                        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                        MessageBindingBase textBinding = (MessageBindingBase) ViewDataBinding.inflateInternal(
                                inflater,
                                R.layout.adapter_messages_other_text,
                                (ViewGroup) viewGroup,
                                false,
                                null
                        );
                        holder = (RecyclerView.ViewHolder) (new TextMessageHolder(textBinding));
                        break;
                    }
                    case 102: {
                        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                        GiphyMessageBase giphyBinding = (GiphyMessageBase) ViewDataBinding.inflateInternal(
                                inflater,
                                R.layout.adapter_messages_other_giphy,
                                (ViewGroup) viewGroup,
                                false,
                                null
                        );
                        holder = (RecyclerView.ViewHolder) (new GiphyMessageHolder(giphyBinding));
                        break;
                    }
                    case 103: {
                        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                        PhotoMessageBase photoBinding = (PhotoMessageBase) ViewDataBinding.inflateInternal(
                                inflater,
                                R.layout.adapter_messages_other_photo,
                                (ViewGroup) viewGroup,
                                false,
                                null
                        );

                        holder = (RecyclerView.ViewHolder) (new PhotoMessageHolder(photoBinding));
                        break;
                    }
                    case 104: {
                        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                        CircleMessageBaseBinding askReviewBinding = (CircleMessageBaseBinding) ViewDataBinding.inflateInternal(
                                inflater,
                                R.layout.adapter_messages_other_ask_review,
                                (ViewGroup) viewGroup,
                                false,
                                (Object) null
                        );

                        holder = (RecyclerView.ViewHolder) (new MessageViewHolder(askReviewBinding));
                        break;
                    }
                    case 105: {
                        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                        MessageItemBase premiumBinding = (MessageItemBase) ViewDataBinding.inflateInternal(
                                inflater,
                                R.layout.adapter_messages_other_free_premium, (ViewGroup) viewGroup,
                                false,
                                null);
                        holder = (RecyclerView.ViewHolder) (new PremiumMessageViewHolder(premiumBinding));
                        break;
                    }
                    default: {
                        if (viewType == 999) {
                            // The match row wraps its RelativeLayout root in a plain binding
                            // instead of a data binding.
                            View matchView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_messages_match, viewGroup, false);
                            if (matchView == null) {
                                throw new NullPointerException("rootView");
                            }

                            RelativeRootBinding matchBinding = new RelativeRootBinding((RelativeLayout) matchView);
                            holder = (RecyclerView.ViewHolder) (new LikesBannerHolder(matchBinding));
                        } else {
                            // The typing layout is checked by hand: each required child is looked
                            // up in turn, and missingId always names the one being checked.
                            View typingView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_messages_other_typing, viewGroup, false);
                            int missingId = R.id.button_view;
                            // A null at any step drops out of the nested ifs to the throw below,
                            // which reports that ID, so an absent dot_2 yields a message naming
                            // the dot_2 resource.
                            ConstraintLayout layoutChild = (ConstraintLayout) ViewBindings.findChildViewById(typingView,
                                    R.id.button_view);
                            if (layoutChild != null) {
                                missingId = R.id.button_view_root;
                                layoutChild = (ConstraintLayout) ViewBindings.findChildViewById(typingView, R.id.button_view_root);
                                if (layoutChild != null) {
                                    missingId = R.id.dot_1;
                                    AppCompatImageView dot = (AppCompatImageView) ViewBindings.findChildViewById(typingView,
                                            R.id.dot_1);
                                    if (dot != null) {
                                        missingId = R.id.dot_2;
                                        dot = (AppCompatImageView) ViewBindings.findChildViewById(typingView, R.id.dot_2);
                                        if (dot != null) {
                                            missingId = R.id.dot_3;
                                            dot = (AppCompatImageView) ViewBindings.findChildViewById(typingView, R.id.dot_3);
                                            if (dot != null) {
                                                missingId = R.id.photo_root;
                                                layoutChild = (ConstraintLayout) ViewBindings.findChildViewById(typingView, R.id.photo_root);
                                                if (layoutChild != null) {
                                                    missingId = R.id.photo_view;
                                                    MessagesCircleImageView photoView = (MessagesCircleImageView) ViewBindings.findChildViewById(typingView,
                                                            R.id.photo_view);
                                                    if (photoView != null) {
                                                        ConstraintLayout rootLayout = (ConstraintLayout) typingView;
                                                        // Only the root and the photo view are kept; the
                                                        // other lookups serve only as presence checks.
                                                        AvatarBinding avatarBinding = new AvatarBinding(rootLayout, photoView);
                                                        holder = (RecyclerView.ViewHolder) (new TypingViewHolder(avatarBinding));
                                                        // This break leaves the inner switch with the holder
                                                        // set, skipping the throw.
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Reached only when a lookup returned null.
                            String resourceName = typingView.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    }
                }

                // Inner cases return here, while cases 1-5 break out of the outer switch and
                // return below.
                return holder;
            }
        }

        return holder;
    }
}
