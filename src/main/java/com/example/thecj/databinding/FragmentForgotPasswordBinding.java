/*
 * Binds a layout whose root is a ScrollView and whose required children are a MaterialButton, a
 * CardView and an EditText. inflate creates the tree and defers to bind. bind looks the three
 * children up in order and builds the instance through the private constructor, or throws
 * NullPointerException at the first one that is absent.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnResetPassword;

  @NonNull
  public final CardView cardview1;

  @NonNull
  public final EditText etForgotEmail;

  private FragmentForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnResetPassword, @NonNull CardView cardview1,
      @NonNull EditText etForgotEmail) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.cardview1 = cardview1;
    this.etForgotEmail = etForgotEmail;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView type, so callers need no cast; it
   * returns the same view bind received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout params generated from a container.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnResetPassword;
      MaterialButton btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.cardview1;
      CardView cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.etForgotEmail;
      EditText etForgotEmail = ViewBindings.findChildViewById(rootView, id);
      if (etForgotEmail == null) {
        break missingId;
      }

      // rootView must be a ScrollView; any other root type fails this cast with
      // ClassCastException.
      return new FragmentForgotPasswordBinding((ScrollView) rootView, btnResetPassword, cardview1,
          etForgotEmail);
    }
    // Example: with btnResetPassword and cardview1 present but etForgotEmail absent, id holds
    // etForgotEmail's id, and getResourceName turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
