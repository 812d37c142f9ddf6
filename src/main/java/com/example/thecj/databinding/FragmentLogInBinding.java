/*
 * Exposes twelve child views of a layout rooted in a ScrollView: two LinearLayouts, an ImageView,
 * an ImageButton, two CardViews, two EditTexts and four TextViews. inflate builds the tree and
 * calls bind. bind checks the twelve ids one after another and passes them with the root to the
 * private constructor only when every one resolves. The first failed lookup ends bind with a
 * NullPointerException, so callers never see a binding with null fields.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;

public final class FragmentLogInBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout LLCreate;

  @NonNull
  public final ImageView base;

  @NonNull
  public final ImageButton btnLogin;

  /**
   * btnSignUp is typed as a TextView, not a button, so only TextView members are reachable without
   * a cast; a click listener still works because that is a View method.
   */
  @NonNull
  public final TextView btnSignUp;

  @NonNull
  public final CardView cardview1;

  @NonNull
  public final CardView cardview2;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TextView signin;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvForgotPassword;

  private FragmentLogInBinding(@NonNull ScrollView rootView, @NonNull LinearLayout LLCreate,
      @NonNull ImageView base, @NonNull ImageButton btnLogin, @NonNull TextView btnSignUp,
      @NonNull CardView cardview1, @NonNull CardView cardview2, @NonNull EditText etEmail,
      @NonNull EditText etPassword, @NonNull LinearLayout llLogin, @NonNull TextView signin,
      @NonNull TextView text, @NonNull TextView tvForgotPassword) {
    this.rootView = rootView;
    this.LLCreate = LLCreate;
    this.base = base;
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.cardview1 = cardview1;
    this.cardview2 = cardview2;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.llLogin = llLogin;
    this.signin = signin;
    this.text = text;
    this.tvForgotPassword = tvForgotPassword;
  }

  /**
   * Returns the root with its concrete ScrollView type, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the returned root sits in no container until
   * something adds getRoot() to one.
   */
  @NonNull
  public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the layout root and parent, if
    // given, only supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_log_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogInBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    // Lookup order follows the field order; when several ids are missing, the earliest one in this
    // sequence is the one reported.
    missingId: {
      id = R.id.LLCreate;
      LinearLayout LLCreate = ViewBindings.findChildViewById(rootView, id);
      if (LLCreate == null) {
        break missingId;
      }

      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      ImageButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      TextView btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.cardview1;
      CardView cardview1 = ViewBindings.findChildViewById(rootView, id);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.cardview2;
      CardView cardview2 = ViewBindings.findChildViewById(rootView, id);
      if (cardview2 == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.signin;
      TextView signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast requires the layout root to be a ScrollView.
      return new FragmentLogInBinding((ScrollView) rootView, LLCreate, base, btnLogin, btnSignUp,
          cardview1, cardview2, etEmail, etPassword, llLogin, signin, text, tvForgotPassword);
    }
    // Example: if etEmail and tvForgotPassword are both absent, the block exits at the etEmail
    // check with id still set to that id. Only etEmail is named, and the remaining five lookups
    // are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
