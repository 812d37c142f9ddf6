/*
 * Wraps a layout rooted in a ConstraintLayout with a ShimmerRecyclerView, a SwipeRefreshLayout and
 * a TextView beneath it. Construction goes from inflate to bind to the private constructor. bind
 * sets the id variable before each lookup, so when a child is missing the code after the labeled
 * block knows which one. No binding is returned unless all three children were found.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;
import com.todkars.shimmer.ShimmerRecyclerView;

public final class FragmentGeneralNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerRecyclerView rvNotifications;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoNotifications;

  private FragmentGeneralNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerRecyclerView rvNotifications,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvNoNotifications) {
    this.rootView = rootView;
    this.rvNotifications = rvNotifications;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoNotifications = tvNoNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout params are not taken from
   * any container.
   */
  @NonNull
  public static FragmentGeneralNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value is the layout root. Attaching, when asked
    // for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_general_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralNotificationsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    // findChildViewById searches the descendants of rootView. The lookups run in the listed order,
    // and that order decides which id is reported when several are missing.
    missingId: {
      id = R.id.rvNotifications;
      ShimmerRecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoNotifications;
      TextView tvNoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNotifications == null) {
        break missingId;
      }

      return new FragmentGeneralNotificationsBinding((ConstraintLayout) rootView, rvNotifications,
          swipeRefreshLayout, tvNoNotifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
