/*
 * Builds the navigation request from sign-up to the OTP email screen, carrying the new member's
 * Profile and, optionally, a password. The factory demands the profile up front, so every action
 * holds one from construction, while the password is chained on with setPassword. A NavController
 * reads getActionId for the route and getArguments for the Bundle. The profile goes into the
 * Bundle as a Parcelable, and the password as a string that defaults to empty when never set.
 */
package com.example.thecj.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.example.thecj.R;
import com.example.thecj.dataclasses.Profile;

import java.util.HashMap;

/**
 * Navigation action leading out of the sign-up screen to the OTP email screen.
 */
public class SignUpFragmentDirections {
  private SignUpFragmentDirections() {
  }

  @NonNull
  public static ActionSignUpFragmentToOtpEmailFragment actionSignUpFragmentToOtpEmailFragment(
      @NonNull Profile profile) {
    return new ActionSignUpFragmentToOtpEmailFragment(profile);
  }

  /**
   * Action to the OTP email destination carrying the new profile and its password; two instances
   * are equal only with the same action id, profile and password.
   */
  public static class ActionSignUpFragmentToOtpEmailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejecting null here and in setProfile keeps the profile key present with a non-null value,
     * so getProfile never returns null.
     */
    @SuppressWarnings("unchecked")
    private ActionSignUpFragmentToOtpEmailFragment(@NonNull Profile profile) {
      if (profile == null) {
        throw new IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profile", profile);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSignUpFragmentToOtpEmailFragment setProfile(@NonNull Profile profile) {
      if (profile == null) {
        throw new IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profile", profile);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSignUpFragmentToOtpEmailFragment setPassword(@NonNull String password) {
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("password", password);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true, since the constructor stores the profile and nothing removes it; the check
      // only mirrors the password branch.
      if (arguments.containsKey("profile")) {
        Profile profile = (Profile) arguments.get("profile");
        // putParcelable requires Profile to be a Parcelable.
        __result.putParcelable("profile", profile);
      }
      if (arguments.containsKey("password")) {
        String password = (String) arguments.get("password");
        __result.putString("password", password);
      } else {
        // A password that was never set still arrives as an empty string, so the Bundle alone
        // cannot tell unset from empty.
        __result.putString("password", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_signUpFragment_to_otpEmailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Profile getProfile() {
      return (Profile) arguments.get("profile");
    }

    /**
     * Returns null if setPassword was never called, because only getArguments applies the default.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getPassword() {
      return (String) arguments.get("password");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignUpFragmentToOtpEmailFragment that = (ActionSignUpFragmentToOtpEmailFragment) object;
      if (arguments.containsKey("profile") != that.arguments.containsKey("profile")) {
        return false;
      }
      if (getProfile() != null ? !getProfile().equals(that.getProfile()) : that.getProfile() != null) {
        return false;
      }
      // Key presence is compared before the value, so an action without a password differs from
      // one given an empty password.
      if (arguments.containsKey("password") != that.arguments.containsKey("password")) {
        return false;
      }
      if (getPassword() != null ? !getPassword().equals(that.getPassword()) : that.getPassword() != null) {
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
      result = 31 * result + (getProfile() != null ? getProfile().hashCode() : 0);
      // Each field folds in as result = 31 * result + h, with 0 for an absent password. For
      // example, with profile hash p and no password the steps give 31 + p, then 31 * (31 + p),
      // and finally 31 * 31 * (31 + p) + the action id.
      result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignUpFragmentToOtpEmailFragment(actionId=" + getActionId() + "){"
          + "profile=" + getProfile()
          + ", password=" + getPassword()
          + "}";
    }
  }
}
