/*
 * Builds the two navigation requests that leave the wall with an argument: one to the full-size
 * photo screen with a photoUrl, and one to another member's profile with a userId. Each static
 * factory returns an action with nothing set, so callers chain the setter before handing it to a
 * NavController. Each action keeps its single argument in a private map and copies it into a
 * Bundle only in getArguments, writing an empty string when the setter was never called.
 * getActionId supplies the route.
 */
package com.example.thecj.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.example.thecj.R;

import java.util.HashMap;

/**
 * Navigation actions leading out of the wall that carry arguments; the upload screen is reached
 * by its action id alone.
 */
public class TheWallFragmentDirections {
  private TheWallFragmentDirections() {
  }

  @NonNull
  public static ActionTheWallFragmentToShowPhotoFragment actionTheWallFragmentToShowPhotoFragment() {
    return new ActionTheWallFragmentToShowPhotoFragment();
  }

  /**
   * Action to the full-size photo destination carrying photoUrl; two instances are equal only
   * with the same action id and URL.
   */
  public static class ActionTheWallFragmentToShowPhotoFragment implements NavDirections {
    /**
     * Holds photoUrl only after setPhotoUrl, since the constructor leaves the map empty and the
     * setter refuses null.
     */
    private final HashMap arguments = new HashMap();

    private ActionTheWallFragmentToShowPhotoFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTheWallFragmentToShowPhotoFragment setPhotoUrl(@NonNull String photoUrl) {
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
        // An unset URL is sent as an empty string, so the Bundle always holds the key.
        __result.putString("photoUrl", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_theWallFragment_to_showPhotoFragment;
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
      ActionTheWallFragmentToShowPhotoFragment that = (ActionTheWallFragmentToShowPhotoFragment) object;
      // An unset action and one set to an empty URL compare unequal here, even though their
      // Bundles match.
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
      // With no URL, the first step gives 31 * 1 + 0 = 31, and the next gives 31 * 31 + the action
      // id.
      result = 31 * result + (getPhotoUrl() != null ? getPhotoUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTheWallFragmentToShowPhotoFragment(actionId=" + getActionId() + "){"
          + "photoUrl=" + getPhotoUrl()
          + "}";
    }
  }

  /**
   * Each call yields a fresh action, so one caller's setUserId never carries over to another's.
   */
  @NonNull
  public static ActionTheWallFragmentToOthersFragment actionTheWallFragmentToOthersFragment() {
    return new ActionTheWallFragmentToOthersFragment();
  }

  /**
   * Action to another member's profile carrying userId; two instances are equal only with the
   * same action id and user id.
   */
  public static class ActionTheWallFragmentToOthersFragment implements NavDirections {
    /**
     * Holds userId only after setUserId, since the constructor leaves the map empty.
     */
    private final HashMap arguments = new HashMap();

    private ActionTheWallFragmentToOthersFragment() {
    }

    /**
     * Rejects null, so a stored key always has a string value for equals and hashCode to compare.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTheWallFragmentToOthersFragment setUserId(@NonNull String userId) {
      if (userId == null) {
        throw new IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userId", userId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("userId")) {
        String userId = (String) arguments.get("userId");
        __result.putString("userId", userId);
      } else {
        // A missing user id reaches the destination as an empty string rather than as an absent
        // key.
        __result.putString("userId", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_theWallFragment_to_othersFragment;
    }

    /**
     * Returns null if setUserId was never called, because only getArguments applies the default.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserId() {
      return (String) arguments.get("userId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTheWallFragmentToOthersFragment that = (ActionTheWallFragmentToOthersFragment) object;
      // Presence is checked before the value, so the unset and empty-string cases stay unequal.
      if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
        return false;
      }
      if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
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
      // Folds the user id hash, then the action id, with multiplier 31. Actions that equals calls
      // equal share both values, so they also share this hash.
      result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTheWallFragmentToOthersFragment(actionId=" + getActionId() + "){"
          + "userId=" + getUserId()
          + "}";
    }
  }
}
