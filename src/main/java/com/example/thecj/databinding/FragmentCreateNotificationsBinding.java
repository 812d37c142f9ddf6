package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.thecj.R;

/**
 * Holds R.layout.fragment_create_notifications under a FrameLayout root. The page has no view
 * the code reads, so only the root is kept.
 */
public final class FragmentCreateNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentCreateNotificationsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_notifications, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateNotificationsBinding bind(@NonNull View rootView) {
    // Nothing to look up. A root that is not a FrameLayout throws ClassCastException here.
    return new FragmentCreateNotificationsBinding((FrameLayout) rootView);
  }
}
