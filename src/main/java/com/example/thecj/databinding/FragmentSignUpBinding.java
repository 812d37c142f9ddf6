/*
 * Wraps the views of the fragment_sign_up layout: name, email, password and confirm-password
 * fields, branch and year auto-complete inputs with their dropdown buttons, cards, and links back
 * to login. inflate creates the view tree and can add it to a parent, then hands the root to bind.
 * bind searches for each child by ID in a fixed order and returns a fully populated binding or
 * throws on the first absent one. One field, scrollview, is not searched for: it is the root
 * itself, so it and getRoot return the same object.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * The layout's top element must be a ScrollView, since bind casts the root to this type both
   * here and for the scrollview field.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * TILBranch and TILYear are the TextInputLayout wrappers, separate from branchAutoComplete and
   * yearAutoComplete, which are the AutoCompleteTextView inputs inside or beside them. Errors and
   * hints are set on the wrappers, and text is read from the auto-complete views.
   */
  @NonNull
  public final TextInputLayout TILBranch;

  @NonNull
  public final TextInputLayout TILYear;

  @NonNull
  public final CardView base;

  @NonNull
  public final AutoCompleteTextView branchAutoComplete;

  @NonNull
  public final ImageButton btnSign;

  @NonNull
  public final CardView cardview1;

  @NonNull
  public final CardView cardview2;

  @NonNull
  public final CardView cardview3;

  @NonNull
  public final CardView cardview4;

  @NonNull
  public final CardView cardview5;

  @NonNull
  public final CardView cardview6;

  @NonNull
  public final ImageButton dropdown1;

  @NonNull
  public final ImageButton dropdown2;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutBranch;

  @NonNull
  public final LinearLayout layoutYear;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * This field holds the same object as rootView, not a separate child. A caller can use either
   * one.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView signin;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvReturnToLogin;

  @NonNull
  public final AutoCompleteTextView yearAutoComplete;

  /**
   * The constructor is private, so bind is the only way to build an instance. bind passes only
   * views it has already checked for null, plus the cast root for scrollview.
   */
  private FragmentSignUpBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout TILBranch,
      @NonNull TextInputLayout TILYear, @NonNull CardView base,
      @NonNull AutoCompleteTextView branchAutoComplete, @NonNull ImageButton btnSign,
      @NonNull CardView cardview1, @NonNull CardView cardview2, @NonNull CardView cardview3,
      @NonNull CardView cardview4, @NonNull CardView cardview5, @NonNull CardView cardview6,
      @NonNull ImageButton dropdown1, @NonNull ImageButton dropdown2,
      @NonNull EditText etConfirmPassword, @NonNull EditText etEmail, @NonNull EditText etName,
      @NonNull EditText etPassword, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutBranch, @NonNull LinearLayout layoutYear,
      @NonNull LinearLayout llLogin, @NonNull ScrollView scrollview, @NonNull TextView signin,
      @NonNull TextView text, @NonNull TextView tvReturnToLogin,
      @NonNull AutoCompleteTextView yearAutoComplete) {
    this.rootView = rootView;
    this.TILBranch = TILBranch;
    this.TILYear = TILYear;
    this.base = base;
    this.branchAutoComplete = branchAutoComplete;
    this.btnSign = btnSign;
    this.cardview1 = cardview1;
    this.cardview2 = cardview2;
    this.cardview3 = cardview3;
    this.cardview4 = cardview4;
    this.cardview5 = cardview5;
    this.cardview6 = cardview6;
    this.dropdown1 = dropdown1;
    this.dropdown2 = dropdown2;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.layout = layout;
    this.layoutBranch = layoutBranch;
    this.layoutYear = layoutYear;
    this.llLogin = llLogin;
    this.scrollview = scrollview;
    this.signin = signin;
    this.text = text;
    this.tvReturnToLogin = tvReturnToLogin;
    this.yearAutoComplete = yearAutoComplete;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the root receives the layout parameters that
    // parent generates. The addView below then attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the search, so a break leaves id at the first view
    // that was not found. For example, if etEmail is absent, the error names etEmail, even if
    // etName and later views are also missing.
    missingId: {
      id = R.id.TILBranch;
      TextInputLayout TILBranch = ViewBindings.findChildViewById(rootView, id);
      if (TILBranch == null) {
        break missingId;
      }

      id = R.id.TILYear;
      TextInputLayout TILYear = ViewBindings.findChildViewById(rootView, id);
      if (TILYear == null) {
        break missingId;
      }

      id = R.id.base;
      CardView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.branchAutoComplete;
      AutoCompleteTextView branchAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (branchAutoComplete == null) {
        break missingId;
      }

      id = R.id.btnSign;
      ImageButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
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

      id = R.id.cardview3;
      CardView cardview3 = ViewBindings.findChildViewById(rootView, id);
      if (cardview3 == null) {
        break missingId;
      }

      id = R.id.cardview4;
      CardView cardview4 = ViewBindings.findChildViewById(rootView, id);
      if (cardview4 == null) {
        break missingId;
      }

      id = R.id.cardview5;
      CardView cardview5 = ViewBindings.findChildViewById(rootView, id);
      if (cardview5 == null) {
        break missingId;
      }

      id = R.id.cardview6;
      CardView cardview6 = ViewBindings.findChildViewById(rootView, id);
      if (cardview6 == null) {
        break missingId;
      }

      id = R.id.dropdown1;
      ImageButton dropdown1 = ViewBindings.findChildViewById(rootView, id);
      if (dropdown1 == null) {
        break missingId;
      }

      id = R.id.dropdown2;
      ImageButton dropdown2 = ViewBindings.findChildViewById(rootView, id);
      if (dropdown2 == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutBranch;
      LinearLayout layoutBranch = ViewBindings.findChildViewById(rootView, id);
      if (layoutBranch == null) {
        break missingId;
      }

      id = R.id.layoutYear;
      LinearLayout layoutYear = ViewBindings.findChildViewById(rootView, id);
      if (layoutYear == null) {
        break missingId;
      }

      // The resource ID ll_login maps to the camelCase field llLogin; there is no separate lookup
      // rule for underscored IDs.
      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      // The scrollview ID is carried by the root, and a search among the root's children would not
      // match the root itself. The root is therefore cast instead, with no null check and no
      // update to id. A non-ScrollView root fails here with ClassCastException before any later
      // lookup runs.
      ScrollView scrollview = (ScrollView) rootView;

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

      id = R.id.tvReturnToLogin;
      TextView tvReturnToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnToLogin == null) {
        break missingId;
      }

      id = R.id.yearAutoComplete;
      AutoCompleteTextView yearAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (yearAutoComplete == null) {
        break missingId;
      }

      // At this point all twenty-five searched children exist and the root has already been cast
      // once. Because the root is cast again here, rootView and scrollview refer to one object.
      return new FragmentSignUpBinding((ScrollView) rootView, TILBranch, TILYear, base,
          branchAutoComplete, btnSign, cardview1, cardview2, cardview3, cardview4, cardview5,
          cardview6, dropdown1, dropdown2, etConfirmPassword, etEmail, etName, etPassword, layout,
          layoutBranch, layoutYear, llLogin, scrollview, signin, text, tvReturnToLogin,
          yearAutoComplete);
    }
    // This line is reached only through a break, so id holds the failing lookup's ID, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
