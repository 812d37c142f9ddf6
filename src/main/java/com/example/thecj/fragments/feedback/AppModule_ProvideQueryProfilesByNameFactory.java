/*
 * Exposes AppModule's query for profiles by name as a Dagger Factory of Query. get asks the module
 * each time and throws on a null result.
 */
package com.example.thecj.fragments.feedback;

import com.google.firebase.firestore.Query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideQueryProfilesByNameFactory implements Factory<Query> {
  @Override
  public Query get() {
    return provideQueryProfilesByName();
  }

  public static AppModule_ProvideQueryProfilesByNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Query provideQueryProfilesByName() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideQueryProfilesByName());
  }

  /**
   * Built lazily on the first call to create; afterwards that one factory is reused.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideQueryProfilesByNameFactory INSTANCE = new AppModule_ProvideQueryProfilesByNameFactory();
  }
}
