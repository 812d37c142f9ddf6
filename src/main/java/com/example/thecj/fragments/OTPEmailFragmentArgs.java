/*
 * Reads the destination's arguments from a Bundle into a private map and returns them through
 * typed getters. fromBundle is the only shown way to build an instance. It rejects a missing or
 * null profile and a null password, while a missing password becomes the empty string. equals,
 * hashCode and toString all work from the same two values. So two instances built from bundles
 * with equal profiles and passwords compare equal.
 */
package com.example.thecj.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.example.thecj.dataclasses.Profile;

import java.util.HashMap;

/**
 * Navigation arguments for the OTP email destination: the profile being signed up (required) and
 * its password.
 */
public class OTPEmailFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. The getters cast each value back to its type.
   */
  private final HashMap arguments = new HashMap();

  private OTPEmailFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OTPEmailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OTPEmailFragmentArgs __result = new OTPEmailFragmentArgs();
    // The class loader is set before any read so the bundle can unparcel the profile with this
    // app's classes.
    bundle.setClassLoader(OTPEmailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("profile")) {
      Profile profile;
      profile = bundle.getParcelable("profile");
      if (profile == null) {
        throw new IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("profile", profile);
    } else {
      // profile has no default value, so its absence is an error, unlike password.
      throw new IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("password")) {
      String password;
      password = bundle.getString("password");
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("password", password);
    } else {
      // Since both branches store a non-null value, getPassword never returns null for an instance
      // built here.
      __result.arguments.put("password", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Profile getProfile() {
    return (Profile) arguments.get("profile");
  }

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
    OTPEmailFragmentArgs that = (OTPEmailFragmentArgs) object;
    // Key presence is compared before values, so a map holding a null differs from one without the
    // key, even though both getters would return null.
    if (arguments.containsKey("profile") != that.arguments.containsKey("profile")) {
      return false;
    }
    if (getProfile() != null ? !getProfile().equals(that.getProfile()) : that.getProfile() != null) {
      return false;
    }
    if (arguments.containsKey("password") != that.arguments.containsKey("password")) {
      return false;
    }
    if (getPassword() != null ? !getPassword().equals(that.getPassword()) : that.getPassword() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines profile first, then password, starting from 1. A null value would add 0.
    result = 31 * result + (getProfile() != null ? getProfile().hashCode() : 0);
    result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OTPEmailFragmentArgs{"
        + "profile=" + getProfile()
        + ", password=" + getPassword()
        + "}";
  }
}
