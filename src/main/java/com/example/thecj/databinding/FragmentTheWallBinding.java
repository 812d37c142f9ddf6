/*
 * Binds the fragment_the_wall layout to typed fields so callers reach its views without their own
 * lookups. inflate creates the tree and hands the root to bind, which checks five required views
 * one at a time. It returns a binding only when every one is present, and otherwise throws for the
 * first absent ID.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;

public final class FragmentTheWallBinding implements ViewBinding {
  /**
   * Root of the inflated layout, held privately and returned by getRoot with the ConstraintLayout
   * type that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addPictureFab;

  @NonNull
  public final View circle;

  @NonNull
  public final ShimmerRecyclerView shimmerRv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoPosts;

  private FragmentTheWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addPictureFab, @NonNull View circle,
      @NonNull ShimmerRecyclerView shimmerRv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvNoPosts) {
    this.rootView = rootView;
    this.addPictureFab = addPictureFab;
    this.circle = circle;
    this.shimmerRv = shimmerRv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoPosts = tvNoPosts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-based layout params
    // while still returning the root, not parent.
    View root = inflater.inflate(R.layout.fragment_the_wall, parent, false);
    if (attachToParent) {
      // Attaching here, after inflating, means bind works on the same root whether or not the view
      // is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheWallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Order matters only for the error: with both shimmerRv and tvNoPosts missing, the break
    // happens at shimmerRv and only that ID is reported.
    missingId: {
      id = R.id.addPicture_fab;
      FloatingActionButton addPictureFab = ViewBindings.findChildViewById(rootView, id);
      if (addPictureFab == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.shimmerRv;
      ShimmerRecyclerView shimmerRv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoPosts;
      TextView tvNoPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPosts == null) {
        break missingId;
      }

      return new FragmentTheWallBinding((ConstraintLayout) rootView, addPictureFab, circle,
          shimmerRv, swipeRefreshLayout, tvNoPosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, for example one ending in
    // id/tvNoPosts when that text view was the first missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
