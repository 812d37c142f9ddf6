/*
 * Builds the destination's arguments from a Bundle and returns userId through a typed getter. A
 * missing userId becomes the empty string. A key that is present with a null value throws
 * IllegalArgumentException. equals and hashCode depend only on userId.
 */
package com.example.thecj.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments for another member's profile, holding the single "userId" string.
 */
public class OthersProfileFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private OthersProfileFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OthersProfileFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OthersProfileFragmentArgs __result = new OthersProfileFragmentArgs();
    // The class loader is set before the bundle is read, in the same way as in
    // OTPEmailFragmentArgs.
    bundle.setClassLoader(OthersProfileFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userId")) {
      String userId;
      userId = bundle.getString("userId");
      if (userId == null) {
        throw new IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userId", userId);
    } else {
      // An absent argument is stored as the empty string, so getUserId never returns null for an
      // instance built here.
      __result.arguments.put("userId", "");
    }
    return __result;
  }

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
    OthersProfileFragmentArgs that = (OthersProfileFragmentArgs) object;
    // A present key compared with a missing one counts as different, even when both getters return
    // null.
    if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
      return false;
    }
    if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, e.g. userId "a" hashes to 97, giving 31 * 1 + 97 = 128.
    result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OthersProfileFragmentArgs{"
        + "userId=" + getUserId()
        + "}";
  }
}
