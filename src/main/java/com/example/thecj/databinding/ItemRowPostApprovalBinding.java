/*
 * Gives typed access to the views of the item_row_post_approval layout, so callers reach each
 * child through a final field instead of repeated lookups. inflate builds the tree from that
 * layout and passes its root to bind. bind finds all thirteen required children by id, casts the
 * root to CardView and hands everything to the private constructor. getRoot returns that CardView.
 * If any child is missing, binding stops with an exception that names its id.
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

public final class ItemRowPostApprovalBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it stays private and callers reach it through getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public field below is final and set once by the constructor, which bind calls only after
   * all lookups succeeded, so none of them is null afterwards.
   */
  @NonNull
  public final LinearLayout LLNameImage;

  @NonNull
  public final LinearLayout LLPostApprove;

  @NonNull
  public final LinearLayout LLPostInteractions;

  @NonNull
  public final LinearLayout LLPostReject;

  @NonNull
  public final RelativeLayout RLUserImage;

  @NonNull
  public final ImageView ivApprove;

  @NonNull
  public final ImageView ivPostImage;

  @NonNull
  public final ImageView ivReject;

  @NonNull
  public final ImageView ivUserprofile;

  @NonNull
  public final TextView tvApprove;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReject;

  /**
   * Private so that instances come only from bind; it stores the references as given and checks
   * nothing itself.
   */
  private ItemRowPostApprovalBinding(@NonNull CardView rootView, @NonNull LinearLayout LLNameImage,
      @NonNull LinearLayout LLPostApprove, @NonNull LinearLayout LLPostInteractions,
      @NonNull LinearLayout LLPostReject, @NonNull RelativeLayout RLUserImage,
      @NonNull ImageView ivApprove, @NonNull ImageView ivPostImage, @NonNull ImageView ivReject,
      @NonNull ImageView ivUserprofile, @NonNull TextView tvApprove, @NonNull TextView tvCaption,
      @NonNull TextView tvName, @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.LLNameImage = LLNameImage;
    this.LLPostApprove = LLPostApprove;
    this.LLPostInteractions = LLPostInteractions;
    this.LLPostReject = LLPostReject;
    this.RLUserImage = RLUserImage;
    this.ivApprove = ivApprove;
    this.ivPostImage = ivPostImage;
    this.ivReject = ivReject;
    this.ivUserprofile = ivUserprofile;
    this.tvApprove = tvApprove;
    this.tvCaption = tvCaption;
    this.tvName = tvName;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container until a caller adds it
   * to one.
   */
  @NonNull
  public static ItemRowPostApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowPostApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment stays
    // false here and is done by addView below, so bind always gets the layout's own root rather
    // than the parent. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_row_post_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowPostApprovalBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, and only a complete
    // run reaches the return inside it. Lookups run in a fixed order, so if both LLNameImage and
    // tvReject were absent, the message would name LLNameImage.
    missingId: {
      id = R.id.LLNameImage;
      LinearLayout LLNameImage = ViewBindings.findChildViewById(rootView, id);
      if (LLNameImage == null) {
        break missingId;
      }

      id = R.id.LLPostApprove;
      LinearLayout LLPostApprove = ViewBindings.findChildViewById(rootView, id);
      if (LLPostApprove == null) {
        break missingId;
      }

      id = R.id.LLPostInteractions;
      LinearLayout LLPostInteractions = ViewBindings.findChildViewById(rootView, id);
      if (LLPostInteractions == null) {
        break missingId;
      }

      id = R.id.LLPostReject;
      LinearLayout LLPostReject = ViewBindings.findChildViewById(rootView, id);
      if (LLPostReject == null) {
        break missingId;
      }

      id = R.id.RLUserImage;
      RelativeLayout RLUserImage = ViewBindings.findChildViewById(rootView, id);
      if (RLUserImage == null) {
        break missingId;
      }

      id = R.id.ivApprove;
      ImageView ivApprove = ViewBindings.findChildViewById(rootView, id);
      if (ivApprove == null) {
        break missingId;
      }

      id = R.id.ivPostImage;
      ImageView ivPostImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPostImage == null) {
        break missingId;
      }

      id = R.id.ivReject;
      ImageView ivReject = ViewBindings.findChildViewById(rootView, id);
      if (ivReject == null) {
        break missingId;
      }

      id = R.id.ivUserprofile;
      ImageView ivUserprofile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserprofile == null) {
        break missingId;
      }

      id = R.id.tvApprove;
      TextView tvApprove = ViewBindings.findChildViewById(rootView, id);
      if (tvApprove == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CardView; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ItemRowPostApprovalBinding((CardView) rootView, LLNameImage, LLPostApprove,
          LLPostInteractions, LLPostReject, RLUserImage, ivApprove, ivPostImage, ivReject,
          ivUserprofile, tvApprove, tvCaption, tvName, tvReject);
    }
    // Turns the numeric id into its full resource name, such as com.example.thecj:id/tvName, so
    // the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
