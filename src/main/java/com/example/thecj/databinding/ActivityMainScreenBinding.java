/*
 * Wraps the inflated main screen so the activity reaches its bottom bar through a typed field.
 * Either inflate overload inflates the layout and passes it to bind, which looks below the root
 * for nav_view_main. It then either returns a binding holding both views or throws naming the
 * absent ID, so a returned binding always has a non-null bar.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds R.layout.activity_main_screen: the navigation host, found by ID through the activity, and
 * the bottom navigation bar navViewMain under a ConstraintLayout root.
 */
public final class ActivityMainScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView navViewMain;

  private ActivityMainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView navViewMain) {
    this.rootView = rootView;
    this.navViewMain = navViewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes get no params generated for them and are
    // dropped, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_screen, parent, false);
    if (attachToParent) {
      // Attaching is left to this step, so a null parent with attachToParent true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.nav_view_main;
      BottomNavigationView navViewMain = ViewBindings.findChildViewById(rootView, id);
      if (navViewMain == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new ActivityMainScreenBinding((ConstraintLayout) rootView, navViewMain);
    }
    // Reached only by the break above, so id still holds R.id.nav_view_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
