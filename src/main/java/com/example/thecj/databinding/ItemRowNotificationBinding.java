/*
 * Binds the item_row_notification layout, whose root is a RelativeLayout, to seven typed child
 * views. inflate builds the tree from the layout and passes the root to bind. bind looks up the
 * children by id in a fixed order and either returns a binding that holds all of them or throws
 * naming the first absent id. bind also works on a root inflated elsewhere, provided that tree
 * carries the same ids. The fields are final references into that single tree.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRowNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView imageviewCard;

  @NonNull
  public final ShapeableImageView ivNotificationImage;

  @NonNull
  public final LinearLayout llimage;

  @NonNull
  public final ImageView star;

  @NonNull
  public final TextView timeAgo;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvNotificationsDesc;

  /**
   * Private, reached only from bind once every view is known to be non-null.
   */
  private ItemRowNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView imageviewCard, @NonNull ShapeableImageView ivNotificationImage,
      @NonNull LinearLayout llimage, @NonNull ImageView star, @NonNull TextView timeAgo,
      @NonNull TextView tvNotificationTitle, @NonNull TextView tvNotificationsDesc) {
    this.rootView = rootView;
    this.imageviewCard = imageviewCard;
    this.ivNotificationImage = ivNotificationImage;
    this.llimage = llimage;
    this.star = star;
    this.timeAgo = timeAgo;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvNotificationsDesc = tvNotificationsDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that was passed to bind, to be handed to a container or adapter.
    return rootView;
  }

  @NonNull
  public static ItemRowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout params match it, and attach is false so only the
    // explicit addView below attaches. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_row_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws even though the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemRowNotificationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block with id naming that view. Order matters
    // for the message: if star and timeAgo are both absent, star is looked up first and is the one
    // reported.
    missingId: {
      id = R.id.imageviewCard;
      CardView imageviewCard = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCard == null) {
        break missingId;
      }

      id = R.id.ivNotificationImage;
      ShapeableImageView ivNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationImage == null) {
        break missingId;
      }

      id = R.id.llimage;
      LinearLayout llimage = ViewBindings.findChildViewById(rootView, id);
      if (llimage == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.timeAgo;
      TextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tvNotificationsDesc;
      TextView tvNotificationsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsDesc == null) {
        break missingId;
      }

      // The cast happens only after all seven lookups succeed. A root that is not a RelativeLayout
      // but has every id therefore throws ClassCastException instead of the missing-view error.
      return new ItemRowNotificationBinding((RelativeLayout) rootView, imageviewCard,
          ivNotificationImage, llimage, star, timeAgo, tvNotificationTitle, tvNotificationsDesc);
    }
    // getResourceName turns the int id into its package:type/entry name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
