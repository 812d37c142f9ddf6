/*
 * Gives typed access to one inflated layout: its ConstraintLayout root plus a ProgressBar, a
 * ShimmerRecyclerView and a TextView. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each child by id and only then calls the private constructor. An instance
 * therefore exists only when all three children were found, and its final fields never change
 * after that.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;
import com.todkars.shimmer.ShimmerRecyclerView;

public final class FragmentFeedbackMeantListlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar feedbackProgressBar;

  @NonNull
  public final ShimmerRecyclerView shimmerRv;

  @NonNull
  public final TextView tvNoPosts;

  private FragmentFeedbackMeantListlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar feedbackProgressBar, @NonNull ShimmerRecyclerView shimmerRv,
      @NonNull TextView tvNoPosts) {
    this.rootView = rootView;
    this.feedbackProgressBar = feedbackProgressBar;
    this.shimmerRv = shimmerRv;
    this.tvNoPosts = tvNoPosts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackMeantListlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackMeantListlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root rather than parent,
    // while parent still supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_feedback_meant_listl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackMeantListlBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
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

      id = R.id.tvNoPosts;
      TextView tvNoPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPosts == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentFeedbackMeantListlBinding((ConstraintLayout) rootView, feedbackProgressBar,
          shimmerRv, tvNoPosts);
    }
    // If the ProgressBar is found but the ShimmerRecyclerView is not, id still holds shimmerRv's
    // id here, so the message names that view and tvNoPosts is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
