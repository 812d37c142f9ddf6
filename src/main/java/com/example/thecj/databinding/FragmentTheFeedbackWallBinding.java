/*
 * Gives typed access to the views of the fragment_the_feedback_wall layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind resolves six required views in
 * turn and returns a binding holding them, or throws a NullPointerException naming the first ID it
 * could not find. All fields are final, so a binding keeps the same views for its whole life.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

public final class FragmentTheFeedbackWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addPictureFab;

  @NonNull
  public final View circle;

  @NonNull
  public final ProgressBar feedbackProgressBar;

  @NonNull
  public final ShimmerRecyclerView shimmerRv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoPosts;

  private FragmentTheFeedbackWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addPictureFab, @NonNull View circle,
      @NonNull ProgressBar feedbackProgressBar, @NonNull ShimmerRecyclerView shimmerRv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvNoPosts) {
    this.rootView = rootView;
    this.addPictureFab = addPictureFab;
    this.circle = circle;
    this.feedbackProgressBar = feedbackProgressBar;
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
  public static FragmentTheFeedbackWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheFeedbackWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. attachToRoot false makes
    // inflate return the layout root rather than parent, and that root is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_the_feedback_wall, parent, false);
    // With attachToParent true, parent must not be null, or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheFeedbackWallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Lookups search below rootView in this fixed order, so if several views are missing, only the
    // first one here is reported.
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

      id = R.id.feedbackProgressBar;
      ProgressBar feedbackProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (feedbackProgressBar == null) {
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

      // Reached only when all six views were found; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentTheFeedbackWallBinding((ConstraintLayout) rootView, addPictureFab, circle,
          feedbackProgressBar, shimmerRv, swipeRefreshLayout, tvNoPosts);
    }
    // Reached only by a break; getResourceName gives a package:type/entry name, so a missing
    // circle view is reported with a name ending in id/circle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
