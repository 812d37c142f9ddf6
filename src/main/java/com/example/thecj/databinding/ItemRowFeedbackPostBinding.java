/*
 * Binds the item_row_feedback_post layout to typed fields, one for each view in it that has an id.
 * inflate builds the view tree from the layout and passes its root to bind. bind finds each
 * required child by id and passes them all to the private constructor, and it can also be called
 * directly on a tree inflated elsewhere. Every field is final, so once a binding exists each field
 * points into that one tree. If a required view is absent, bind throws with the missing id's
 * resource name instead of returning a partial binding.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemRowFeedbackPostBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout LLFeedbackNameImage;

  @NonNull
  public final MaterialTextView btnClaim;

  /**
   * Holds the same CardView as rootView, because bind fills it by casting the root rather than by
   * looking up an id.
   */
  @NonNull
  public final CardView cardviewFeedbackPost;

  @NonNull
  public final MaterialCardView cardviews;

  @NonNull
  public final ImageView ivCommasEnd;

  @NonNull
  public final ImageView ivCommasStart;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivUserprofile;

  @NonNull
  public final LinearLayout llBtnClaim;

  @NonNull
  public final RelativeLayout rlClaim;

  @NonNull
  public final RelativeLayout rlStatusClaim;

  @NonNull
  public final TextView tvFeedbackItemText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MaterialTextView tvStatusIsClaimed;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View viewB;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling.
   */
  private ItemRowFeedbackPostBinding(@NonNull CardView rootView,
      @NonNull LinearLayout LLFeedbackNameImage, @NonNull MaterialTextView btnClaim,
      @NonNull CardView cardviewFeedbackPost, @NonNull MaterialCardView cardviews,
      @NonNull ImageView ivCommasEnd, @NonNull ImageView ivCommasStart, @NonNull ImageView ivStatus,
      @NonNull ImageView ivUserprofile, @NonNull LinearLayout llBtnClaim,
      @NonNull RelativeLayout rlClaim, @NonNull RelativeLayout rlStatusClaim,
      @NonNull TextView tvFeedbackItemText, @NonNull TextView tvName,
      @NonNull MaterialTextView tvStatusIsClaimed, @NonNull TextView tvYear, @NonNull View viewB) {
    this.rootView = rootView;
    this.LLFeedbackNameImage = LLFeedbackNameImage;
    this.btnClaim = btnClaim;
    this.cardviewFeedbackPost = cardviewFeedbackPost;
    this.cardviews = cardviews;
    this.ivCommasEnd = ivCommasEnd;
    this.ivCommasStart = ivCommasStart;
    this.ivStatus = ivStatus;
    this.ivUserprofile = ivUserprofile;
    this.llBtnClaim = llBtnClaim;
    this.rlClaim = rlClaim;
    this.rlStatusClaim = rlStatusClaim;
    this.tvFeedbackItemText = tvFeedbackItemText;
    this.tvName = tvName;
    this.tvStatusIsClaimed = tvStatusIsClaimed;
    this.tvYear = tvYear;
    this.viewB = viewB;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the row's top view, the one a container or adapter should add and display.
    return rootView;
  }

  @NonNull
  public static ItemRowFeedbackPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params until
    // some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowFeedbackPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets matching layout params, but attach is false so the addView
    // below decides attachment. When attachToParent is true, parent must be non-null because it is
    // dereferenced.
    View root = inflater.inflate(R.layout.item_row_feedback_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes after the root was
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemRowFeedbackPostBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view not
    // found. Reaching the return inside means all fifteen id lookups succeeded. The lookups run in
    // a fixed order, so only the first absent view is reported: if both btnClaim and tvYear are
    // missing, the message names btnClaim.
    missingId: {
      id = R.id.LLFeedbackNameImage;
      LinearLayout LLFeedbackNameImage = ViewBindings.findChildViewById(rootView, id);
      if (LLFeedbackNameImage == null) {
        break missingId;
      }

      id = R.id.btnClaim;
      MaterialTextView btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      // No lookup here because the root itself is this card. The cast throws ClassCastException
      // when bind gets a root that is not a CardView, and id keeps the btnClaim value.
      CardView cardviewFeedbackPost = (CardView) rootView;

      id = R.id.cardviews;
      MaterialCardView cardviews = ViewBindings.findChildViewById(rootView, id);
      if (cardviews == null) {
        break missingId;
      }

      id = R.id.ivCommasEnd;
      ImageView ivCommasEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivCommasEnd == null) {
        break missingId;
      }

      id = R.id.ivCommasStart;
      ImageView ivCommasStart = ViewBindings.findChildViewById(rootView, id);
      if (ivCommasStart == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivUserprofile;
      ImageView ivUserprofile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserprofile == null) {
        break missingId;
      }

      id = R.id.llBtnClaim;
      LinearLayout llBtnClaim = ViewBindings.findChildViewById(rootView, id);
      if (llBtnClaim == null) {
        break missingId;
      }

      id = R.id.rlClaim;
      RelativeLayout rlClaim = ViewBindings.findChildViewById(rootView, id);
      if (rlClaim == null) {
        break missingId;
      }

      id = R.id.rlStatusClaim;
      RelativeLayout rlStatusClaim = ViewBindings.findChildViewById(rootView, id);
      if (rlStatusClaim == null) {
        break missingId;
      }

      id = R.id.tvFeedbackItemText;
      TextView tvFeedbackItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackItemText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatusIsClaimed;
      MaterialTextView tvStatusIsClaimed = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusIsClaimed == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.viewB;
      View viewB = ViewBindings.findChildViewById(rootView, id);
      if (viewB == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views; the root is cast again for
      // the rootView field.
      return new ItemRowFeedbackPostBinding((CardView) rootView, LLFeedbackNameImage, btnClaim,
          cardviewFeedbackPost, cardviews, ivCommasEnd, ivCommasStart, ivStatus, ivUserprofile,
          llBtnClaim, rlClaim, rlStatusClaim, tvFeedbackItemText, tvName, tvStatusIsClaimed, tvYear,
          viewB);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, of the
    // form package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without a required view stops at bind time rather than at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
