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
 * Holds R.layout.fragment_attendance. Its FrameLayout root is flContainerScanner itself, the
 * container the scanner view is added to in code.
 */
public final class FragmentAttendanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final FrameLayout flContainerScanner;

  private FragmentAttendanceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainerScanner) {
    this.rootView = rootView;
    this.flContainerScanner = flContainerScanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attendance, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceBinding bind(@NonNull View rootView) {
    // Not searched for: findChildViewById looks only below the root, and the root is the
    // container. A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout flContainerScanner = (FrameLayout) rootView;

    return new FragmentAttendanceBinding((FrameLayout) rootView, flContainerScanner);
  }
}
