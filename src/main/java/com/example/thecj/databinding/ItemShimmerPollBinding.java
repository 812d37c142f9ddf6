/*
 * Gives typed access to the views of the item_shimmer_poll layout: a card, a ConstraintLayout, the
 * llPolls container, three option containers and three text views, under a RelativeLayout root.
 * inflate builds the tree and calls bind. bind looks up those nine children by id in a fixed order
 * and throws on the first one absent. Otherwise it returns a binding around the root, which
 * getRoot exposes.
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

public final class ItemShimmerPollBinding implements ViewBinding {
  /**
   * Root of the tree, typed RelativeLayout and reachable through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * llPollOptions, llPollOptions2 and llPollOptions3 are three separate containers, each required;
   * the binding fails if any one of them is absent.
   */
  @NonNull
  public final LinearLayout llPollOptions;

  @NonNull
  public final LinearLayout llPollOptions2;

  @NonNull
  public final LinearLayout llPollOptions3;

  @NonNull
  public final LinearLayout llPolls;

  @NonNull
  public final TextView tvIsPollActive;

  @NonNull
  public final TextView tvPollHeading;

  @NonNull
  public final TextView tvResetPoll;

  /**
   * Private, so every instance comes from bind after all nine views were found.
   */
  private ItemShimmerPollBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout cl, @NonNull LinearLayout llPollOptions,
      @NonNull LinearLayout llPollOptions2, @NonNull LinearLayout llPollOptions3,
      @NonNull LinearLayout llPolls, @NonNull TextView tvIsPollActive,
      @NonNull TextView tvPollHeading, @NonNull TextView tvResetPoll) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cl = cl;
    this.llPollOptions = llPollOptions;
    this.llPollOptions2 = llPollOptions2;
    this.llPollOptions3 = llPollOptions3;
    this.llPolls = llPolls;
    this.tvIsPollActive = tvIsPollActive;
    this.tvPollHeading = tvPollHeading;
    this.tvResetPoll = tvResetPoll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container until added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attaching happens through addView, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_shimmer_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerPollBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id so that a break leaves it pointing at the missing view.
    int id;
    // Each lookup that returns null breaks to the error path. With llPollOptions2 missing, the
    // three lookups before it succeed, and the exception names llPollOptions2.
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

      id = R.id.llPollOptions;
      LinearLayout llPollOptions = ViewBindings.findChildViewById(rootView, id);
      if (llPollOptions == null) {
        break missingId;
      }

      id = R.id.llPollOptions2;
      LinearLayout llPollOptions2 = ViewBindings.findChildViewById(rootView, id);
      if (llPollOptions2 == null) {
        break missingId;
      }

      id = R.id.llPollOptions3;
      LinearLayout llPollOptions3 = ViewBindings.findChildViewById(rootView, id);
      if (llPollOptions3 == null) {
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

      // The layout's root element must be a RelativeLayout for this cast to succeed.
      return new ItemShimmerPollBinding((RelativeLayout) rootView, cardView, cl, llPollOptions,
          llPollOptions2, llPollOptions3, llPolls, tvIsPollActive, tvPollHeading, tvResetPoll);
    }
    // Looks up the resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
