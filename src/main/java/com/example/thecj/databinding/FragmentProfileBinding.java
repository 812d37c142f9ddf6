/*
 * Wraps the views of the fragment_profile layout: the buttons, cards, images and text fields, held
 * in public final fields under a ScrollView root. inflate creates the view tree from the layout
 * resource and can add it to a parent, then always delegates to bind. bind resolves every child in
 * a fixed order and builds the binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first ID it could not find. Every field is assigned once, so a
 * binding never changes which views it points to.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The root's static type is ScrollView, so bind casts the inflated root to it. A layout whose
   * top element is anything else fails at that cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogOut;

  @NonNull
  public final MaterialButton btnUpdateBio;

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
  public final AppCompatImageButton ivEditIconBio;

  /**
   * Although the name suggests an icon, this field is typed FrameLayout, so callers get container
   * methods and no image methods without a cast.
   */
  @NonNull
  public final FrameLayout ivEditIconImage;

  /**
   * tvBio is typed EditText rather than TextView, so getText here returns an Editable.
   */
  @NonNull
  public final EditText tvBio;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvCJEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYear;

  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogOut,
      @NonNull MaterialButton btnUpdateBio, @NonNull MaterialCardView cardview,
      @NonNull MaterialCardView cardview1, @NonNull MaterialCardView cardview2,
      @NonNull MaterialCardView cardview3, @NonNull MaterialCardView cardview4,
      @NonNull ImageView imageview, @NonNull ImageView imageview1, @NonNull ImageView imgProfile,
      @NonNull AppCompatImageButton ivEditIconBio, @NonNull FrameLayout ivEditIconImage,
      @NonNull EditText tvBio, @NonNull TextView tvBranch, @NonNull TextView tvCJEmail,
      @NonNull TextView tvName, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnLogOut = btnLogOut;
    this.btnUpdateBio = btnUpdateBio;
    this.cardview = cardview;
    this.cardview1 = cardview1;
    this.cardview2 = cardview2;
    this.cardview3 = cardview3;
    this.cardview4 = cardview4;
    this.imageview = imageview;
    this.imageview1 = imageview1;
    this.imgProfile = imgProfile;
    this.ivEditIconBio = ivEditIconBio;
    this.ivEditIconImage = ivEditIconImage;
    this.tvBio = tvBio;
    this.tvBranch = tvBranch;
    this.tvCJEmail = tvCJEmail;
    this.tvName = tvName;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's type resolve the root's
    // layout attributes. The optional addView then attaches the root, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and each writes id first. If, say, cardview2 is
    // absent, the break leaves id at R.id.cardview2, and the message reports that name even if
    // later views are also missing.
    missingId: {
      id = R.id.btnLogOut;
      MaterialButton btnLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.btnUpdateBio;
      MaterialButton btnUpdateBio = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateBio == null) {
        break missingId;
      }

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

      // The resource ID uses an underscore while the field is camelCase: img_profile binds to
      // imgProfile, and likewise tv_bio, tv_Branch, tv_name and tv_Year below.
      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.ivEditIconBio;
      AppCompatImageButton ivEditIconBio = ViewBindings.findChildViewById(rootView, id);
      if (ivEditIconBio == null) {
        break missingId;
      }

      id = R.id.ivEditIconImage;
      FrameLayout ivEditIconImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEditIconImage == null) {
        break missingId;
      }

      id = R.id.tv_bio;
      EditText tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tv_Branch;
      TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvCJEmail;
      TextView tvCJEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCJEmail == null) {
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

      // All seventeen children have been found at this point, so the only remaining failure is the
      // cast of the root to ScrollView.
      return new FragmentProfileBinding((ScrollView) rootView, btnLogOut, btnUpdateBio, cardview,
          cardview1, cardview2, cardview3, cardview4, imageview, imageview1, imgProfile,
          ivEditIconBio, ivEditIconImage, tvBio, tvBranch, tvCJEmail, tvName, tvYear);
    }
    // This line is reached only through a break, so id always holds the ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
