/*
 * Maps the fragment_wall_approval layout onto typed fields. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up four required views in declaration order and
 * returns a binding only if all exist, otherwise throwing a NullPointerException for the first
 * absent ID.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentWallApprovalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addPictureFab;

  @NonNull
  public final View circle;

  /**
   * A plain RecyclerView; bind casts the view found under rvPostWall to this type on assignment.
   */
  @NonNull
  public final RecyclerView rvPostWall;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentWallApprovalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addPictureFab, @NonNull View circle,
      @NonNull RecyclerView rvPostWall, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.addPictureFab = addPictureFab;
    this.circle = circle;
    this.rvPostWall = rvPostWall;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.fragment_wall_approval, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallApprovalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // If rvPostWall and swipeRefreshLayout are both missing, the break happens at rvPostWall and
    // only that ID appears in the error.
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

      id = R.id.rvPostWall;
      RecyclerView rvPostWall = ViewBindings.findChildViewById(rootView, id);
      if (rvPostWall == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentWallApprovalBinding((ConstraintLayout) rootView, addPictureFab, circle,
          rvPostWall, swipeRefreshLayout);
    }
    // getResourceName gives a package:type/entry string, so the message names the view rather than
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
