package com.example.thecj.fragments.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps KeyModule.provide as a Dagger Factory of String. get and the static provide both return
 * the view model's class name after a non-null check. create hands out one lazily built shared
 * factory.
 */
public final class FeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FeedbackViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
