/*
 * Builds the navigation action from the notifications screen to the browser screen, carrying the
 * "url_link" argument. The static factory returns a new action with nothing set. setUrlLink stores
 * a value and returns the same object for chaining. getArguments packs the value into a Bundle,
 * using an empty string when none was set; this matches the default BrowserFragmentArgs applies.
 * getActionId supplies the action's id from the navigation graph.
 */
package com.example.thecj.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.example.thecj.R;

import java.util.HashMap;

public class GeneralNotificationsFragmentDirections {
  private GeneralNotificationsFragmentDirections() {
  }

  @NonNull
  public static ActionNotificationsFragmentToBrowserFragment actionNotificationsFragmentToBrowserFragment(
      ) {
    return new ActionNotificationsFragmentToBrowserFragment();
  }

  public static class ActionNotificationsFragmentToBrowserFragment implements NavDirections {
    /**
     * Empty until setUrlLink is called; the key is the same "url_link" that BrowserFragmentArgs
     * reads.
     */
    private final HashMap arguments = new HashMap();

    private ActionNotificationsFragmentToBrowserFragment() {
    }

    @NonNull
    public ActionNotificationsFragmentToBrowserFragment setUrlLink(@NonNull String urlLink) {
      if (urlLink == null) {
        throw new IllegalArgumentException("Argument \"url_link\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url_link", urlLink);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url_link")) {
        String urlLink = (String) arguments.get("url_link");
        __result.putString("url_link", urlLink);
      } else {
        // An unset URL still reaches the destination as "".
        __result.putString("url_link", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_notificationsFragment_to_browserFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrlLink() {
      // Returns null when setUrlLink was never called, although getArguments would send "".
      return (String) arguments.get("url_link");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNotificationsFragmentToBrowserFragment that = (ActionNotificationsFragmentToBrowserFragment) object;
      // Two actions are equal only if they agree on key presence, URL value and action id.
      if (arguments.containsKey("url_link") != that.arguments.containsKey("url_link")) {
        return false;
      }
      if (getUrlLink() != null ? !getUrlLink().equals(that.getUrlLink()) : that.getUrlLink() != null) {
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
      result = 31 * result + (getUrlLink() != null ? getUrlLink().hashCode() : 0);
      // Example: with the URL unset, the result is 31 * 31 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNotificationsFragmentToBrowserFragment(actionId=" + getActionId() + "){"
          + "urlLink=" + getUrlLink()
          + "}";
    }
  }
}
