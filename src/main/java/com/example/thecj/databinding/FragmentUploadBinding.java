/*
 * Holds typed references to the views of the fragment_upload layout, whose root is a
 * RelativeLayout. inflate builds the tree, and bind then resolves six required views in the order
 * their fields are declared. It returns an immutable binding once all are found, or throws a
 * NullPointerException that names the first missing ID.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;

public final class FragmentUploadBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that class; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final EditText etCaption;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvUploadImage;

  private FragmentUploadBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPost,
      @NonNull ConstraintLayout clLayout, @NonNull EditText etCaption,
      @NonNull ImageView ivAddImage, @NonNull TextView tvCaption, @NonNull TextView tvUploadImage) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.clLayout = clLayout;
    this.etCaption = etCaption;
    this.ivAddImage = ivAddImage;
    this.tvCaption = tvCaption;
    this.tvUploadImage = tvUploadImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching is done separately below, so inflate
    // always yields the layout root.
    View root = inflater.inflate(R.layout.fragment_upload, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.btnPost;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.clLayout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.et_caption;
      // The found view is cast to EditText on assignment, so a view of another type under
      // et_caption raises ClassCastException instead of returning null.
      EditText etCaption = ViewBindings.findChildViewById(rootView, id);
      if (etCaption == null) {
        break missingId;
      }

      id = R.id.iv_add_image;
      ImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvUploadImage;
      TextView tvUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImage == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded, so every field passed in is non-null.
      return new FragmentUploadBinding((RelativeLayout) rootView, btnPost, clLayout, etCaption,
          ivAddImage, tvCaption, tvUploadImage);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message, such as one ending in id/btnPost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
