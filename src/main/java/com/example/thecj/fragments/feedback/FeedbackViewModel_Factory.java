/*
 * Builds a FeedbackViewModel from three providers: the profile-name query, the feedback repository
 * and the feedback-by-created query. get draws one value from each provider and passes them to
 * newInstance in constructor order. Both query providers share the type Query, so their positions
 * are told apart only by order.
 */
package com.example.thecj.fragments.feedback;

import com.example.thecj.fragments.feedback.wall.FeedbackRepository;
import com.google.firebase.firestore.Query;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  private final Provider<Query> queryProfilesByNameProvider;

  private final Provider<FeedbackRepository> repoProvider;

  private final Provider<Query> queryFeedbacksByCreatedProvider;

  public FeedbackViewModel_Factory(Provider<Query> queryProfilesByNameProvider,
      Provider<FeedbackRepository> repoProvider,
      Provider<Query> queryFeedbacksByCreatedProvider) {
    // Swapping the two Query providers here or in create would still compile but would give the
    // view model the wrong queries.
    this.queryProfilesByNameProvider = queryProfilesByNameProvider;
    this.repoProvider = repoProvider;
    this.queryFeedbacksByCreatedProvider = queryFeedbacksByCreatedProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Each call asks every provider again, so whether view models share these objects depends on
    // the providers alone.
    return newInstance(queryProfilesByNameProvider.get(), repoProvider.get(), queryFeedbacksByCreatedProvider.get());
  }

  public static FeedbackViewModel_Factory create(Provider<Query> queryProfilesByNameProvider,
      Provider<FeedbackRepository> repoProvider,
      Provider<Query> queryFeedbacksByCreatedProvider) {
    return new FeedbackViewModel_Factory(queryProfilesByNameProvider, repoProvider, queryFeedbacksByCreatedProvider);
  }

  public static FeedbackViewModel newInstance(Query queryProfilesByName, FeedbackRepository repo,
      Query queryFeedbacksByCreated) {
    return new FeedbackViewModel(queryProfilesByName, repo, queryFeedbacksByCreated);
  }
}
