/*
 * Binds the item_row_poll_contain layout, whose root is a RelativeLayout, to six typed child
 * views. inflate builds the tree from the layout and hands the root to bind. bind finds each child
 * by id in a fixed order, throwing with the name of the first absent one, and otherwise passes
 * them all to the private constructor. The fields are final, so one binding always refers to one
 * inflated tree.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;

public final class ItemRowPollContainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final LinearLayout llPolls;

  @NonNull
  public final TextView tvIsPollActive;

  @NonNull
  public final TextView tvPollHeading;

  @NonNull
  public final TextView tvResetPoll;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private ItemRowPollContainBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout cl, @NonNull LinearLayout llPolls,
      @NonNull TextView tvIsPollActive, @NonNull TextView tvPollHeading,
      @NonNull TextView tvResetPoll) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cl = cl;
    this.llPolls = llPolls;
    this.tvIsPollActive = tvIsPollActive;
    this.tvPollHeading = tvPollHeading;
    this.tvResetPoll = tvResetPoll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, for a container or adapter to display.
    return rootView;
  }

  @NonNull
  public static ItemRowPollContainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout params from the XML until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowPollContainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root, while the addView below handles attachment.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_row_poll_contain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowPollContainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id set to that view. If both llPolls and
    // tvResetPoll are missing, llPolls comes first and is the one named.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.llPolls;
      LinearLayout llPolls = ViewBindings.findChildViewById(rootView, id);
      if (llPolls == null) {
        break missingId;
      }

      id = R.id.tvIsPollActive;
      TextView tvIsPollActive = ViewBindings.findChildViewById(rootView, id);
      if (tvIsPollActive == null) {
        break missingId;
      }

      id = R.id.tvPollHeading;
      TextView tvPollHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvPollHeading == null) {
        break missingId;
      }

      id = R.id.tvResetPoll;
      TextView tvResetPoll = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPoll == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ItemRowPollContainBinding((RelativeLayout) rootView, cardView, cl, llPolls,
          tvIsPollActive, tvPollHeading, tvResetPoll);
    }
    // getResourceName maps the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
