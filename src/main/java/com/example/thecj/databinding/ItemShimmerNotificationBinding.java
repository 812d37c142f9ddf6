/*
 * Gives typed access to the views of the item_shimmer_notification layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes the root to bind. bind looks up seven
 * children by id in a fixed order and either throws on the first missing one or returns a binding
 * from the private constructor. getRoot returns the RelativeLayout.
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

public final class ItemShimmerNotificationBinding implements ViewBinding {
  /**
   * Root of the tree; unlike the post bindings it is a RelativeLayout, so getRoot returns that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView imageviewCard;

  /**
   * Typed as ShapeableImageView, so callers can use its shape API without casting.
   */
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
   * Private; bind calls it only once all seven lookups succeeded, so each field is non-null.
   */
  private ItemShimmerNotificationBinding(@NonNull RelativeLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static ItemShimmerNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below does the attaching and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_shimmer_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerNotificationBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which id failed.
    int id;
    // Any null lookup breaks out of this block, skipping the return. Order matters for the
    // message: with star and timeAgo both absent, star is reported.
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

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemShimmerNotificationBinding((RelativeLayout) rootView, imageviewCard,
          ivNotificationImage, llimage, star, timeAgo, tvNotificationTitle, tvNotificationsDesc);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
