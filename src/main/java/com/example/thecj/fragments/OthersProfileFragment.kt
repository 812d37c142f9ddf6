/*
 * Shows another user's read-only profile, looked up by the user id passed as a navigation
 * argument. On the first view creation it asks ProfileViewModel for the profile and observes the
 * result, toggling a progress HUD while loading and filling the name, year, branch, bio and photo
 * on success. The loaded Profile is kept in a field, so a later recreation of the view (for
 * example after coming back from the photo screen) fills the views from that field through setup()
 * instead of fetching again. Tapping the photo opens ShowPhotoFragment with the image URL.
 */
package com.example.thecj.fragments

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.example.thecj.CrashlyticsHelper
import com.example.thecj.ProfileViewModel
import com.example.thecj.R
import com.example.thecj.Resource
import com.example.thecj.VMFactory
import com.example.thecj.business.data.network.implementation.NetworkSourceImpl
import com.example.thecj.databinding.FragmentOthersProfileBinding
import com.example.thecj.dataclasses.Profile
import com.example.thecj.framework.datasource.network.implementation.FirestoreServiceImpl
import com.example.thecj.hideLoader
import com.example.thecj.showLoader
import com.google.firebase.storage.FirebaseStorage
import com.kaopiz.kprogresshud.KProgressHUD

class OthersProfileFragment : BaseFragment(R.layout.fragment_others_profile) {
    private var _binding: FragmentOthersProfileBinding? = null
    private var pickedImageUri: Uri? = null

    /**
     * Only valid between onCreateView and onDestroyView, because _binding is set in the first and
     * cleared in the second; any access outside that window throws.
     */
    private val binding get() = _binding!!
    val args: OthersProfileFragmentArgs by navArgs()

    /**
     * Outlives the view, since only the binding is cleared in onDestroyView; it stays null until
     * the first successful fetch, and onViewCreated uses that to choose between fetching and
     * reusing.
     */
    private var profile: Profile? = null
    private var TAG = "OthersProfileFragment"

    private var loader: KProgressHUD? = null
    private lateinit var firebaseStorage: FirebaseStorage
    private var GALLERY_REQUEST_CODE = 1002

    /**
     * Created on first use and scoped to this fragment, so the same ViewModel instance is returned
     * across view recreation; the factory supplies a network source backed by the Firestore
     * service.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProviders
            .of(
                this,
                VMFactory(
                    NetworkSourceImpl(
                        FirestoreServiceImpl()
                    )
                )
            )
            .get(ProfileViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseStorage = FirebaseStorage.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOthersProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null profile means nothing has been fetched yet in this fragment instance, so the
        // network path runs; otherwise the cached data is shown without a new request.
        if (profile == null) {
            setUpViewForOtherProfile()
        }else{
            setup()
        }
    }

    private fun setup(){
        binding.tvName.setText(profile?.name)
        binding.tvYear.setText(profile?.year)
        binding.tvBranch.setText(profile?.branch)
        binding.tvBio.setText(profile?.bio)

        // The image is loaded and made tappable only for a non-empty URL; with an empty string the
        // image view keeps whatever the layout shows.
        if (profile?.profileImageUrl?.isNotEmpty()!!) {
            Glide.with(requireContext()).load(profile?.profileImageUrl).into(binding.imgProfile)
            binding.imgProfile.setOnClickListener {
                val action = OthersProfileFragmentDirections.actionOthersFragmentToShowPhotoFragment().setPhotoUrl(profile?.profileImageUrl.toString())
                findNavController().navigate(action)
            }
        }
    }
    private fun setUpViewForOtherProfile(){
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // never touches a cleared binding.
        val fetchProfile = viewModel.fetchProfile(args.userId)
        fetchProfile.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    Log.d(TAG,"LOADING")
                    // The HUD handle is kept so the Success and Failure branches can dismiss the
                    // same instance.
                    loader = showLoader(requireContext())
                }
                is Resource.Success -> {
                    Log.d(TAG,"DATA -> ${result.data}")
                    // Cached here so that setup() can redraw the screen after a view recreation
                    // without another fetch.
                    profile = result.data
                    if(loader != null) {
                        hideLoader(loader)
                    }
                    binding.tvName.text = result.data?.name
                    binding.tvYear.text = result.data?.year
                    binding.tvBranch.text = result.data?.branch
                    binding.tvBio.text = result.data?.bio

                    Log.d(TAG, "inside -> ${result.data}")
                    if (result.data?.profileImageUrl?.isNotEmpty()!!) {
                        Glide.with(requireContext()).load(result.data?.profileImageUrl).into(binding.imgProfile)
                        binding.imgProfile.setOnClickListener {
                            // The URL is captured from this result, so the photo screen shows the
                            // image that was loaded here.
                            val action = OthersProfileFragmentDirections.actionOthersFragmentToShowPhotoFragment().setPhotoUrl(result.data.profileImageUrl)
                            findNavController().navigate(action)
                        }
                    }
                }
                is Resource.Failure -> {
                    if(loader != null) {
                        hideLoader(loader)
                    }
                    // Tags the crash report with the signed-in user's id before logging the
                    // failure; the user only sees a short toast with the exception message.
                    CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
                    CrashlyticsHelper.logMessage("$TAG -> Error in fetching others' profile ")
                    Toast.makeText(
                        requireContext(), "An error has ocurred:${result.throwable.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
