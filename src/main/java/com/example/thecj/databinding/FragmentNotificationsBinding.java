/*
 * Inflates fragment_notifications and hands out typed references to its TabLayout and ViewPager.
 * Both inflate overloads end in bind, which looks up each required child by ID. If a child is
 * absent, bind stops with that ID's resource name. The fields are final and set once, so a binding
 * stays tied to the view tree it was built from.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.thecj.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds R.layout.fragment_notifications: the category tabs above the pager of notification
 * lists, under a LinearLayout root.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind, which checks every view, is the only way to build one.
   */
  private FragmentNotificationsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so layout params still come from parent, then added by hand if
    // asked. This way bind receives the layout's own root rather than the parent, which inflating
    // with attach true would return.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // Tabs are checked first, so when both views are absent the error names tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new FragmentNotificationsBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // Turns the numeric ID into its full resource name, e.g. com.example.thecj:id/viewPager, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
