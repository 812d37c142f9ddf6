/*
 * Shows an admin a paged list of posts waiting for approval and lets them approve or delete each
 * one. The Firestore query keeps posts whose createdAt string starts with "false". A
 * FirestorePagingAdapter built on that query feeds PostViewHolders into the RecyclerView, while a
 * coroutine watches load states and retries failures. Approving rewrites createdAt with a "true-"
 * prefix, and deleting removes the document and then its Storage image; either way the adapter is
 * refreshed, so the handled post leaves the list. The binding exists only between onViewCreated
 * and onDestroyView, and the adapter setup needs it.
 */
package com.example.thecj.admin

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.thecj.R
import com.example.thecj.callbacks.OnAlertPositiveButtonClickListener
import com.example.thecj.databinding.FragmentWallApprovalBinding
import com.example.thecj.databinding.ItemRowPostApprovalBinding
import com.example.thecj.dataclasses.Post
import com.example.thecj.fragments.BaseFragment
import com.example.thecj.showAlert
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.google.firebase.firestore.Query
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WallApprovalFragment : BaseFragment(R.layout.fragment_wall_approval) {


    private var _binding: FragmentWallApprovalBinding? = null
    /**
     * checkNotNull makes any access outside the view's lifetime fail at once with
     * IllegalStateException, instead of touching a stale view.
     */
    private val binding: FragmentWallApprovalBinding
        get() = checkNotNull(_binding)
    /**
     * Assigned in firestorePagingAdapter. The view holders and the load-state collector both read
     * it, so it must be set before either of them runs.
     */
    private lateinit var adapters: FirestorePagingAdapter<Post, PostViewHolders>
    var TAG = "WallApprovalFragment"
    // Each failed load is retried once; a second failure in a row is left, so a lasting error
    // does not retry without end.
    private var retriedRefresh = false
    private var retriedAppend = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentWallApprovalBinding.bind(view)
        firestorePagingAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }



    /**
     * Builds the query, the paging setup and the adapter, attaches the adapter to the list and
     * starts watching load states; it reads binding, so it is called from onViewCreated. The range
     * from "false" to "false~" keeps only createdAt strings that begin with "false": "false-12345"
     * lies inside it, while "true-12345" sorts after "false~" and falls out.
     */
    private fun firestorePagingAdapter() {
        //query
        val baseQuery: Query =
            firebaseFirestore.collection("posts")
                .whereGreaterThanOrEqualTo("createdAt", "false")
                .whereLessThanOrEqualTo("createdAt", "false~")
                .orderBy("createdAt", Query.Direction.ASCENDING)

        // Pages hold 20 posts, and the next page is requested once the list scrolls within 3 items
        // of the end of the loaded ones.
        val config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 3,
            enablePlaceholders = false
        )



        // With the fragment as lifecycle owner, the adapter starts and stops listening along with
        // it, so no manual start or stop call is made here.
        val options = FirestorePagingOptions.Builder<Post>()
            .setLifecycleOwner(this)
            .setQuery(baseQuery, config, Post::class.java)
            .build()

        // Each loaded snapshot is turned into a Post and handed to onBindViewHolder together with
        // its position.
        adapters = object : FirestorePagingAdapter<Post, PostViewHolders>(options) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): PostViewHolders {
                return PostViewHolders(
                    ItemRowPostApprovalBinding.inflate(layoutInflater, parent, false)
                )
            }
            override fun onBindViewHolder(
                holder: PostViewHolders,
                position: Int,
                model: Post
            ) {
                holder.bind(position, model)
            }
        }
        binding.rvPostWall.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvPostWall.apply {
            layoutManager = linearLayoutManager
            adapter = adapters
        }

        // Tied to the view, so a new view does not leave the old collector running.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the handling of an older state when a newer one arrives. Refresh
            // and append are checked separately, each with its own retry flag.
            adapters.loadStateFlow.collectLatest {
                if (it.refresh is LoadState.NotLoading) {
                    retriedRefresh = false
                } else {
                    // A failed initial load is retried at once, a single time.
                    if (it.refresh is LoadState.Error) {
                        Log.d(TAG, "iNItial load failed")
                        // retry() re-runs the failed load. The flag stays set until a NotLoading
                        // state clears it, so a second error in a row is only logged.
                        if (!retriedRefresh) { retriedRefresh = true; adapters.retry() }
                    } else if (it.refresh is LoadState.Loading) {
                        Log.d(TAG, "iNItial load loading")
                    }
                }

                if (it.append is LoadState.NotLoading) {
                    retriedAppend = false
                    // Set when the source reports no further pages, so no more append loads will
                    // follow.
                    if (it.append.endOfPaginationReached) {
                        Log.d(TAG, "additional load finished loading")
                    }
                } else {
                    if (it.append is LoadState.Error) {
                        Log.d(TAG, "additional load error")
                        if (!retriedAppend) { retriedAppend = true; adapters.retry() }
                    } else if (it.append is LoadState.Loading) {
                        Log.d(TAG, "additional load loading")
                    }
                }
            }
        }

    }

    /**
     * Inner, so it can use the fragment's firebaseFirestore, adapters and TAG. One holder is
     * reused for many posts, and each bind replaces both click listeners.
     */
    inner class PostViewHolders(private val binding: ItemRowPostApprovalBinding)
        : RecyclerView.ViewHolder(binding.root) {



        fun bind(position: Int, item: Post) {
            binding.tvCaption.text = item.caption
            binding.tvName.text = item.name
            // Reference to this post's document, shared by the approve and delete handlers below.
            val post = firebaseFirestore.collection("posts").document(item.postId)

            binding.LLPostApprove.setOnClickListener {
                Log.d(TAG, "old "+item.createdAt)
                // drop the "false-" prefix and mark the post as approved
                var time = item.createdAt.substring(6)
                // With createdAt "false-12345", substring(6) yields "12345", and the update then
                // writes "true-12345".
                Log.d(TAG, time)
                // After this update the document no longer matches the query, so the reload drops
                // it from the list.
                post
                    .update("createdAt", "true-"+time)
                    .addOnSuccessListener { adapters.refresh() }
            }

            binding.LLPostReject.setOnClickListener {
                // The delete runs only from the callback passed to showAlert, after the admin
                // answers the confirmation prompt.
                showAlert(requireContext(), "Post DELETE", "Are you sure about this action?", object : OnAlertPositiveButtonClickListener{

                    override fun onClick() {

                        // Remove the post from firebase firestore

                        post
                            .delete()
                            .addOnSuccessListener {
                                Log.d(TAG, "Post successfully deleted!")
                                // The list is refreshed as soon as the document is gone. The image
                                // removal after it runs on its own, and a failure there is only
                                // logged, leaving the list and the deleted document as they are.
                                adapters.refresh()


                                //Delete image from storage
                                val photoRef = FirebaseStorage.getInstance().getReferenceFromUrl(item.imageUrl)
                                photoRef.delete().addOnSuccessListener {
                                }.addOnFailureListener {
                                    Log.w(TAG, "Error deleting the image of ${item.postId}", it)
                                }



                            }
                            .addOnFailureListener { e ->
                                Log.w(TAG, "Error deleting document", e)
                            }

                    }
                })
            }
        }
    }


}
