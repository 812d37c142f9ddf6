/*
 * Builds the navigation request that takes a viewer from another member's profile to the full-size
 * photo screen. The static factory returns an action with no arguments set, so callers chain
 * setPhotoUrl before handing it to a NavController. The NavController reads getActionId for the
 * route and getArguments for the Bundle. The URL stays in the action's own map until getArguments
 * copies it out, writing an empty string if it was never set.
 */
package com.example.thecj.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.example.thecj.R;

import java.util.HashMap;

/**
 * Navigation action leading out of another member's profile to the full-size photo.
 */
public class OthersProfileFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factory.
   */
  private OthersProfileFragmentDirections() {
  }

  @NonNull
  public static ActionOthersFragmentToShowPhotoFragment actionOthersFragmentToShowPhotoFragment() {
    return new ActionOthersFragmentToShowPhotoFragment();
  }

  /**
   * Action to the full-size photo destination carrying photoUrl; two instances are equal only
   * with the same action id and URL.
   */
  public static class ActionOthersFragmentToShowPhotoFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. A key is present only after its setter ran, and equals and
     * getArguments both rely on that.
     */
    private final HashMap arguments = new HashMap();

    private ActionOthersFragmentToShowPhotoFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOthersFragmentToShowPhotoFragment setPhotoUrl(@NonNull String photoUrl) {
      if (photoUrl == null) {
        throw new IllegalArgumentException("Argument \"photoUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoUrl", photoUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("photoUrl")) {
        String photoUrl = (String) arguments.get("photoUrl");
        __result.putString("photoUrl", photoUrl);
      } else {
        // An unset URL still reaches the destination as an empty string, so the Bundle always
        // holds a photoUrl entry.
        __result.putString("photoUrl", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_othersFragment_to_showPhotoFragment;
    }

    /**
     * Returns null if setPhotoUrl was never called, because only getArguments applies the default.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhotoUrl() {
      return (String) arguments.get("photoUrl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOthersFragmentToShowPhotoFragment that = (ActionOthersFragmentToShowPhotoFragment) object;
      // Key presence is compared first, so an unset action is unequal to one set to an empty
      // string, even though both produce the same Bundle.
      if (arguments.containsKey("photoUrl") != that.arguments.containsKey("photoUrl")) {
        return false;
      }
      if (getPhotoUrl() != null ? !getPhotoUrl().equals(that.getPhotoUrl()) : that.getPhotoUrl() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With no URL set, the first step gives 31 * 1 + 0 = 31, and the next gives 31 * 31 + the
      // action id, which is 961 plus the id.
      result = 31 * result + (getPhotoUrl() != null ? getPhotoUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOthersFragmentToShowPhotoFragment(actionId=" + getActionId() + "){"
          + "photoUrl=" + getPhotoUrl()
          + "}";
    }
  }
}
