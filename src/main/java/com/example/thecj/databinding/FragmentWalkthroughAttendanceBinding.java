/*
 * Provides typed handles to the three views of the fragment_walkthrough_attendance layout, rooted
 * in a ScrollView. Callers either inflate the layout or bind an existing tree. bind finds each
 * required view in turn and throws a NullPointerException naming the first one absent, so a
 * returned binding always holds all three.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;

public final class FragmentWalkthroughAttendanceBinding implements ViewBinding {
  /**
   * The layout root, cast to ScrollView in bind and handed back by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAttendance;

  @NonNull
  public final ImageView ivAttendance;

  @NonNull
  public final TextView tvAttendance;

  private FragmentWalkthroughAttendanceBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAttendance, @NonNull ImageView ivAttendance,
      @NonNull TextView tvAttendance) {
    this.rootView = rootView;
    this.btnAttendance = btnAttendance;
    this.ivAttendance = ivAttendance;
    this.tvAttendance = tvAttendance;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind needs,
    // even when parent is given.
    View root = inflater.inflate(R.layout.fragment_walkthrough_attendance, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughAttendanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.btnAttendance;
      Button btnAttendance = ViewBindings.findChildViewById(rootView, id);
      if (btnAttendance == null) {
        break missingId;
      }

      id = R.id.ivAttendance;
      ImageView ivAttendance = ViewBindings.findChildViewById(rootView, id);
      if (ivAttendance == null) {
        break missingId;
      }

      id = R.id.tvAttendance;
      TextView tvAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ScrollView.
      return new FragmentWalkthroughAttendanceBinding((ScrollView) rootView, btnAttendance,
          ivAttendance, tvAttendance);
    }
    // For example, a missing ivAttendance leaves its ID in id, and the message gives its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
