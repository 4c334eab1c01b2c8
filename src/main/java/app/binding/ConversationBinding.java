/*
 * Bundles the views of one screen: a send button and icon, thirteen numbered items that each have
 * a ConstraintLayout and a text view, eleven of them also an icon, then a switch, a footer text, a
 * RecyclerView and an action button. The class finds none of these views itself; whoever builds it
 * must look each one up and pass it to the constructor, which just stores it in a final field.
 * getRoot gives back the layout passed first.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConversationBinding {
    /**
     * Fields are declared in no item order; only the constructor's parameter order matters when
     * creating the binding, so reordering these declarations changes nothing.
     */
    public final AppCompatButton actionButton;

    public final ConstraintLayout eighthItemLayout;

    public final AppCompatTextView eighthItemText;

    public final AppCompatImageView eleventhItemIcon;

    public final ConstraintLayout eleventhItemLayout;

    public final AppCompatTextView eleventhItemText;

    public final ConstraintLayout fifthItemLayout;

    public final AppCompatTextView fifthItemText;

    public final AppCompatTextView footerText;

    public final ConstraintLayout fourthItemLayout;

    public final AppCompatTextView fourthItemText;

    public final AppCompatImageView eighthItemIcon;

    public final AppCompatImageView firstItemIcon;

    public final ConstraintLayout firstItemLayout;

    public final AppCompatTextView firstItemText;

    public final AppCompatImageView fourthItemIcon;

    public final AppCompatImageView fifthItemIcon;

    public final AppCompatImageView sixthItemIcon;

    public final AppCompatImageView seventhItemIcon;

    public final AppCompatImageView ninthItemIcon;

    public final AppCompatImageView tenthItemIcon;

    /**
     * This class sets no adapter or layout manager on the list; whoever uses it must supply them.
     */
    public final RecyclerView itemList;

    public final ConstraintLayout ninthItemLayout;

    public final AppCompatTextView ninthItemText;

    /**
     * The switch is stored as passed; this class neither reads nor sets its checked state.
     */
    public final SwitchCompat notificationSwitch;

    public final ConstraintLayout rootLayout;

    public final AppCompatButton sendButton;

    public final ConstraintLayout sixthItemLayout;

    public final AppCompatTextView sixthItemText;

    public final ConstraintLayout seventhItemLayout;

    public final AppCompatTextView seventhItemText;

    /**
     * Declared among the item fields but passed third, right after sendButton.
     */
    public final AppCompatImageView sendIcon;

    public final ConstraintLayout secondItemLayout;

    public final AppCompatTextView secondItemText;

    public final AppCompatImageView secondItemIcon;

    public final ConstraintLayout tenthItemLayout;

    public final AppCompatTextView tenthItemText;


    /**
     * Items twelve and thirteen have a layout and a text view but, unlike items one to eleven, no
     * icon field.
     */
    public final ConstraintLayout twelfthItemLayout;

    public final AppCompatTextView twelfthItemText;

    public final ConstraintLayout thirteenthItemLayout;

    public final AppCompatTextView thirteenthItemText;

    public final ConstraintLayout thirdItemLayout;

    public final AppCompatTextView thirdItemText;

    public final AppCompatImageView thirdItemIcon;

    /**
     * Takes 44 views: the root, the send button and icon, a layout/text/icon triple for each of
     * items one to eleven, a layout/text pair for items twelve and thirteen, then the switch,
     * footer text, list and action button. Many neighbouring parameters share a type, so swapping
     * two of them still compiles and silently puts one view in the other's field; match this order
     * exactly when calling it.
     */
    public ConversationBinding(ConstraintLayout rootLayout,
                                      AppCompatButton sendButton, AppCompatImageView sendIcon,
                                      ConstraintLayout firstItemLayout, AppCompatTextView firstItemText,
                                      AppCompatImageView firstItemIcon, ConstraintLayout secondItemLayout,
                                      AppCompatTextView secondItemText, AppCompatImageView secondItemIcon,
                                      ConstraintLayout thirdItemLayout, AppCompatTextView thirdItemText,
                                      AppCompatImageView thirdItemIcon, ConstraintLayout fourthItemLayout,
                                      AppCompatTextView fourthItemText, AppCompatImageView fourthItemIcon,
                                      ConstraintLayout fifthItemLayout, AppCompatTextView fifthItemText,
                                      AppCompatImageView fifthItemIcon, ConstraintLayout sixthItemLayout,
                                      AppCompatTextView sixthItemText, AppCompatImageView sixthItemIcon,
                                      ConstraintLayout seventhItemLayout,
                                      AppCompatTextView seventhItemText, AppCompatImageView seventhItemIcon,
                                      ConstraintLayout eighthItemLayout, AppCompatTextView eighthItemText,
                                      AppCompatImageView eighthItemIcon,
                                      ConstraintLayout ninthItemLayout, AppCompatTextView ninthItemText,
                                      AppCompatImageView ninthItemIcon,
                                      ConstraintLayout tenthItemLayout, AppCompatTextView tenthItemText,
                                      AppCompatImageView tenthItemIcon,
                                      ConstraintLayout eleventhItemLayout,AppCompatTextView eleventhItemText,
                                      AppCompatImageView eleventhItemIcon,
                                      ConstraintLayout twelfthItemLayout, AppCompatTextView twelfthItemText,
                                      ConstraintLayout thirteenthItemLayout, AppCompatTextView thirteenthItemText,
                                      SwitchCompat notificationSwitch, AppCompatTextView footerText,
                                      RecyclerView itemList, AppCompatButton actionButton) {
        // Nothing is checked here: a null argument simply stays null in its field.
        this.rootLayout = rootLayout;
        this.sendButton = sendButton;
        this.sendIcon = sendIcon;

        this.firstItemLayout = firstItemLayout;
        this.firstItemText = firstItemText;
        this.firstItemIcon = firstItemIcon;

        this.secondItemLayout = secondItemLayout;
        this.secondItemText = secondItemText;
        this.secondItemIcon = secondItemIcon;

        this.thirdItemLayout = thirdItemLayout;
        this.thirdItemText = thirdItemText;
        this.thirdItemIcon = thirdItemIcon;

        this.fourthItemLayout = fourthItemLayout;
        this.fourthItemText = fourthItemText;
        this.fourthItemIcon = fourthItemIcon;

        this.fifthItemLayout = fifthItemLayout;
        this.fifthItemText = fifthItemText;
        this.fifthItemIcon = fifthItemIcon;

        this.sixthItemLayout = sixthItemLayout;
        this.sixthItemText = sixthItemText;
        this.sixthItemIcon = sixthItemIcon;

        this.seventhItemLayout = seventhItemLayout;
        this.seventhItemText = seventhItemText;
        this.seventhItemIcon = seventhItemIcon;

        this.eighthItemLayout = eighthItemLayout;
        this.eighthItemText = eighthItemText;
        this.eighthItemIcon = eighthItemIcon;

        this.ninthItemLayout = ninthItemLayout;
        this.ninthItemText = ninthItemText;
        this.ninthItemIcon = ninthItemIcon;

        this.tenthItemLayout = tenthItemLayout;
        this.tenthItemText = tenthItemText;
        this.tenthItemIcon = tenthItemIcon;

        this.eleventhItemLayout = eleventhItemLayout;
        this.eleventhItemText = eleventhItemText;
        this.eleventhItemIcon = eleventhItemIcon;

        this.twelfthItemLayout = twelfthItemLayout;
        this.twelfthItemText = twelfthItemText;

        this.thirteenthItemLayout = thirteenthItemLayout;
        this.thirteenthItemText = thirteenthItemText;

        // The last four arguments are stored in the same order they are passed.
        this.notificationSwitch = notificationSwitch;
        this.footerText = footerText;
        this.itemList = itemList;
        this.actionButton = actionButton;
    }

    /**
     * Returns rootLayout typed as a plain View, so callers needing ConstraintLayout methods should
     * use the field instead.
     */
    public View getRoot() {
        return rootLayout;
    }

}
