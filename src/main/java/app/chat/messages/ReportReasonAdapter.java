/*
 * Lists report reasons as single-choice rows, each with a radio button, and shows a free-text
 * field under the "other" reason while it is chosen. Two parallel lists, built once in the
 * constructor, hold the labels and the numeric reason ids. selectedIndex, set through setSelected,
 * decides which row is drawn checked. Each bound row passes its reason id and the shared
 * CallbackHolder to a click listener. The "other" row also gets a text watcher built from those
 * same two values.
 */
package app.chat.messages;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LikesSingleBinding;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.ui.CallbackHolder;

import com.sylalor.social.app.valrolix.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReportReasonAdapter extends RecyclerView.Adapter {

    /**
     * An index into labels and reasonIds, not a reason id. It starts at 0, so the first row is
     * drawn selected until setSelected is called.
     */
    public int selectedIndex;
    /**
     * Text restored into the "other" field when that row is bound. null leaves the field's current
     * text in place.
     */
    public String otherText;
    public final CallbackHolder listener;
    /**
     * labels.get(i) is the text for reasonIds.get(i), and both lists grow together in the
     * constructor.
     */
    public final ArrayList labels;
    public final ArrayList reasonIds;

    public ReportReasonAdapter(ViewComponentManager.FragmentContextWrapper context, CallbackHolder _listener, boolean blockUser) {
        this.listener = _listener;
        this.labels = new ArrayList();
        this.reasonIds = new ArrayList();
        this.labels.clear();
        // With no context no rows are built and the list is empty.
        if (context != null) {
            this.labels.add(context.getString(R.string.report_reason_fake));
            this.reasonIds.add(0);
            this.labels.add(context.getString(R.string.report_reason_messages));
            this.reasonIds.add(1);
            this.labels.add(context.getString(R.string.report_reason_photos));
            this.reasonIds.add(2);
            this.labels.add(context.getString(R.string.report_reason_bio));
            this.reasonIds.add(3);
            this.labels.add(context.getString(R.string.report_reason_underage));
            this.reasonIds.add(4);
            this.labels.add(context.getString(R.string.report_reason_offline));
            this.reasonIds.add(5);
            // The block option, id 7, is added only when requested and goes before "other". Either
            // way, "other" (id 6) is the last row.
            if (blockUser) {
                this.labels.add(context.getString(R.string.report_reason_block_user));
                this.reasonIds.add(7);
            }
            this.labels.add(context.getString(R.string.report_reason_other));
            this.reasonIds.add(6);
        }
    }

    @Override
    public final int getItemCount() {
        return this.labels.size();
    }

    /**
     * Takes a reason id and turns it into a row index by scanning reasonIds. The last matching row
     * wins, and an id not in the list selects row 0.
     */
    public final void setSelected(int reasonId, String otherText) {
        int oldIndex = 0;
        int i = 0;
        for (Iterator it = this.reasonIds.iterator(); it.hasNext(); it = it) {
            int i2 = i + 1;
            Integer num = (Integer) it.next();
            if (num != null && num.intValue() == reasonId) {
                oldIndex = i;
            }
            i = i2;
        }
        this.selectedIndex = oldIndex;
        this.otherText = otherText;
        // Refreshes the rows before and after the selected one, leaving the selected row out of
        // both ranges. With 8 rows and index 3, rows 0 to 2 are refreshed, then rows 4 to 7.
        if (oldIndex > 0) {
            notifyItemRangeChanged(0, oldIndex);
        }
        int nextIndex = this.selectedIndex + 1;
        if (nextIndex < getItemCount()) {
            notifyItemRangeChanged(nextIndex, (getItemCount() - this.selectedIndex) - 1);
        }
        // The last row, the "other" reason, is refreshed in every case. When it is the selection,
        // it is rebound and shows its text field filled with otherText.
        notifyItemRangeChanged(getItemCount() - 1, 1, null);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LikesSingleHolder) {
            LikesSingleHolder likesSingleHolder = (LikesSingleHolder) holder;
            // Reads the same index from both parallel lists.
            Object obj = this.reasonIds.get(position);
            int intValue = ((Number) obj).intValue();
            Object obj2 = this.labels.get(position);
            String str = (String) obj2;
            boolean isSelected = this.selectedIndex == position;
            String str2 = this.otherText;
            CallbackHolder listener = this.listener;
            LikesSingleBinding likesSingleBinding = likesSingleHolder.binding;
            likesSingleBinding.titleText.setText(str);
            if (isSelected) {
                TextView textView = likesSingleBinding.titleText;
                Context context = textView.getContext();
                textView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            } else {
                TextView textView2 = likesSingleBinding.titleText;
                Context context2 = textView2.getContext();
                textView2.setTextColor(ContextCompat.getColor(context2, R.color.text_gray));
            }
            // Reason 6 ("other") shows a free-text field while selected
            if (intValue != 6) {
                likesSingleBinding.rootEditText.setVisibility(View.GONE);
            } else if (isSelected) {
                likesSingleBinding.rootEditText.setVisibility(View.VISIBLE);
                if (str2 != null) {
                    likesSingleBinding.otherEditText.setText(str2);
                }
            } else {
                likesSingleBinding.rootEditText.setVisibility(View.GONE);
            }
            // The radio button mirrors selectedIndex and is reset on each bind, since holders are
            // recycled between rows.
            likesSingleBinding.radioButton.setChecked(isSelected);
            if (intValue == 6 && isSelected) {
                likesSingleBinding.otherEditText.requestFocus();
            }
            // The watcher from an earlier bind is kept as a tag under the edit text's own id.
            // Removing it first keeps a recycled row from stacking watchers or reporting into
            // another reason's callback.
            Object oldWatcher = likesSingleBinding.otherEditText.getTag(R.id.other_edit_text);
            if (oldWatcher instanceof LimitedTextWatcher) {
                likesSingleBinding.otherEditText.removeTextChangedListener((LimitedTextWatcher) oldWatcher);
                likesSingleBinding.otherEditText.setTag(R.id.other_edit_text, null);
            }
            // Only the "other" row gets a watcher.
            if (intValue == 6) {
                LimitedTextWatcher watcher = new LimitedTextWatcher(intValue, listener);
                likesSingleBinding.otherEditText.addTextChangedListener(watcher);
                likesSingleBinding.otherEditText.setTag(R.id.other_edit_text, watcher);
            }
            // A new click listener is made on each bind with this row's holder, reason id and
            // callback holder.
            likesSingleBinding.rootButton.setOnClickListener(new OptionClickListener(likesSingleHolder, intValue, listener));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and every row uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dialog_report_user, parent, false);
        // Each id is recorded before its lookup so a missing view can be named
        int missingId = R.id.other_edit_text;
        AppCompatEditText otherEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.other_edit_text);
        if (otherEditText != null) {
            missingId = R.id.radio_button;
            AppCompatRadioButton radioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.radio_button);
            if (radioButton != null) {
                missingId = R.id.root_button;
                ConstraintLayout rootButton = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.root_button);
                if (rootButton != null) {
                    missingId = R.id.root_edit_text;
                    ConstraintLayout rootEditText = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.root_edit_text);
                    if (rootEditText != null) {
                        missingId = R.id.title_text;
                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_text);
                        if (titleText != null) {
                            LikesSingleBinding likesSingleBinding = new LikesSingleBinding((ConstraintLayout) view,
                                    otherEditText, radioButton, rootButton, rootEditText, titleText);
                            return new LikesSingleHolder(likesSingleBinding);
                        }
                    }
                }
            }
        }
        // missingId names the first lookup that failed.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
