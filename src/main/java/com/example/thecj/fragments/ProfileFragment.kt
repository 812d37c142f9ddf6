/*
 * Shows the signed-in user's profile and lets them change its bio and photo, keeping Firestore and
 * the profile cached through PreferenceManager in step. The profile is read from that cache when
 * present, or else fetched through ProfileViewModel, cached and shown. A photo change runs as a
 * chain: tapping the image checks the storage permission and opens the gallery, onResultReceived
 * stores the picked URI and starts the cropper, and the crop result calls compressAndUpload. That
 * method compresses into a temporary file, uploads it to Firebase Storage and hands the download
 * URL to updateProfile, which writes Firestore and rewrites the cache. Shared state ties these
 * steps together: pickedImageUri carries the image between them, loader is reused across calls,
 * and bioPrev decides whether the bio button writes at all.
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
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.example.thecj.CrashlyticsHelper
import com.example.thecj.FileUtils
import com.example.thecj.PreferenceManager
import com.example.thecj.ProfileViewModel
import com.example.thecj.R
import com.example.thecj.Resource
import com.example.thecj.VMFactory
import com.example.thecj.activities.MainActivity
import com.example.thecj.business.data.network.implementation.NetworkSourceImpl
import com.example.thecj.databinding.FragmentProfileBinding
import com.example.thecj.dataclasses.Profile
import com.example.thecj.framework.datasource.network.implementation.FirestoreServiceImpl
import com.example.thecj.goToActivity
import com.example.thecj.hideLoader
import com.example.thecj.showLoader
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.kaopiz.kprogresshud.KProgressHUD
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.io.nameWithoutExtension

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ProfileFragment : BaseFragment(R.layout.fragment_profile) {

    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that can run after the view is
     * gone read this field with ?. rather than binding.
     */
    private var _binding: FragmentProfileBinding? = null

    /**
     * Throws outside the window between onCreateView and onDestroyView, so only code that runs
     * while the view exists uses it.
     */
    private val binding: FragmentProfileBinding
        get() = _binding!!

    /**
     * Holds the gallery pick until the crop intent is built from it, then is replaced by the
     * cropped URI that compressAndUpload reads.
     */
    private var pickedImageUri: Uri? = null
    /**
     * Only a local tag passed to onResultReceived; the Activity Result API itself takes no request
     * codes.
     */
    private var GALLERY_REQUEST_CODE = 1002
    var TAG = "ProfileFragment"
    var loader: KProgressHUD? = null
    private lateinit var firebaseStorage: FirebaseStorage
    /**
     * Assigned in setUpViewForSelfProfile and launched with null, since the crop contract ignores
     * its input.
     */
    private lateinit var cropActivityResultLauncher: ActivityResultLauncher<Any?>
    /**
     * Last bio known to be stored; if the profile or its bio is null, toString() gives the text
     * "null".
     */
    private var bioPrev = ""

    /**
     * Built on first use, which happens only when no cached profile exists; the factory wraps
     * NetworkSourceImpl over FirestoreServiceImpl.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProviders.of(
            this,
            VMFactory(NetworkSourceImpl(FirestoreServiceImpl()))
        )[ProfileViewModel::class.java]
    }

    /**
     * Ignores its input and reads pickedImageUri when the intent is built, so that field must hold
     * the gallery pick before launch.
     */
    private val cropActivityResultContract = object : ActivityResultContract<Any?, Uri?>() {
        override fun createIntent(context: Context, input: Any?): Intent {
            // The 1080 by 1080 ratio locks the crop frame to a square.
            return CropImage.activity(pickedImageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1080, 1080)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .getIntent(requireContext())
        }

        // Returns the cropped image URI, or null when the intent carries no crop result; the
        // result code is not checked here.
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return CropImage.getActivityResult(intent)?.uri
        }
    }

    private val requestPermission: ActivityResultLauncher<String>
    private val onResult: ActivityResultLauncher<Intent>

    /**
     * Both launchers are registered while the fragment is being constructed, because the Activity
     * Result API requires registration before the fragment is started.
     */
    init {
        // Neither answer opens the gallery; a grant only logs, so the picker opens on a later tap
        // once the permission is held.
        requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
                CrashlyticsHelper.logMessage("$TAG Permission granted for photo upload")
            } else {
                Toast.makeText(requireContext(), "Permission denied ! Try again", Toast.LENGTH_SHORT)
                    .show()
                CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
                CrashlyticsHelper.logMessage("$TAG Permission denied for photo upload")
            }
        }

        // Forwards every gallery result, cancelled ones included, to onResultReceived.
        onResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            onResultReceived(GALLERY_REQUEST_CODE, result)
        }
    }

    // Reports failures of the upload coroutines to the user and to Crashlytics
    val mCoroutineExceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        Log.e(TAG, "is $throwable")
        // Hides any loader left from the failed upload step before telling the user.
        loader?.hideLoader()
        if (isAdded) {
            // requireContext() would throw once the fragment is detached, so the toast is shown
            // only while it is added.
            Toast.makeText(requireContext(), "An error occurred. Try again!", Toast.LENGTH_SHORT).show()
        }
        CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
        CrashlyticsHelper.logMessage("$TAG -> Exception caught inside coroutine -> coroutineContext={$coroutineContext} message={${throwable.message}} ${throwable.stackTrace}")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the first upload, because compressAndUpload reads this field.
        firebaseStorage = FirebaseStorage.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Also registers the crop launcher, so it is set before any tap on the image can lead to
        // launching it.
        setUpViewForSelfProfile()

        binding.btnLogOut.setOnClickListener {
            auth.signOut()
            goToActivity(requireActivity(), MainActivity::class.java)
        }

        binding.tvCJEmail.setOnClickListener {
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the
            // recipient goes in EXTRA_EMAIL.
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@club.example"))
            }
            startActivity(emailIntent)
        }

    }


    private fun setUpViewForSelfProfile() {
        // A null result means the crop gave no image, so nothing is uploaded.
        cropActivityResultLauncher = registerForActivityResult(cropActivityResultContract) {
            if (it != null) {
                pickedImageUri = it
                compressAndUpload()
            }
        }

        binding.imgProfile.setOnClickListener {
            // Picking needs read access to external storage; without it the tap only asks for the
            // permission.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                val intent = Intent(
                    Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ).apply {
                    type = "image/*"
                }
                val mimeTypes = arrayOf("image/jpeg", "image/png", "image/jpg")
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                // Assigning flags replaces any flags already on the intent rather than adding to
                // them.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                onResult.launch(intent)
            } else {
                requestPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        // A cached profile is shown at once; only without one is the network fetched.
        if (PreferenceManager.getUserProfile(requireContext()) != null) {
            val profile = PreferenceManager.getUserProfile(requireContext())
            bioPrev = profile?.bio.toString()
            // Glide shows the person drawable while loading and if the load fails.
            if (profile != null && !profile.profileImageUrl.isNullOrEmpty()) {
                Glide.with(requireContext())
                    .load(profile.profileImageUrl)
                    .placeholder(R.drawable.person)
                    .error(R.drawable.person)
                    .into(binding.imgProfile)
            }

            binding.tvName.text = profile?.name
            // An empty bio is not written into the field, so whatever the layout shows there
            // stays.
            if (profile?.bio?.isNotEmpty() == true) {
                binding.tvBio.setText(profile.bio)
            }
            binding.tvBranch.text = profile?.branch
            binding.tvYear.text = profile?.year

            binding.btnUpdateBio.setOnClickListener {
                // Writes only when the raw text is non-empty and its trimmed form differs from
                // bioPrev: with bioPrev "Hi", the text "Hi  " trims to "Hi" and is skipped, while
                // "   " trims to "" and is written.
                if (binding.tvBio.text.toString().isNotEmpty() && !bioPrev.equals(binding.tvBio.text.toString().trim())) {
                    updateBio(binding.tvBio.text.toString().trim())
                }
            }
        } else {
            // Observed with viewLifecycleOwner, so results stop arriving once the view is
            // destroyed.
            viewModel.fetchProfile(auth.currentUser?.uid!!).observe(viewLifecycleOwner, { result ->
                when (result) {
                    is Resource.Loading -> {
                        Log.d(TAG, "LOADING")
                        // Kept in the field so that Success, Failure and later updates can hide
                        // the same loader.
                        loader = requireContext().showLoader()
                    }
                    is Resource.Success -> {
                        Log.d(TAG, "DATA -> ${result.data}")
                        if (loader != null) loader!!.hideLoader()
                        val profile = result.data
                        // Cached like a logged-in profile, so the bio and photo updates can
                        // rebuild it.
                        profile?.let { PreferenceManager.saveUserProfile(requireContext(), it) }
                        bioPrev = profile?.bio.toString()
                        Glide.with(requireContext())
                            .load(profile?.profileImageUrl)
                            .into(binding.imgProfile)
                        binding.tvName.text = profile?.name
                        if (profile?.bio?.isNotEmpty() == true) {
                            binding.tvBio.setText(profile.bio)
                        }
                        binding.tvBranch.text = profile?.branch
                        binding.tvYear.text = profile?.year

                        binding.btnUpdateBio.setOnClickListener {
                            if (binding.tvBio.text.toString().isNotEmpty() && !bioPrev.equals(binding.tvBio.text.toString().trim())) {
                                updateBio(binding.tvBio.text.toString().trim())
                            }
                        }
                    }
                    is Resource.Failure -> {
                        // Failure only hides the loader, logs and shows a toast; fields and the
                        // bio button stay unset.
                        if (loader != null) loader!!.hideLoader()
                        CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
                        CrashlyticsHelper.logMessage("$TAG -> Error in fetching self profile ")
                        Toast.makeText(
                            requireContext(),
                            "An error has ocurred:${result.throwable.message}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        }
    }

    /**
     * Chains compression, upload, download-URL lookup and updateProfile; each failure step hides
     * the loader.
     */
    private fun compressAndUpload() {
        Log.d(TAG, "uri : $pickedImageUri")
        loader = requireContext().showLoader()
        // The timestamp uses the pattern yyyyMMdd_HHmmss, and createTempFile adds random digits
        // between this prefix and ".jpg".
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "PROFIMAGE$timeStamp"
        // If the external cache is unavailable this is null, and createTempFile then falls back to
        // the default temporary directory.
        val storageDir: File? = requireActivity().externalCacheDir
        val image: File = File.createTempFile(imageFileName, ".jpg", storageDir)

        pickedImageUri?.let {
            lifecycleScope.launch(mCoroutineExceptionHandler) {

                // Guards the requireContext() calls below in case the fragment was detached before
                // the coroutine started.
                if (context == null || !isAdded) {
                    return@launch
                }

                // A null path makes !! throw, and mCoroutineExceptionHandler reports it because
                // the coroutine was launched with that handler.
                val actualImage = File(FileUtils.getPathFromUri(requireContext(), it)!!)
                // The compressed output is written into the temp file created above, so that file
                // is the one uploaded and later deleted.
                val compressedImage = Compressor.compress(requireContext(), actualImage) {
                    default()
                    destination(image)
                }
                Log.d(
                    TAG,
                    "Compressed File size in KBs : ${compressedImage.length() / 1024}"
                )

                //upload compressedImage
                val storageRef = firebaseStorage.getReference()
                // Objects are stored under the user's uid, named after the compressed file without
                // its extension.
                val spaceRef: StorageReference = storageRef.child("${auth.currentUser?.uid!!}/${compressedImage.nameWithoutExtension}")
                val uploadTask: UploadTask =
                    spaceRef.putFile(Uri.fromFile(compressedImage))
                uploadTask.addOnFailureListener {
                    if (loader != null) loader!!.hideLoader()
                    compressedImage.delete()
                    Toast.makeText(
                        requireContext(),
                        "Some error occured! Please try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                }.addOnSuccessListener {
                    // The storage URL, not the local file, is what updateProfile saves to
                    // Firestore.
                    val downloadUrl = spaceRef.downloadUrl
                    downloadUrl.addOnSuccessListener {
                        Log.d(TAG, "download Url : $it")
                        // A coroutine with the handler, so exceptions thrown inside updateProfile
                        // reach the same reporting path.
                        lifecycleScope.launch(mCoroutineExceptionHandler) {
                            updateProfile(it, compressedImage)
                        }
                    }.addOnFailureListener {
                        if (loader != null) loader!!.hideLoader()
                        compressedImage.delete()
                    }
                }
            }
        }
    }

    fun updateProfile(it: Uri?, file: File?) {
        // The answer can come after the user has left this screen, when the view is gone and the
        // fragment may be detached, so the context is taken now.
        val context = requireContext()
        // The field is written to the profiles document keyed by the user's uid.
        val ref = firebaseFirestore.collection("profiles").document(auth.currentUser?.uid!!)
        ref.update("profileImageUrl", it.toString())
            .addOnSuccessListener { _ ->
                Log.d(TAG, "DocumentSnapshot successfully updated!")
                // Shows the local cropped image rather than downloading the uploaded copy again.
                _binding?.imgProfile?.setImageURI(pickedImageUri)
                if (loader != null) loader!!.hideLoader()
                file?.delete()
                // name!! requires a cached profile, which either the cached start or the fetch
                // path supplies; every other field is copied and only the image URL changes.
                val profile = PreferenceManager.getUserProfile(context)
                PreferenceManager.saveUserProfile(
                    context, Profile(
                        name = profile?.name!!, year = profile.year,
                        skills = profile.skills, bio = profile.bio,
                        profileImageUrl = it.toString(), branch = profile.branch,
                        alreadySubmitted = profile.alreadySubmitted, email = profile.email
                    )
                )

            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error updating document", e)
                // The temp file is deleted on failure too, so the external cache is not left
                // holding it.
                if (loader != null) loader!!.hideLoader()
                file?.delete()
                CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
                CrashlyticsHelper.logMessage("Error in updating profile image -> [Specifically while updating profile image url]")
            }
    }

    private fun updateBio(bio: String) {
        // As for the photo, the answer can come after the user has left this screen.
        val context = requireContext()
        val ref = firebaseFirestore.collection("profiles").document(auth.currentUser?.uid!!)
        // Reuses the loader from earlier steps when one exists instead of creating another.
        if (loader == null) {
            loader = requireContext().showLoader()
        } else {
            loader!!.show()
        }

        ref.update("bio", bio)
            .addOnSuccessListener {
                Log.d(TAG, "DocumentSnapshot successfully updated!")
                if (loader != null) loader!!.hideLoader()
                // As for the photo, all cached fields are copied and only bio is replaced.
                val profile = PreferenceManager.getUserProfile(context)
                PreferenceManager.saveUserProfile(
                    context, Profile(
                        name = profile?.name!!, year = profile.year,
                        skills = profile.skills, bio = bio,
                        profileImageUrl = profile.profileImageUrl, branch = profile.branch,
                        alreadySubmitted = profile.alreadySubmitted, email = profile.email
                    )
                )
                _binding?.tvBio?.clearFocus()
                // Set only after a successful write, so after a failure the same text still counts
                // as changed and can be sent again.
                bioPrev = bio
                Toast.makeText(
                    context,
                    "Bio updated!",
                    Toast.LENGTH_SHORT
                ).show()
            }
            .addOnFailureListener { e ->
                if (loader != null) loader!!.hideLoader()
                Log.w(TAG, "Error updating document", e)
                CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
                CrashlyticsHelper.logMessage("Error in updating profile bio")
            }
    }

    /**
     * Sets pickedImageUri and starts the crop only when the result is RESULT_OK and carries a URI;
     * other result codes are only logged.
     */
    private fun onResultReceived(requestCode: Int, result: ActivityResult?) {
        when (requestCode) {
            GALLERY_REQUEST_CODE -> if (result?.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let {
                    pickedImageUri = it
                    // pickedImageUri is set before this launch because the crop contract reads it
                    // when it builds its intent.
                    cropActivityResultLauncher.launch(null)
                }
            } else {
                CrashlyticsHelper.logMessage("Error in selecting image for upload")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is what makes the _binding?. calls in late Firestore callbacks
        // do nothing.
        _binding = null
    }

}
