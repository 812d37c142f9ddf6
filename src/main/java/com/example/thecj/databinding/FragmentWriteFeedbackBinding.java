/*
 * Gives typed access to the nine views of the fragment_write_feedback layout, whose root is a
 * ScrollView. inflate builds the tree and passes its root to bind, which resolves each required
 * view in declaration order. The binding is created only if all nine are found; otherwise a
 * NullPointerException names the first missing ID. Fields are final and never reassigned.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWriteFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ScrollView to fill it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final EditText etCaption;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvCharacterCount;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvSelectMeant;

  private FragmentWriteFeedbackBinding(@NonNull ScrollView rootView, @NonNull Button btnPost,
      @NonNull EditText etCaption, @NonNull ImageView ivProfile, @NonNull ImageView ivRight,
      @NonNull RelativeLayout ll, @NonNull TextView tvCaption, @NonNull TextView tvCharacterCount,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvSelectMeant) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.etCaption = etCaption;
    this.ivProfile = ivProfile;
    this.ivRight = ivRight;
    this.ll = ll;
    this.tvCaption = tvCaption;
    this.tvCharacterCount = tvCharacterCount;
    this.tvName = tvName;
    this.tvSelectMeant = tvSelectMeant;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriteFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriteFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; when a parent is given, it
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_write_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWriteFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Lookups run from btnPost to tvSelectMeant, so with both ivProfile and tvName missing, the
    // break comes at ivProfile and only that ID is reported.
    missingId: {
      id = R.id.btnPost;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.et_caption;
      EditText etCaption = ViewBindings.findChildViewById(rootView, id);
      if (etCaption == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvCharacterCount;
      TextView tvCharacterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      // The assignment casts the found view, so a plain TextView under tvName throws
      // ClassCastException rather than counting as missing.
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSelectMeant;
      MaterialTextView tvSelectMeant = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMeant == null) {
        break missingId;
      }

      // Every argument is non-null here, since each null lookup broke out of the block first.
      return new FragmentWriteFeedbackBinding((ScrollView) rootView, btnPost, etCaption, ivProfile,
          ivRight, ll, tvCaption, tvCharacterCount, tvName, tvSelectMeant);
    }
    // Turns the ID into a package:type/entry name, such as one ending in id/ll when that layout is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
