/*
 * Registers FeedbackViewModel with Hilt in two parts. BindsModule puts the view model into a map
 * of ViewModel keyed by a string. KeyModule adds a string to a set of strings. Both use the same
 * literal, the view model's fully qualified class name.
 */
package com.example.thecj.fragments.feedback;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedbackViewModel_HiltModules {
  private FeedbackViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.example.thecj.fragments.feedback.FeedbackViewModel")
    public abstract ViewModel binds(FeedbackViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.example.thecj.fragments.feedback.FeedbackViewModel";
    }
  }
}
