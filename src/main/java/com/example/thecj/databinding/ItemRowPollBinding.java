/*
 * Binds the item_row_poll layout to typed views. Its root LinearLayout is itself exposed as
 * llPollOptions, so only four children are found by id. inflate builds the tree and passes the
 * root to bind. bind either returns a full binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.example.thecj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.thecj.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemRowPollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root and not by id.
   */
  @NonNull
  public final LinearLayout llPollOptions;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView tvOptionNameCenter;

  @NonNull
  public final TextView tvOptionNameStart;

  @NonNull
  public final TextView tvPollPercentage;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private ItemRowPollBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPollOptions,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView tvOptionNameCenter,
      @NonNull TextView tvOptionNameStart, @NonNull TextView tvPollPercentage) {
    this.rootView = rootView;
    this.llPollOptions = llPollOptions;
    this.progressIndicator = progressIndicator;
    this.tvOptionNameCenter = tvOptionNameCenter;
    this.tvOptionNameStart = tvOptionNameStart;
    this.tvPollPercentage = tvPollPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent sets the root's layout params, while attachment is decided by the addView below.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_row_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowPollBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to the view that was not found, and the code after
    // the block turns that id into the error.
    missingId: {
      // This cast precedes every lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once. id is read only after a break, and each break follows an
      // assignment to id, so it is always set when read.
      LinearLayout llPollOptions = (LinearLayout) rootView;

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvOptionNameCenter;
      TextView tvOptionNameCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionNameCenter == null) {
        break missingId;
      }

      id = R.id.tvOptionNameStart;
      TextView tvOptionNameStart = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionNameStart == null) {
        break missingId;
      }

      id = R.id.tvPollPercentage;
      TextView tvPollPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPollPercentage == null) {
        break missingId;
      }

      // rootView and llPollOptions both receive this same LinearLayout.
      return new ItemRowPollBinding((LinearLayout) rootView, llPollOptions, progressIndicator,
          tvOptionNameCenter, tvOptionNameStart, tvPollPercentage);
    }
    // getResourceName gives the package:type/entry form of the failing id, used as the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
