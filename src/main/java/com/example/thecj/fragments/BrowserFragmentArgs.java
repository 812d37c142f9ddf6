/*
 * Holds the single string argument "url_link" for the browser destination and moves it between
 * Bundle, SavedStateHandle and typed access. fromBundle and fromSavedStateHandle reject a key that
 * is present but null, and store an empty string when the key is absent. toBundle and
 * toSavedStateHandle write the value back with the same empty-string default. Builder starts empty
 * or from a copy of another instance, and build copies its map into a new instance.
 */
package com.example.thecj.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BrowserFragmentArgs implements NavArgs {
  /**
   * An instance from fromBundle or fromSavedStateHandle always has "url_link". One made by Builder
   * has it only if setUrlLink was called; otherwise getUrlLink returns null.
   */
  private final HashMap arguments = new HashMap();

  private BrowserFragmentArgs() {
  }

  private BrowserFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BrowserFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BrowserFragmentArgs __result = new BrowserFragmentArgs();
    // Makes the bundle resolve classes through this app's class loader when it unparcels its
    // values.
    bundle.setClassLoader(BrowserFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("url_link")) {
      String urlLink;
      urlLink = bundle.getString("url_link");
      // A key that is present but null fails here instead of falling back to the empty default.
      if (urlLink == null) {
        throw new IllegalArgumentException("Argument \"url_link\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url_link", urlLink);
    } else {
      // Example: a bundle with no "url_link" gives getUrlLink() == "" and an equal value from
      // toBundle.
      __result.arguments.put("url_link", "");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BrowserFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    BrowserFragmentArgs __result = new BrowserFragmentArgs();
    if (savedStateHandle.contains("url_link")) {
      String urlLink;
      urlLink = savedStateHandle.get("url_link");
      if (urlLink == null) {
        throw new IllegalArgumentException("Argument \"url_link\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url_link", urlLink);
    } else {
      __result.arguments.put("url_link", "");
    }
    return __result;
  }

  @NonNull
  public String getUrlLink() {
    return (String) arguments.get("url_link");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branch covers only Builder-made instances whose URL was never set; they are written
    // as "".
    if (arguments.containsKey("url_link")) {
      String urlLink = (String) arguments.get("url_link");
      __result.putString("url_link", urlLink);
    } else {
      __result.putString("url_link", "");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("url_link")) {
      String urlLink = (String) arguments.get("url_link");
      __result.set("url_link", urlLink);
    } else {
      __result.set("url_link", "");
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BrowserFragmentArgs that = (BrowserFragmentArgs) object;
    // An instance that lacks the key differs from one that holds it, even when both getUrlLink
    // results are null-safe equal.
    if (arguments.containsKey("url_link") != that.arguments.containsKey("url_link")) {
      return false;
    }
    if (getUrlLink() != null ? !getUrlLink().equals(that.getUrlLink()) : that.getUrlLink() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // 31 * 1 plus the URL's hash, or plus 0 when it is null; for example, an absent URL hashes to
    // 31.
    result = 31 * result + (getUrlLink() != null ? getUrlLink().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BrowserFragmentArgs{"
        + "urlLink=" + getUrlLink()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull BrowserFragmentArgs original) {
      // Copies the entries, so setting a value on this builder leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public BrowserFragmentArgs build() {
      // The constructor copies the map again, so later setter calls on this builder do not change
      // instances already built.
      BrowserFragmentArgs result = new BrowserFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setUrlLink(@NonNull String urlLink) {
      if (urlLink == null) {
        throw new IllegalArgumentException("Argument \"url_link\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url_link", urlLink);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrlLink() {
      return (String) arguments.get("url_link");
    }
  }
}
