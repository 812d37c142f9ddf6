/*
 * Lets the user pick a gallery image, crop it to a square, compress it, upload it to Firebase
 * Storage and save it as a post in the "posts" collection, then mark the user's profile as
 * submitted. A tap on ivAddImage checks storage permission and opens the gallery through onResult.
 * onResultReceived stores the chosen uri and starts the crop screen, whose result replaces
 * pickedImageUri and shows the preview. btnPost runs compressAndUpload, which hands the download
 * URL to createThePost, then uploadPost, then updateProfile. The loader is shown on the post tap
 * and hidden on each success or failure branch of that chain.
 */
package com.example.thecj.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.example.thecj.CrashlyticsHelper
import com.example.thecj.CustomAlertDialog
import com.example.thecj.FileUtils
import com.example.thecj.PreferenceManager
import com.example.thecj.R
import com.example.thecj.Resource
import com.example.thecj.UploadViewModel
import com.example.thecj.VMFactory
import com.example.thecj.business.data.network.implementation.NetworkSourceImpl
import com.example.thecj.databinding.FragmentUploadBinding
import com.example.thecj.dataclasses.Post
import com.example.thecj.dataclasses.Profile
import com.example.thecj.framework.datasource.network.implementation.FirestoreServiceImpl
import com.example.thecj.generateRandomUUID
import com.example.thecj.getTimeAndDate
import com.example.thecj.hideLoader
import com.example.thecj.showLoader
import com.google.firebase.storage.FirebaseStorage
import com.kaopiz.kprogresshud.KProgressHUD
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class UploadFragment : BaseFragment(R.layout.fragment_upload) {

    /**
     * Backing field for binding; it holds a value only between onCreateView and onDestroyView, and
     * binding throws outside that window.
     */
    private var _binding: FragmentUploadBinding? = null
    private val binding get() = _binding!!
    var TAG = "UploadFragment"

    private lateinit var firebaseStorage: FirebaseStorage
    /**
     * Only a tag that onResult passes to onResultReceived; the launcher API itself uses no request
     * code.
     */
    private var GALLERY_REQUEST_CODE = 1001
    /**
     * Holds the gallery uri until cropping finishes, because the crop contract reads it in
     * createIntent. It then holds the cropped uri, and posting requires it to be non-null.
     */
    private var pickedImageUri: Uri? = null
    /**
     * The launch input is ignored; the crop contract takes its source image from pickedImageUri
     * instead.
     */
    private lateinit var cropActivityResultLauncher: ActivityResultLauncher<Any?>

    /**
     * Set when a post starts and hidden by whichever upload branch ends the chain.
     */
    private var loader: KProgressHUD? = null

    /**
     * Lazy, so the view model is built only on first use in createThePost. The factory is given a
     * NetworkSourceImpl wrapping FirestoreServiceImpl.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            VMFactory(NetworkSourceImpl(FirestoreServiceImpl()))
        ).get(UploadViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseStorage = FirebaseStorage.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUploadBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkForFirstTime()
        // A null uri, for example when cropping is cancelled, is ignored, so the previous
        // selection and preview stay.
        cropActivityResultLauncher = registerForActivityResult(cropActivityResultContract) { uri ->
            uri?.let {
                pickedImageUri = it
                // Clears the padding so the chosen image fills the view.
                binding.ivAddImage.setPadding(0)
                binding.ivAddImage.setImageURI(it)
            }
        }

        binding.ivAddImage.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val galleryIntent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                galleryIntent.type = "image/*"
                val mimeTypes = arrayOf("image/jpeg", "image/png", "image/jpg")
                galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                // Assigning flags replaces every flag on the intent rather than adding one.
                galleryIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                onResult.launch(galleryIntent)
            } else {
                // The callback only reacts to a denial, so after the user grants the permission
                // they must tap the image again to open the gallery.
                requestPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        }

        binding.btnPost.setOnClickListener {
            // A null profile goes to the else branch, so the button is disabled just as for a user
            // who has already submitted.
            val profile = PreferenceManager.getUserProfile(requireContext())
            // If already submitted -> no post, else post allowed, and update the alreadySubmitted field
            if (profile != null && !profile.alreadySubmitted) {

                // Both alternatives require pickedImageUri, so the caption may be empty but an
                // image is mandatory.
                if ((binding.etCaption.text.toString().isEmpty() && pickedImageUri != null) || (binding.etCaption.text.toString().isNotEmpty() && pickedImageUri != null)) {
                    // Shown before the asynchronous chain starts; each failure and success branch
                    // downstream hides it.
                    loader = showLoader(requireContext())
                    compressAndUpload()
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Atleast add an image.",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            } else {
                // Remove this -> not friendly to user!!
                binding.btnPost.isEnabled = false
                Toast.makeText(
                    requireContext(),
                    "Sorry! You had already submitted once.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Writes two fixed sample posts, each under a fresh random document id that differs from its
     * postId. Their createdAt uses a "true-" prefix, while uploadPost writes "false-". The
     * listeners are empty, so write failures go unreported.
     */
    private fun makeDummyPost() {
        // Boy
        val boy = Post(
            postId = generateRandomUUID(),
            userId = generateRandomUUID(),
            imageUrl = "https://media.example/s/selfie_boy.jpg",
            createdAt = "true-${getTimeAndDate()}",
            caption = binding.etCaption.text.toString().trim(),
            name = "Boy",
            year = "1st",
            branch = "CSE",
            profileImageUrl = "https://media.example/s/selfie_boy.jpg",
            totalLikes = 0,
            likedBy = listOf()
        )
        firebaseFirestore
            .collection("posts")
            .document(generateRandomUUID())
            .set(boy)
            .addOnSuccessListener { }

        // Girl
        val girl = Post(
            postId = generateRandomUUID(),
            userId = generateRandomUUID(),
            imageUrl = "https://media.example/s/selfie_girl.jpg",
            createdAt = "true-${getTimeAndDate()}",
            caption = binding.etCaption.text.toString().trim(),
            name = "Girl",
            year = "1st",
            branch = "IT",
            profileImageUrl = "https://media.example/s/selfie_girl.jpg",
            totalLikes = 0,
            likedBy = listOf()
        )
        firebaseFirestore
            .collection("posts")
            .document(generateRandomUUID())
            .set(girl)
            .addOnSuccessListener { }
    }


    /**
     * Reads a stored flag and shows the non-cancelable post dialog once, then saves false so later
     * opens skip it.
     */
    private fun checkForFirstTime() {
        val firstTime = PreferenceManager.getUploadFirstOpenInfo(requireContext())
        if (firstTime) {
            val alert = CustomAlertDialog(requireContext(), R.layout.dialog_post)
            alert.show(requireActivity().supportFragmentManager, "Upload Dialog")
            alert.isCancelable = false

            PreferenceManager.saveUploadFirstOpenInfo(requireContext(), false)
        }
    }

    /**
     * Returns true when the query finds no post with this userId. await suspends until the query
     * task ends; if the task fails, the failure listener logs it and await throws its exception.
     */
    private suspend fun checkIfFirstPost(uid: String): Boolean {
        var firstPost = false
        firebaseFirestore
            .collection("posts")
            .whereEqualTo("userId", uid)
            .get()
            .addOnSuccessListener {
                firstPost = it.documents.size < 1
            }.addOnFailureListener {
                CrashlyticsHelper.setUserId(uid)
                CrashlyticsHelper.logMessage("First Post Checking Failed")
            }.await()

        return firstPost
    }

    /**
     * Ignores the launch input and crops pickedImageUri with guidelines, a rectangle shape and a
     * 1080:1080, that is 1:1, aspect ratio. parseResult returns null when the library gives no
     * result, and the registered callback ignores null.
     */
    private val cropActivityResultContract = object : ActivityResultContract<Any?, Uri?>(){
        override fun createIntent(context: Context, input: Any?): Intent {
            return CropImage.activity(pickedImageUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1080, 1080)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .getIntent(requireContext())
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            val result = CropImage.getActivityResult(intent)
            return result?.uri
        }

    }

    /**
     * Registered as a field initializer, so registration happens during construction, as
     * registerForActivityResult requires.
     */
    private val onResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onResultReceived(GALLERY_REQUEST_CODE, result)
        }

    private val requestPermission =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { permission ->
            if (!permission) {
                Toast.makeText(requireContext(), "Permission denied ! Try again", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Only GALLERY_REQUEST_CODE is handled; any other code yields Unit.
     */
    private fun onResultReceived(
        requestCode: Int,
        result: ActivityResult?
    ) = when (requestCode) {
        GALLERY_REQUEST_CODE -> {
            // A cancelled pick, or a null result, is only logged.
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let {
                    pickedImageUri = it
                    // Passes null because the contract reads the uri from pickedImageUri set on
                    // the previous line.
                    cropActivityResultLauncher.launch(null)
                }
            } else {
                CrashlyticsHelper.logMessage("Error in selecting image for upload")
            }
        }
        else -> {}
    }

    private fun compressAndUpload() {
        Log.d(TAG, "uri : $pickedImageUri")

        // The name is "TEMP" followed by the current time in yyyyMMdd_HHmmss form. createTempFile
        // inserts extra characters before ".jpg" to keep the name unique.
        val imageFileName =
            "TEMP" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // If externalCacheDir is null, createTempFile falls back to the default temporary
        // directory.
        val storageDir = requireActivity().externalCacheDir
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )

        pickedImageUri?.let { uri ->
            lifecycleScope.launch(mCoroutineExceptionHandler) {
                // Skips the work if the fragment has detached before the coroutine runs.
                if (context == null || !isAdded) return@launch
                // A null path makes the !! throw, and mCoroutineExceptionHandler reports the
                // exception.
                File(FileUtils.getPathFromUri(requireContext(), uri)!!).let { imageFile ->
                    val compressedImageFile = Compressor.compress(requireContext(), imageFile) {
                        default()
                        destination(image)
                    }


                    Log.d(
                            TAG, "Compressed File size in KBs : " + compressedImageFile.length() / 1024
                    )

                    val storage = firebaseStorage.reference
                    // Stores the object under the user's uid folder, named after the temp file
                    // without its extension.
                    val spaceRef =
                            storage.child("${auth.currentUser?.uid!!}/${compressedImageFile.nameWithoutExtension}")

                    val file = Uri.fromFile(compressedImageFile)
                    val uploadTask = spaceRef.putFile(file)

                    // Failure cleans up the loader and the local compressed file before telling
                    // the user.
                    uploadTask.addOnFailureListener {
                        loader?.let { hideLoader(it) }
                        compressedImageFile.delete()
                        Toast.makeText(
                                requireContext(),
                                "Some error occured! Please try again.",
                                Toast.LENGTH_SHORT
                        ).show()
                    }.addOnSuccessListener { taskSnapshot ->
                        spaceRef.downloadUrl.addOnSuccessListener { uri ->
                            Log.d(TAG, "download Url : $uri")

                            // createThePost runs in a new coroutine with the same exception
                            // handler, so its exceptions are reported too.
                            lifecycleScope.launch(mCoroutineExceptionHandler) {
                                createThePost(uri, compressedImageFile)
                            }

                        }.addOnFailureListener {
                            loader?.let { hideLoader(it) }
                            compressedImageFile.delete()
                            Toast.makeText(requireContext(), "Some error occured! Please try again.", Toast.LENGTH_SHORT).show()
                        }

                    }

                }

            }
        }
    }

    /**
     * Uses the locally saved profile when one exists and otherwise fetches it through the view
     * model, then calls uploadPost with the storage download URL and the temp file to delete.
     */
    fun createThePost(imageUrl: Uri, file: File) {

        var userId = auth.currentUser?.uid!!

        var name = ""
        var year = ""
        var branch = ""
        var profileImageUrl = ""

        if (PreferenceManager.getUserProfile(requireContext()) != null) {

            // toString on a null property yields the text "null", so a saved profile with a null
            // year posts year as "null".
            name = PreferenceManager.getUserProfile(requireContext())?.name.toString()
            year = PreferenceManager.getUserProfile(requireContext())?.year.toString()
            branch = PreferenceManager.getUserProfile(requireContext())?.branch.toString()
            profileImageUrl =
                    PreferenceManager.getUserProfile(requireContext())?.profileImageUrl.toString()

            uploadPost(userId, imageUrl, name, file, year, branch, profileImageUrl)
        } else {
            // If profile details not present locally -> fetch from network
            viewModel.fetchProfile(userId).observe(viewLifecycleOwner, Observer {
                when(it){
                    is Resource.Loading -> {
                        Log.d(TAG, "LOADING")
                    }

                    is Resource.Success -> {
                        name = it.data?.name!!
                        // Saving the fetched profile lets later posts, and updateProfile's read,
                        // use the local copy.
                        PreferenceManager.saveUserProfile(requireContext(), it.data!!)
                        Log.d(TAG, "DATA -> ${it.data?.name}")
                        lifecycleScope.launch(mCoroutineExceptionHandler) {
                            uploadPost(
                                userId,
                                imageUrl,
                                name,
                                file,
                                it.data?.year!!,
                                it.data?.branch!!,
                                it.data?.profileImageUrl!!
                            )
                        }

                    }

                    is Resource.Failure -> {
                        Toast.makeText(requireContext(), "An Unexpected error has ocurred:", Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }

    }


    /**
     * Builds the post with the same uuid as both postId and document id, a "false-" createdAt
     * prefix and zero likes, then writes it.
     */
    fun uploadPost(
        userId: String,
        imageUrl: Uri,
        name: String,
        file: File,
        year: String,
        branch: String,
        profileImageUrl: String
    ) {
            val uuid = generateRandomUUID()
            val post = Post(
                    postId = uuid,
                    userId = userId,
                    imageUrl = imageUrl.toString(),
                    createdAt = "false-${getTimeAndDate()}",
                    caption = binding.etCaption.text.toString().trim(),
                    name = name,
                    year = year,
                    branch = branch,
                    profileImageUrl = profileImageUrl,
                    totalLikes = 0,
                    likedBy = listOf()
            )

            // set writes the full post into the document, replacing any existing content.
            val task = firebaseFirestore
                    .collection("posts")
                    .document(uuid)
                    .set(post)

            task.addOnSuccessListener {
                // Read before updateProfile because updateProfile rebuilds the saved profile from
                // these fields.
                val profile: Profile? = PreferenceManager.getUserProfile(requireContext())
                loader?.let { hideLoader(it) }
                Toast.makeText(requireContext(), "Post Uploaded", Toast.LENGTH_SHORT).show()
                // The compressed temp file is deleted on both success and failure, since the image
                // already lives in Storage or the attempt is over.
                file.delete()
                updateProfile(profile)
            }.addOnFailureListener {
                loader?.let { hideLoader(it) }
                file.delete()
                Toast.makeText(requireContext(), "Post upload failed!", Toast.LENGTH_SHORT).show()
                CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
                CrashlyticsHelper.logMessage("Post Upload Failed")
            }
    }

    /**
     * Sets alreadySubmitted on the server, then saves a local copy with that flag true, so btnPost
     * refuses a second post. profile!! relies on a profile having been saved, either earlier or
     * during the fetch path. Both outcomes leave the screen through onBackPressed.
     */
    private fun updateProfile(profile: Profile?){

            firebaseFirestore
                    .collection("profiles")
                    .document(auth.currentUser?.uid!!)
                    .update("alreadySubmitted", true)
                    .addOnSuccessListener {
                        PreferenceManager
                                .saveUserProfile(
                                        requireActivity().applicationContext,
                                        Profile(
                                                profile!!.name!!,
                                                profile.year,
                                                profile.skills,
                                                profile.bio,
                                                profile.profileImageUrl,
                                                profile.branch,
                                                true,
                                                profile.email
                                        )
                                )

                        requireActivity().onBackPressed()
                    }.addOnFailureListener {
                        CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
                        // The post already exists, so this failure is only logged and does not
                        // undo the upload.
                        CrashlyticsHelper.logMessage("Update profile for alreadySubmitted Failed: but post is uploaded anyways")
                        requireActivity().onBackPressed()
                    }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding, so any later binding access throws.
        _binding = null
    }

    /**
     * Catches uncaught exceptions from the upload coroutines, logs them, shows a toast only while
     * the fragment is added and sends the context and message to Crashlytics with the user id.
     */
    val mCoroutineExceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
            Log.e(TAG, "is $exception")
            if(isAdded) {
                Toast.makeText(
                        requireContext(),
                        "An error occurred. Try again!",
                        Toast.LENGTH_SHORT
                ).show()
            }
            // auth.currentUser must be signed in here, or the !! throws inside the handler itself.
            CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
            CrashlyticsHelper.logMessage(
                    "$TAG -> Exception caught inside coroutine -> coroutineContext={$coroutineContext} message={${exception.message}} ${exception.stackTrace}"
            )
        }
    }
}
