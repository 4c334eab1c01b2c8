/*
 * Inflates a tab item layout without a parent and checks that both its badge number text and its
 * tab icon exist, keeping only the icon. A missing view ends in an exception that names its
 * resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylalor.social.app.valrolix.R;

import androidx.viewbinding.ViewBindings;

public final class TabItemBinding {
  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final ConstraintLayout rootView;

  public TabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView badgeIcon) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.tab_layout_custom_item, null, false);
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id already
    // set to the view that was missing. For example, if the icon is absent, id holds the tab
    // icon's id and the exception message names it.
    missingId: {
      id = R.id.badge_number;
      AppCompatTextView badgeNumber = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.badge_number);
      if (badgeNumber == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.tab_icon);
      if (badgeIcon == null) {
        break missingId;
      }

      return new TabItemBinding((ConstraintLayout) root, badgeIcon);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
