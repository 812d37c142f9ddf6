/*
 * Exposes AppModule's feedback CollectionReference as a Dagger Factory. Each call to get asks
 * AppModule.INSTANCE again rather than caching the result. checkNotNullFromProvides throws if the
 * module returns null.
 */
package com.example.thecj.fragments.feedback;

import com.google.firebase.firestore.CollectionReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFeedbackReferenceFactory implements Factory<CollectionReference> {
  @Override
  public CollectionReference get() {
    return provideFeedbackReference();
  }

  public static AppModule_ProvideFeedbackReferenceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollectionReference provideFeedbackReference() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFeedbackReference());
  }

  /**
   * Initialized only when create first touches it, which gives a single lazily built factory.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideFeedbackReferenceFactory INSTANCE = new AppModule_ProvideFeedbackReferenceFactory();
  }
}
