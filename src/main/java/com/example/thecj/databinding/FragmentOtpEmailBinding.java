/*
 * Holds typed references into a ScrollView-rooted layout with six TextInputEditText fields, a
 * MaterialButton, a LinearLayout, a LottieAnimationView and three TextViews. inflate builds the
 * tree and hands the root to bind. bind resolves the twelve ids in sequence and calls the private
 * constructor only when all are present. A missing id makes bind throw NullPointerException
 * carrying that id's resource name, so no instance ever holds a null field.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.thecj.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentOtpEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Inputcode1 through Inputcode6 are separate fields, not an array, so code that treats them as a
   * sequence has to list all six names.
   */
  @NonNull
  public final TextInputEditText Inputcode1;

  @NonNull
  public final TextInputEditText Inputcode2;

  @NonNull
  public final TextInputEditText Inputcode3;

  @NonNull
  public final TextInputEditText Inputcode4;

  @NonNull
  public final TextInputEditText Inputcode5;

  @NonNull
  public final TextInputEditText Inputcode6;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final LinearLayout llInput;

  /**
   * Typed as LottieAnimationView, so animation calls are available on it directly.
   */
  @NonNull
  public final LottieAnimationView otpAnim;

  @NonNull
  public final TextView tvOtp;

  @NonNull
  public final TextView tvOtp2;

  @NonNull
  public final TextView tvOtpEmail;

  /**
   * Parameters are positional and include six of the same type, so swapping two Inputcode
   * arguments would compile yet bind the wrong views.
   */
  private FragmentOtpEmailBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText Inputcode1, @NonNull TextInputEditText Inputcode2,
      @NonNull TextInputEditText Inputcode3, @NonNull TextInputEditText Inputcode4,
      @NonNull TextInputEditText Inputcode5, @NonNull TextInputEditText Inputcode6,
      @NonNull MaterialButton btnVerify, @NonNull LinearLayout llInput,
      @NonNull LottieAnimationView otpAnim, @NonNull TextView tvOtp, @NonNull TextView tvOtp2,
      @NonNull TextView tvOtpEmail) {
    this.rootView = rootView;
    this.Inputcode1 = Inputcode1;
    this.Inputcode2 = Inputcode2;
    this.Inputcode3 = Inputcode3;
    this.Inputcode4 = Inputcode4;
    this.Inputcode5 = Inputcode5;
    this.Inputcode6 = Inputcode6;
    this.btnVerify = btnVerify;
    this.llInput = llInput;
    this.otpAnim = otpAnim;
    this.tvOtp = tvOtp;
    this.tvOtp2 = tvOtp2;
    this.tvOtpEmail = tvOtpEmail;
  }

  /**
   * Returns the ScrollView root, a narrower type than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static FragmentOtpEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the call returns the layout root. With attachToParent true, parent must
    // be non-null because addView runs on it.
    View root = inflater.inflate(R.layout.fragment_otp_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpEmailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break at any check leaves id naming the child that was not
    // found.
    missingId: {
      id = R.id.Inputcode1;
      TextInputEditText Inputcode1 = ViewBindings.findChildViewById(rootView, id);
      if (Inputcode1 == null) {
        break missingId;
      }

      id = R.id.Inputcode2;
      TextInputEditText Inputcode2 = ViewBindings.findChildViewById(rootView, id);
      if (Inputcode2 == null) {
        break missingId;
      }

      id = R.id.Inputcode3;
      TextInputEditText Inputcode3 = ViewBindings.findChildViewById(rootView, id);
      if (Inputcode3 == null) {
        break missingId;
      }

      id = R.id.Inputcode4;
      TextInputEditText Inputcode4 = ViewBindings.findChildViewById(rootView, id);
      if (Inputcode4 == null) {
        break missingId;
      }

      id = R.id.Inputcode5;
      TextInputEditText Inputcode5 = ViewBindings.findChildViewById(rootView, id);
      if (Inputcode5 == null) {
        break missingId;
      }

      id = R.id.Inputcode6;
      TextInputEditText Inputcode6 = ViewBindings.findChildViewById(rootView, id);
      if (Inputcode6 == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.otp_Anim;
      LottieAnimationView otpAnim = ViewBindings.findChildViewById(rootView, id);
      if (otpAnim == null) {
        break missingId;
      }

      id = R.id.tv_otp;
      TextView tvOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvOtp == null) {
        break missingId;
      }

      id = R.id.tv_otp2;
      TextView tvOtp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtp2 == null) {
        break missingId;
      }

      id = R.id.tv_otpEmail;
      TextView tvOtpEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpEmail == null) {
        break missingId;
      }

      // Every field is non-null at this point; the root must be a ScrollView or this cast throws
      // ClassCastException.
      return new FragmentOtpEmailBinding((ScrollView) rootView, Inputcode1, Inputcode2, Inputcode3,
          Inputcode4, Inputcode5, Inputcode6, btnVerify, llInput, otpAnim, tvOtp, tvOtp2,
          tvOtpEmail);
    }
    // Example: if Inputcode1 to Inputcode3 resolve and Inputcode4 does not, the message names
    // Inputcode4 even when later views are also absent, because the eight lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
