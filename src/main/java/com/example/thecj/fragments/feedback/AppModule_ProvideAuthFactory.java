/*
 * Exposes AppModule's FirebaseAuth as a Dagger Factory. Both get and the static provideAuth call
 * AppModule.INSTANCE.provideAuth() and throw if it returns null. create always returns one shared
 * factory.
 */
package com.example.thecj.fragments.feedback;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthFactory implements Factory<FirebaseAuth> {
  @Override
  public FirebaseAuth get() {
    return provideAuth();
  }

  public static AppModule_ProvideAuthFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAuth provideAuth() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuth());
  }

  /**
   * The holder class is initialized on first use of create, so the shared instance is built lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideAuthFactory INSTANCE = new AppModule_ProvideAuthFactory();
  }
}
