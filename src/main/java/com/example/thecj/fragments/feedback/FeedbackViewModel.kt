package com.example.thecj.fragments.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.example.thecj.Constants
import com.example.thecj.Resource
import com.example.thecj.dataclasses.Feedback
import com.example.thecj.dataclasses.Profile
import com.example.thecj.fragments.feedback.profilelist.FirestoreProfilePagingSource
import com.example.thecj.fragments.feedback.wall.FeedbackRepository
import com.example.thecj.fragments.feedback.wall.FirestorePagingSource
import com.google.firebase.firestore.Query
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers

@HiltViewModel
class FeedbackViewModel
@Inject
constructor(
    @Named("profiles") private val queryProfilesByName: Query,
    private val repo: FeedbackRepository,
    private val queryFeedbacksByCreated: Query
) : ViewModel() {


    var shouldRefresh = false

    //MUTABLE LIVE DATA THAT STORES THE CURRENTLY SELECTED PROFILE
    private var selectedProfileLive = MutableLiveData<Profile>()

    //MUTABLE LIVE DATA THAT STORES THE FEEDBACK TEXT FROM USER
    private val feedbackTextLive = MutableLiveData<String>()

    //FLOW THAT HOLDS ALL PROFILES - FETCHES 15 PROFILES A TIME PAGINATION
    val flowProfile = Pager(
        PagingConfig(

            pageSize = Constants.PROFILE_FETCH,
        )
    ) {
        // The Pager calls this factory for each new PagingSource, such as after invalidation;
        // pageSize matches the query limit of 15. cachedIn keeps loaded pages for later collectors
        // within viewModelScope.
        FirestoreProfilePagingSource(queryProfilesByName)
    }.flow.cachedIn(viewModelScope)

    //FLOW THAT HOLDS ALL FEEDBACKS - FETCHES 5 FEEDBACKS A TIME PAGINATION
    val flowFeedbacks = Pager(
        PagingConfig(
            pageSize = 5,
        )
    ) {
        FirestorePagingSource(queryFeedbacksByCreated)
    }.flow.cachedIn(viewModelScope)

    //GETTER FOR selectedProfileLive
    val selectedProfile: LiveData<Profile> get() = selectedProfileLive


    //GETTER FOR feedbackTextLive
    val feedbackText: LiveData<String> get() = feedbackTextLive


    //CHANGES VALUE OF selectedProfileLive - NEEDED WHEN USER SELECTS A PROFILE
    fun setSelectedMeantProfile(profile: Profile?) {
        // Null clears the value in the same holder, so later reads of selectedProfile have no
        // value and its observers see the next selection. Setting value must happen on the main
        // thread.
        selectedProfileLive.value = profile
    }

    //CHANGES VALUE OF feedbackTextLive - NEEDED WHEN USER ENTERS FEEDBACK TEXT
    fun setFeedbackText(string: String) {
        feedbackTextLive.value = string
    }


    //UPLOADS THE FEEDBACK TO FIREBASE
    fun uploadFeedbackToFirebase(feedback: Feedback): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        // Runs when first observed; Loading is emitted before the upload so the UI can show
        // progress.
        emit(Resource.Loading())
        try {
            repo.uploadFeedback(feedback)
            emit(Resource.Success(true))
        } catch (e: Exception) {
            // A null message is replaced by "Error" so a Failure always carries text.
            if (e.message != null)
                emit(Resource.Failure(Throwable(e.message)))
            else
                emit(Resource.Failure(Throwable("Error")))
        }
    }


}
