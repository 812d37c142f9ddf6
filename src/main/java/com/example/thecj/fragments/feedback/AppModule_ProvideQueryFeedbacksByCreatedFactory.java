/*
 * Exposes AppModule's query for feedbacks ordered by creation as a Dagger Factory of Query. get
 * asks the module each time and throws on a null result.
 */
package com.example.thecj.fragments.feedback;

import com.google.firebase.firestore.Query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideQueryFeedbacksByCreatedFactory implements Factory<Query> {
  @Override
  public Query get() {
    return provideQueryFeedbacksByCreated();
  }

  public static AppModule_ProvideQueryFeedbacksByCreatedFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Query provideQueryFeedbacksByCreated() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideQueryFeedbacksByCreated());
  }

  /**
   * Built lazily on the first call to create; later calls return the same factory.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideQueryFeedbacksByCreatedFactory INSTANCE = new AppModule_ProvideQueryFeedbacksByCreatedFactory();
  }
}
