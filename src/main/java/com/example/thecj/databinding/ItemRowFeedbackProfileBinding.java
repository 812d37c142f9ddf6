/*
 * Binds the item_row_feedback_profile layout, whose root is a ConstraintLayout, to five typed
 * child views. inflate builds the tree and passes its root to bind. bind finds each child by id in
 * a fixed order and throws a NullPointerException naming the first id it cannot find. Otherwise it
 * hands all the views to the private constructor, whose final fields keep the binding tied to that
 * one tree.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemRowFeedbackProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LLNameImage;

  @NonNull
  public final MaterialCardView cardviews;

  @NonNull
  public final ImageView ivUserprofile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYear;

  /**
   * Only bind calls this, after confirming every view is present.
   */
  private ItemRowFeedbackProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LLNameImage, @NonNull MaterialCardView cardviews,
      @NonNull ImageView ivUserprofile, @NonNull TextView tvName, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.LLNameImage = LLNameImage;
    this.cardviews = cardviews;
    this.ivUserprofile = ivUserprofile;
    this.tvName = tvName;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ItemRowFeedbackProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowFeedbackProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, while attachment is left to the addView below.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_row_feedback_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowFeedbackProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id still set to the absent view. Falling through to the
    // return means all five were found.
    missingId: {
      id = R.id.LLNameImage;
      LinearLayout LLNameImage = ViewBindings.findChildViewById(rootView, id);
      if (LLNameImage == null) {
        break missingId;
      }

      id = R.id.cardviews;
      MaterialCardView cardviews = ViewBindings.findChildViewById(rootView, id);
      if (cardviews == null) {
        break missingId;
      }

      id = R.id.ivUserprofile;
      ImageView ivUserprofile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserprofile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new ItemRowFeedbackProfileBinding((ConstraintLayout) rootView, LLNameImage, cardviews,
          ivUserprofile, tvName, tvYear);
    }
    // getResourceName converts the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
