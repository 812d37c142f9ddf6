/*
 * Gives typed access to the views of the item_shimmer_profile_list layout, so callers avoid
 * repeated lookups by id. The one-argument inflate passes a null parent to the three-argument
 * inflate. That method inflates the layout, attaches it if asked, and hands the root to bind. bind
 * finds each required child by id and throws, naming the id, as soon as one is absent. It also
 * casts the root to CardView, so the layout's root must be one.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemShimmerProfileListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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

  private ItemShimmerProfileListBinding(@NonNull CardView rootView, @NonNull LinearLayout LLNameImage,
      @NonNull MaterialCardView cardviews, @NonNull ImageView ivUserprofile,
      @NonNull TextView tvName, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.LLNameImage = LLNameImage;
    this.cardviews = cardviews;
    this.ivUserprofile = ivUserprofile;
    this.tvName = tvName;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand afterwards. With attachToParent
    // true, inflate would return the parent instead, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.item_shimmer_profile_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerProfileListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is set before each lookup, so when a break leaves this block, id still holds the
    // first view that was not found.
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

      // If the root is not a CardView, this cast throws ClassCastException even though every child
      // was found.
      return new ItemShimmerProfileListBinding((CardView) rootView, LLNameImage, cardviews,
          ivUserprofile, tvName, tvYear);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
