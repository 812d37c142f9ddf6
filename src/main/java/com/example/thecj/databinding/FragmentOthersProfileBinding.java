/*
 * Binds twelve children of a ScrollView-rooted layout: five MaterialCardViews, three ImageViews
 * and four TextViews. The path runs from inflate to bind to the private constructor. bind resolves
 * each id under the root in a fixed order and returns a binding only if none is missing. The
 * fields are public and final, so after bind they keep pointing at the same views of this one
 * tree.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentOthersProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The five card fields differ only by numeric suffix, and the constructor takes them
   * positionally in that order, so any reordering there must match the call in bind.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final MaterialCardView cardview1;

  @NonNull
  public final MaterialCardView cardview2;

  @NonNull
  public final MaterialCardView cardview3;

  @NonNull
  public final MaterialCardView cardview4;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so bind is the sole way to obtain an instance; its arguments arrive already
   * null-checked by bind.
   */
  private FragmentOthersProfileBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView cardview, @NonNull MaterialCardView cardview1,
      @NonNull MaterialCardView cardview2, @NonNull MaterialCardView cardview3,
      @NonNull MaterialCardView cardview4, @NonNull ImageView imageview,
      @NonNull ImageView imageview1, @NonNull ImageView imgProfile, @NonNull TextView tvBio,
      @NonNull TextView tvBranch, @NonNull TextView tvName, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cardview1 = cardview1;
    this.cardview2 = cardview2;
    this.cardview3 = cardview3;
    this.cardview4 = cardview4;
    this.imageview = imageview;
    this.imageview1 = imageview1;
    this.imgProfile = imgProfile;
    this.tvBio = tvBio;
    this.tvBranch = tvBranch;
    this.tvName = tvName;
    this.tvYear = tvYear;
  }

  /**
   * Exposes the root as ScrollView rather than View, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root has no container and no parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentOthersProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOthersProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root instead of parent. The
    // later addView then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_others_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOthersProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    // id is declared before the block so its last value survives a break and can be turned into a
    // name below.
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cardview1;
      MaterialCardView cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.cardview2;
      MaterialCardView cardview2 = ViewBindings.findChildViewById(rootView, id);
      if (cardview2 == null) {
        break missingId;
      }

      id = R.id.cardview3;
      MaterialCardView cardview3 = ViewBindings.findChildViewById(rootView, id);
      if (cardview3 == null) {
        break missingId;
      }

      id = R.id.cardview4;
      MaterialCardView cardview4 = ViewBindings.findChildViewById(rootView, id);
      if (cardview4 == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.tv_bio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tv_Branch;
      TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_Year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass; a root that is not a ScrollView throws
      // ClassCastException here.
      return new FragmentOthersProfileBinding((ScrollView) rootView, cardview, cardview1, cardview2,
          cardview3, cardview4, imageview, imageview1, imgProfile, tvBio, tvBranch, tvName, tvYear);
    }
    // Example: with the five cards and imageview present but imageview1 absent, id still holds
    // imageview1's id, and getResourceName renders it as package:type/entry. The five lookups
    // after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
