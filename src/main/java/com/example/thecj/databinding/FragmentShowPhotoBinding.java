/*
 * Wraps the fragment_show_photo layout, which has a ConstraintLayout root holding a single
 * PhotoView. The inflate overloads build the view tree and can add it to a parent, then pass the
 * root to bind. bind looks up the photo view by ID and either returns the binding or throws,
 * naming the missing ID.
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
import com.github.chrisbanes.photoview.PhotoView;

public final class FragmentShowPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoViewElement;

  private FragmentShowPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView photoViewElement) {
    this.rootView = rootView;
    this.photoViewElement = photoViewElement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. When attachToParent is true, the root is
    // added manually, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_show_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowPhotoBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break always leaves id at R.id.photoViewElement, and that is
    // the name reported below.
    missingId: {
      id = R.id.photoViewElement;
      PhotoView photoViewElement = ViewBindings.findChildViewById(rootView, id);
      if (photoViewElement == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentShowPhotoBinding((ConstraintLayout) rootView, photoViewElement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
