/*
 * Gives typed access to the views of the item_shimmer_post layout, a CardView-rooted tree with the
 * same child ids as item_row_post except cardviews. inflate builds the tree and calls bind. bind
 * looks up the eleven required children in a fixed order, throws on the first missing one and
 * otherwise constructs the binding. getRoot returns the root card.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;

public final class ItemShimmerPostBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot is the only way callers reach it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout LLNameImage;

  @NonNull
  public final LinearLayout LLPostLike;

  @NonNull
  public final CardView cardview;

  /**
   * Typed ImageButton here, while ItemRowPostBinding declares the field with the same name as
   * ImageView, so a cast is needed before using ImageButton-specific behavior through shared code.
   */
  @NonNull
  public final ImageButton ivLikeThumb;

  @NonNull
  public final ImageView ivPostImage;

  @NonNull
  public final ImageView ivUserprofile;

  @NonNull
  public final ImageButton sharebutton;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYear;

  /**
   * Private; bind calls it only after every lookup succeeded, so no field is null.
   */
  private ItemShimmerPostBinding(@NonNull CardView rootView, @NonNull LinearLayout LLNameImage,
      @NonNull LinearLayout LLPostLike, @NonNull CardView cardview,
      @NonNull ImageButton ivLikeThumb, @NonNull ImageView ivPostImage,
      @NonNull ImageView ivUserprofile, @NonNull ImageButton sharebutton,
      @NonNull TextView tvCaption, @NonNull TextView tvLikeCount, @NonNull TextView tvName,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.LLNameImage = LLNameImage;
    this.LLPostLike = LLPostLike;
    this.cardview = cardview;
    this.ivLikeThumb = ivLikeThumb;
    this.ivPostImage = ivPostImage;
    this.ivUserprofile = ivUserprofile;
    this.sharebutton = sharebutton;
    this.tvCaption = tvCaption;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; addView below attaches, so bind sees the layout
    // root. A null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_shimmer_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerPostBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path can report which id failed.
    int id;
    // A null result breaks out of this block and skips the return. If both LLPostLike and tvName
    // were missing, LLPostLike would be reported because it is looked up first.
    missingId: {
      id = R.id.LLNameImage;
      LinearLayout LLNameImage = ViewBindings.findChildViewById(rootView, id);
      if (LLNameImage == null) {
        break missingId;
      }

      id = R.id.LLPostLike;
      LinearLayout LLPostLike = ViewBindings.findChildViewById(rootView, id);
      if (LLPostLike == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.ivLikeThumb;
      ImageButton ivLikeThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeThumb == null) {
        break missingId;
      }

      id = R.id.ivPostImage;
      ImageView ivPostImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPostImage == null) {
        break missingId;
      }

      id = R.id.ivUserprofile;
      ImageView ivUserprofile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserprofile == null) {
        break missingId;
      }

      id = R.id.sharebutton;
      ImageButton sharebutton = ViewBindings.findChildViewById(rootView, id);
      if (sharebutton == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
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

      // The layout's root must be a CardView, or this cast throws ClassCastException.
      return new ItemShimmerPostBinding((CardView) rootView, LLNameImage, LLPostLike, cardview,
          ivLikeThumb, ivPostImage, ivUserprofile, sharebutton, tvCaption, tvLikeCount, tvName,
          tvYear);
    }
    // Resolves the failed id to a name like com.example.thecj:id/tvYear for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
