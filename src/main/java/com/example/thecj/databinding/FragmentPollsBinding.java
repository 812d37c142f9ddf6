/*
 * Wraps the views of the fragment_polls layout in one object. Either inflate overload builds the
 * view tree and can add it to a parent, then passes the root to bind. bind looks up each required
 * child by ID, and it either builds the binding or throws if a child is absent. Callers reach the
 * root through getRoot and the list, refresh and empty-text views through public final fields.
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

public final class FragmentPollsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerRecyclerView rvPolls;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoPolls;

  private FragmentPollsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerRecyclerView rvPolls, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvNoPolls) {
    this.rootView = rootView;
    this.rvPolls = rvPolls;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoPolls = tvNoPolls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters for the
    // root. Attaching happens by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_polls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this labelled block therefore
    // leaves id naming the first missing view. For example, if rvPolls is found but
    // swipeRefreshLayout is not, the error names swipeRefreshLayout.
    missingId: {
      id = R.id.rvPolls;
      ShimmerRecyclerView rvPolls = ViewBindings.findChildViewById(rootView, id);
      if (rvPolls == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoPolls;
      TextView tvNoPolls = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPolls == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new FragmentPollsBinding((ConstraintLayout) rootView, rvPolls, swipeRefreshLayout,
          tvNoPolls);
    }
    // getResourceName turns the numeric ID back into its resource name, so the exception message
    // names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
