/*
 * Exposes AppModule's FeedbackRepository as a Dagger Factory. get delegates to the static
 * provideFeedbackRepository, which calls the module anew on every call and throws if the module
 * returns null.
 */
package com.example.thecj.fragments.feedback;

import com.example.thecj.fragments.feedback.wall.FeedbackRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFeedbackRepositoryFactory implements Factory<FeedbackRepository> {
  @Override
  public FeedbackRepository get() {
    return provideFeedbackRepository();
  }

  public static AppModule_ProvideFeedbackRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedbackRepository provideFeedbackRepository() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFeedbackRepository());
  }

  /**
   * The class initializer runs on first access from create, so every caller shares this one
   * factory.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideFeedbackRepositoryFactory INSTANCE = new AppModule_ProvideFeedbackRepositoryFactory();
  }
}
