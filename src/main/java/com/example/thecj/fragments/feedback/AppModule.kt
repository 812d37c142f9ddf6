/*
 * Hilt module whose providers are all singletons in the application component, supplying two
 * Firestore queries, the feedbacks collection, a repository over it and the auth instance.
 */
package com.example.thecj.fragments.feedback

import com.example.thecj.Constants
import com.example.thecj.fragments.feedback.wall.FeedbackRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.ktx.Firebase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideQueryFeedbacksByCreated(): Query {
        // Keeps documents whose createdAt string sorts at or after the first bound and before the
        // second, ordered by that same field descending, five per query; the limit matches the
        // feedback pager's page size.
        return FirebaseFirestore.getInstance().collection("feedbacks")
            .whereGreaterThanOrEqualTo("createdAt", "true")
            .whereLessThan("createdAt", "truf")
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(5)    }

    /**
     * The name separates this Query from the unnamed feedback Query, so injection sites must ask
     * for "profiles" to get it.
     */
    @Provides
    @Named("profiles")
    @Singleton
    fun provideQueryProfilesByName(): Query{
        return FirebaseFirestore.getInstance().collection("profiles")
            .orderBy("name", Query.Direction.ASCENDING)
            .limit(Constants.PROFILE_FETCH.toLong())
    }

    @Provides
    @Singleton
    fun provideFeedbackReference(): CollectionReference = FirebaseFirestore.getInstance().collection("feedbacks")

    @Provides
    @Singleton
    fun provideFeedbackRepository(): FeedbackRepository = FeedbackRepository(provideFeedbackReference())



    @Provides
    @Singleton
    fun provideAuth(): FirebaseAuth = Firebase.auth

}
