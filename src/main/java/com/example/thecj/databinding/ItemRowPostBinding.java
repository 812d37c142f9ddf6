/*
 * Gives typed access to the views of the item_row_post layout: a name area, a like row, two inner
 * cards, three images, a share button and four text fields. inflate creates the tree from that
 * layout and calls bind. bind looks up the twelve required children by id in a fixed order and
 * throws on the first one absent. Otherwise it builds the binding around the root cast to
 * CardView, which getRoot returns.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemRowPostBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout LLNameImage;

  @NonNull
  public final LinearLayout LLPostLike;

  /**
   * Found by its own id under the root and stored apart from rootView, although both are CardView.
   */
  @NonNull
  public final CardView cardview;

  /**
   * A MaterialCardView while cardview is a plain CardView, so code touching either field must use
   * the matching type.
   */
  @NonNull
  public final MaterialCardView cardviews;

  /**
   * An ImageView here but an ImageButton in ItemShimmerPostBinding; code shared by both bindings
   * can treat the field as ImageView, since ImageButton extends it.
   */
  @NonNull
  public final ImageView ivLikeThumb;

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
   * Private so that only bind, after every lookup succeeded, creates instances; arguments are
   * stored without checks.
   */
  private ItemRowPostBinding(@NonNull CardView rootView, @NonNull LinearLayout LLNameImage,
      @NonNull LinearLayout LLPostLike, @NonNull CardView cardview,
      @NonNull MaterialCardView cardviews, @NonNull ImageView ivLikeThumb,
      @NonNull ImageView ivPostImage, @NonNull ImageView ivUserprofile,
      @NonNull ImageButton sharebutton, @NonNull TextView tvCaption, @NonNull TextView tvLikeCount,
      @NonNull TextView tvName, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.LLNameImage = LLNameImage;
    this.LLPostLike = LLPostLike;
    this.cardview = cardview;
    this.cardviews = cardviews;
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
  public static ItemRowPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout params from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by addView below, so bind
    // receives the layout root and not the parent. A true attachToParent with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_row_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowPostBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view.
    int id;
    // A failed lookup breaks to the error path below; only when all twelve are found does control
    // reach the return. With both cardview and tvYear missing, the message names cardview, the
    // earlier lookup.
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

      id = R.id.cardviews;
      MaterialCardView cardviews = ViewBindings.findChildViewById(rootView, id);
      if (cardviews == null) {
        break missingId;
      }

      id = R.id.ivLikeThumb;
      ImageView ivLikeThumb = ViewBindings.findChildViewById(rootView, id);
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

      // Requires the layout's root element to be a CardView; any other root type throws
      // ClassCastException here.
      return new ItemRowPostBinding((CardView) rootView, LLNameImage, LLPostLike, cardview,
          cardviews, ivLikeThumb, ivPostImage, ivUserprofile, sharebutton, tvCaption, tvLikeCount,
          tvName, tvYear);
    }
    // Resolves the id to a name like com.example.thecj:id/tvYear for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
