package com.example.thecj.adapters

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.example.thecj.CrashlyticsHelper
import com.example.thecj.R
import com.example.thecj.databinding.ItemRowPostBinding
import com.example.thecj.dataclasses.Post
import com.example.thecj.dataclasses.Profile
import com.example.thecj.fragments.TheWallFragmentDirections
import com.example.thecj.isAvailable
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostsAdapter(
    private val context: Context,
    private val userId: String,
    private val navController: NavController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM = 1
        private const val LOADING = 0
        private const val TAG = "PostsAdapter"
    }

    private var postItems = mutableListOf<Post>()

    /**
     * This returns the live list, not a copy made here.
     */
    fun getCurrentPostItems() = postItems
    private var isLoadingAdded = false
    fun isLoadingAddedCheck() = isLoadingAdded
    fun removeFootersIfAny() {
        for(i in postItems.size-1 downTo 0) {
            // A footer is recognised by being equal to a Post built with the same arguments as the
            // sentinel in addLoadingFooter, so the two constructions must stay identical. The loop
            // walks backwards so that removeAt never shifts an index still to be visited.
            if(postItems[i] == Post("LOADING", "",
                    "", "", "", "", "","", "", 0, listOf())) {
                // dummy loader
                Log.d("WallFragment", "deleted one loader")
                // No notify call is made here; the caller has to refresh the RecyclerView after
                // removal.
                postItems.removeAt(i)
            }
        }
    }

    fun setLoading() {
        // to disable the loading after refreshing
        removeFootersIfAny()
        // Only the footer and flag are cleared here; the caller is responsible for notifying.
        isLoadingAdded = false
    }

    fun setFeeds(postItems: List<Post>?) {
        // This keeps the caller's list itself, so later adds and removes change that same list. A
        // null argument throws at the !! assertion, and nothing is notified.
        this.postItems = postItems!! as MutableList<Post>
        Log.d(TAG, "items -> $this.postItems")
    }

    fun addFeed(post: Post) {
        postItems.add(post)
        // Each insertion is notified separately, so addAll sends one notification per post.
        notifyItemInserted(postItems.size - 1)
    }

    /**
     * Adds Loading Footer view
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addFeed(
            Post("LOADING", "",
                "", "", "", "", "","", "", 0, listOf())
        )
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // On an empty list this is -1 and getItem throws. Only the last element is removed, and
        // only when its userId is "LOADING".
        val position: Int = postItems.size - 1
        var result = getItem(position)
        if (result.userId.equals("LOADING")) {
            Log.d("PostsAdapter", result.userId)
            postItems.removeAt(position)
            notifyItemRemoved(position)

        }
    }

    fun getItem(position: Int): Post {
        return postItems.get(position)
    }

    override fun getItemViewType(position: Int): Int {
        // The view type depends only on the position and the flag, not on the post itself. The
        // loading footer must therefore be the last element whenever isLoadingAdded is true.
        return if (position == postItems.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            LOADING -> {
                val viewLoading = inflater.inflate(R.layout.item_progressbar, parent, false)
                viewHolder = LoadingViewHolder(viewLoading)
            }
            ITEM -> {
                val binding =   ItemRowPostBinding.inflate(inflater, parent, false)
                return PostsViewHolder(binding)
            }
        }
        // Any view type other than LOADING or ITEM leaves the holder null, and the !! throws.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("PostsAdapter", "ekhanee")
        // For the footer row this is the sentinel post, and it goes unused.
        val item = postItems[position]
        when(getItemViewType(position)) {
            LOADING -> {
                var loadingViewHolder = holder as LoadingViewHolder
                loadingViewHolder.progressBar.visibility = View.VISIBLE
            }

            ITEM -> {
                val feedViewHolder = holder as PostsViewHolder
                Log.d("PostsAdapter", "ekhanee")
                feedViewHolder.bind(position, item)
            }
        }
    }

    inner class PostsViewHolder(val binding: ItemRowPostBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This guard belongs to the holder, not the post, and blocks further like clicks until the
         * transaction's success or failure listener sets it back to false.
         */
        var shouldClickBeStopped = false

        // handling exception thrown while in a coroutine
        private val mCoroutineExceptionHandler = CoroutineExceptionHandler {
                _, throwable ->
            Log.e(TAG, "is $throwable")
            Toast.makeText(context.applicationContext,
                "An error occured. Try again!",
                Toast.LENGTH_SHORT).show()
            CrashlyticsHelper.apply {
                // This assumes a signed-in user, because a null uid fails the !! assertion.
                this.setUserId(FirebaseAuth.getInstance().uid!!)
                this.logMessage("PostsAdapter -> Exception caught inside coroutine -> " +
                        "message={${throwable.message}} \n " + throwable.stackTrace)
            }
        }

        fun bind(position: Int, item: Post) {
            Log.d(TAG, "post bind -> $item")

            if(!item.caption.isNullOrEmpty()) {
                binding.tvCaption.visibility = View.VISIBLE
                binding.tvCaption.text = item.caption
            } else binding.tvCaption.visibility = View.GONE
            // year is something like 1, 2, 3, 4
            if(item.year.contains("year")) {
                // year may hold a bare number or text that already includes "year". For example,
                // "2" becomes "2 year - X" and "2nd year" becomes "2nd year - X".
                binding.tvYear.text = item.year + " - " + item.branch
            } else binding.tvYear.text = item.year + " year - " + item.branch

            // name of the person who posted
            binding.tvName.text = item.name
            // total likes of the post
            binding.tvLikeCount.text = item.totalLikes.toString()

            // When the post already carries an image URL it is loaded directly. Otherwise the
            // profile is fetched and its URL is written back to the post, so later binds skip the
            // lookup. The row keeps the id of the post it shows, so an answer that comes after the
            // row was bound to another post is dropped.
            binding.ivUserprofile.tag = item.postId
            if(item.profileImageUrl?.isNotEmpty() == true) { // doesn't require a query to the collection profiles
                if(isAvailable(context))
                    Glide.with(context).load(item.profileImageUrl)
                        .placeholder(R.drawable.placeholder_solid_gray)
                        .error(R.drawable.person) // default placeholder, in case the imageUrl is outdated
                        .into((binding.ivUserprofile))

            } else {
                // retrieve profileImageUrl from the profiles collection and then update the posts collection
                // also update the ui, set to the glide
                val task = FirebaseFirestore.getInstance().collection("profiles")
                    .document(item.userId).get()
                task.addOnSuccessListener {
                    if (binding.ivUserprofile.tag != item.postId) return@addOnSuccessListener
                    val profile = it.toObject(Profile::class.java)
                    if(profile?.profileImageUrl?.isNotEmpty() == true) {
                        if(isAvailable(context))
                            Glide.with(context).load(profile.profileImageUrl)
                                .placeholder(R.drawable.placeholder_solid_gray)
                                .error(R.drawable.person) // default placeholder, in case the imageUrl is outdated
                                .into((binding.ivUserprofile))

                        // updating in the posts collection
                        updateProfileUrlOfPost(item.postId, profile.profileImageUrl)
                    } else {
                        // no profile picture found for the user's profile
                        // set default placeholder
                        if(isAvailable(context))
                            Glide.with(context).load(R.drawable.person).into((binding.ivUserprofile))
                    }
                }
            }

            if(isAvailable(context))
                Glide.with(context)
                    .load(item.imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .placeholder(R.drawable.placeholder_solid_gray)
                    .into(binding.ivPostImage)

            // checking whether or not the current user has already
            // liked the post
            if(item.likedBy.contains(userId)) {
                // These exact colours are compared later in the like click handler, so changing
                // one here changes the toggle logic.
                binding.ivLikeThumb.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(R.color.red))
            } else {
                binding.ivLikeThumb.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(R.color.gray))
            }


            binding.ivPostImage.setOnClickListener {
                        navController.navigate(
                            TheWallFragmentDirections.actionTheWallFragmentToShowPhotoFragment()
                                .setPhotoUrl(item.imageUrl)
                        )
            }

            // unregistering the previously attached listener
            binding.LLPostLike.setOnClickListener(null)

            // like click listener for the post
            binding.LLPostLike.setOnClickListener {
                if(!shouldClickBeStopped) {
                    shouldClickBeStopped = true
                    // set colour
                    // if not red, then red, if red then not red
                    if(binding.ivLikeThumb.backgroundTintList == ColorStateList.valueOf(context.resources.getColor(R.color.gray))) {
                        binding.ivLikeThumb.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(R.color.red))
                        binding.tvLikeCount.text = (item.totalLikes + 1).toString()
                    } else {
                        binding.ivLikeThumb.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(R.color.gray))
                        binding.tvLikeCount.text = (item.totalLikes - 1 ).toString()
                    }

                    // adding user to DB
                    val docRef = FirebaseFirestore.getInstance().collection("posts").document(item.postId)

                    // start a coroutine
                    CoroutineScope(Dispatchers.IO).launch(mCoroutineExceptionHandler) {

                        // run transaction
                        var newTotalLikes = 0.0
                        // These hold the transaction's result so the success listener can copy it
                        // into the local post.
                        var newList = ArrayList<String>()
                        val likeTask = FirebaseFirestore.getInstance().runTransaction { transaction ->
                            // A retried body starts from an empty list again.
                            newList.clear()
                            var snapshot = transaction.get(docRef)
                            // Like versus unlike is decided from the local item.likedBy, which
                            // only changes once a transaction succeeds.
                            if (item.likedBy.contains(userId)) {
                                // the user wants to unlike the post
                                newTotalLikes = snapshot.getDouble("totalLikes")!! - 1
                                // decrement the likes
                                transaction.update(docRef, "totalLikes", newTotalLikes.toInt())
                                // remove the likedBy
                                transaction.update(docRef, "likedBy", FieldValue.arrayRemove(userId))
                                newList.addAll(item.likedBy)
                                newList.remove(userId)
                            } else {
                                // the user wants to like the post
                                newTotalLikes = snapshot.getDouble("totalLikes")!!+ 1
                                // increment the likes
                                transaction.update(docRef, "totalLikes", newTotalLikes.toInt())
                                // add the likedBy
                                // add the id only if it doesn't exists already
                                transaction.update(docRef, "likedBy", FieldValue.arrayUnion(userId))
                                newList.addAll(item.likedBy)
                                if(!newList.contains(userId)) newList.add(userId)
                            }
                            // Success
                            null // return value is null
                        }

                        // updating the adapter and the ui
                        likeTask.addOnSuccessListener {
                            Log.d(TAG, "Transaction success!")
                            // The post bound to this row is updated, wherever the list has moved it,
                            // and nothing is notified, so the row keeps showing the optimistic
                            // values it already has.
                            item.likedBy = newList
                            item.totalLikes = newTotalLikes.toInt()
                            shouldClickBeStopped = false

                        }.addOnFailureListener { e ->
                                Log.w(TAG, "Transaction failure.", e)
                                // setting userId for crashlytics
                                CrashlyticsHelper.apply {
                                    this.setUserId(item.userId)
                                    this.logMessage(
                                        "PostsAdapter -> Transaction failed in bind() -> "
                                                + "${e.message} "
                                    )
                                }
                                // revert the changes
                                // set colour
                                // if not red, then red, if red then not red
                                if (binding.ivLikeThumb.backgroundTintList == ColorStateList.valueOf(
                                        context.resources.getColor(R.color.gray)
                                    )
                                ) {
                                    // The revert flips the tint back and moves the displayed
                                    // number by one from its current text, not from
                                    // item.totalLikes.
                                    binding.ivLikeThumb.backgroundTintList =
                                        ColorStateList.valueOf(context.resources.getColor(R.color.red))
                                    binding.tvLikeCount.text =
                                        ((binding.tvLikeCount.text.toString()).toInt() + 1).toString()
                                } else {
                                    binding.ivLikeThumb.backgroundTintList =
                                        ColorStateList.valueOf(context.resources.getColor(R.color.gray))
                                    binding.tvLikeCount.text =
                                        ((binding.tvLikeCount.text.toString()).toInt() - 1).toString()
                                }
                                shouldClickBeStopped = false

                            }
                    }

                }
            }

            binding.LLNameImage.setOnClickListener {
                navController.navigate(
                    TheWallFragmentDirections.actionTheWallFragmentToOthersFragment()
                        .setUserId(item.userId)
                )
            }

            binding.sharebutton.setOnClickListener {
                sharePost(item)
            }
        }
    }

    private fun shareContent(content: String, link: String) {
    }

    fun addAll(feedResults: List<Post>) {
        for (result in feedResults) {
            addFeed(result)
        }
    }

    class LoadingViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.load_more_progress)
    }

    // updates the profile image url of each post
    // after getting the new url from the profiles collection
    private fun updateProfileUrlOfPost(postId: String, profileImageUrl: String?) {
        // A failure is only logged. Because the post's URL stays empty, the profile lookup and
        // this update run again on a later bind.
        FirebaseFirestore.getInstance().collection("posts")
            .document(postId)
            .update("profileImageUrl", profileImageUrl)
            .addOnSuccessListener {
                // nothing to do here
            }
            .addOnFailureListener {
                CrashlyticsHelper.logMessage(
                    "PostsAdapter Error in updating profile image url in posts"
                )
            }
    }

    // function to handle sparks sharing
    private fun sharePost(post: Post) {
        var message = "Hey! I am participating in the SPARKS Contest arranged by the " +
                "Byteworks club.\uD83E\uDD1F \n\nCome join me, help me to get maximum sparks" +
                " to win this contest \uD83D\uDD25 \u2728 " +
                "\n\nDownload the app through the website: https://byteworks-app.example/download"

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, message)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, null)
        context.startActivity(shareIntent)
    }

    /**
     * Nothing is notified after clearing.
     */
    fun clear() {
        postItems.clear()
    }

    override fun getItemCount(): Int = postItems.size
}
