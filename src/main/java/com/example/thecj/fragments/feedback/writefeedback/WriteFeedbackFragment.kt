/*
 * Lets the user write feedback for a chosen profile and upload it. The text and the chosen
 * recipient live in a FeedbackViewModel scoped to the activity: the text watcher writes the text
 * into it, tapping the row opens the recipient list, and onViewCreated reads the selection back
 * whenever the view is rebuilt. The post button checks the text and recipient, builds a Feedback
 * and observes the upload's Resource states. These states drive the loader, the toasts and the
 * navigation. The binding is only valid from onCreateView until onDestroyView.
 */
package com.example.thecj.fragments.feedback.writefeedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.thecj.CrashlyticsHelper
import com.example.thecj.CustomAlertDialog
import com.example.thecj.PreferenceManager
import com.example.thecj.R
import com.example.thecj.Resource
import com.example.thecj.databinding.FragmentWriteFeedbackBinding
import com.example.thecj.dataclasses.Feedback
import com.example.thecj.dataclasses.Profile
import com.example.thecj.fragments.BaseFragment
import com.example.thecj.fragments.feedback.FeedbackViewModel
import com.example.thecj.generateRandomUUID
import com.example.thecj.getTimeAndDate
import com.example.thecj.hideLoader
import com.example.thecj.showLoader
import com.kaopiz.kprogresshud.KProgressHUD

class WriteFeedbackFragment : BaseFragment(R.layout.fragment_write_feedback) {
    private var _binding: FragmentWriteFeedbackBinding? = null
    private val binding get() = _binding!!
    lateinit var viewModel: FeedbackViewModel
    var TAG = "WriteFeedbackFragment"
    var loader: KProgressHUD? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWriteFeedbackBinding.inflate(inflater, container, false)
        // Scoping to the activity keeps the typed text and the selected profile alive while the
        // user is on the recipient list screen.
        viewModel = ViewModelProvider(requireActivity()).get(FeedbackViewModel::class.java)

        // This runs on every view creation, but the stored preference flag limits the dialog to
        // the first open.
        checkForFirstTime()

        binding.ll.setOnClickListener {
            findNavController().navigate(R.id.action_writeFeedbackFragment_to_feedbackMeantListFragment)
        }

        // Observe changes in the feedback text
        binding.etCaption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s!=null){
                    // This shows the characters left, so 30 typed characters display "550/580".
                    binding.tvCharacterCount.text = "${580-s.length}/580"

                    // The full text is pushed on every change, and the post button reads this
                    // value rather than the EditText.
                    viewModel.setFeedbackText(s.toString())
                }
                else{
                    binding.tvCharacterCount.text = "0/580"
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

//        Posting Feedback
        binding.btnPost.setOnClickListener() {
            // A null value becomes empty, so it fails the check below and shows the
            // fill-all-fields toast.
            val feedback = viewModel.feedbackText.value?:""
            val meantFor = viewModel.selectedProfile.value

            // Check if all required fields are filled before posting
            if (feedback.length>0 && meantFor!=null) {
                // All fields are filled, proceed with posting the data
                // Call the API to upload feedback
                if(feedback.length<50){
                    // Exactly 50 characters passes, while 49 stops here and nothing is uploaded.
                    Toast.makeText(requireContext(), "Minimum 50 characters are required.", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                val currentProfile = PreferenceManager.getUserProfile(requireContext())
                // Without a stored profile the tap does nothing and no message is shown.
                if(currentProfile!=null){
                // The arguments are the signed-in uid or empty, a fresh random id, the text, the
                // author's year, the timestamp prefixed with "false-", false, and the recipient.
                var data = viewModel.uploadFeedbackToFirebase(Feedback(auth.currentUser?.uid?:"", generateRandomUUID(), feedback, currentProfile.year ,"false-"+getTimeAndDate(), false, meantFor))
                // Each tap starts a new upload with its own observer, and viewLifecycleOwner stops
                // delivery once the view is destroyed.
                data.observe(viewLifecycleOwner, {

                    when (it) {
                        is Resource.Loading ->{
                            Log.d(TAG, "LOADING")
                            // The loader is stored so that Success or Failure can hide it; if
                            // Loading never arrives it stays null and hiding is skipped.
                            loader = showLoader(requireContext())
                        }
                        is Resource.Success -> {
                            Log.d(TAG, "DATA -> ${it.data}")
                            loader?.let { it1 -> hideLoader(it1) }
                            viewModel.shouldRefresh = true

                            Toast.makeText(requireContext(), "Added Successfully!", Toast.LENGTH_SHORT).show()
                            // The fragment leaves on success, and the shouldRefresh flag set above
                            // stays on the shared view model.
                            findNavController().popBackStack()

                        }

                        is Resource.Failure -> {
                            Log.d(TAG, "Error")
                            loader?.let { it1 -> hideLoader(it1) }
                            // The !! throws if no user is signed in when a failure arrives.
                            CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
                            CrashlyticsHelper.logMessage("Post Upload Failed")
                            Toast.makeText(requireContext(), "An error has occurred!", Toast.LENGTH_SHORT).show()
                            requireActivity().onBackPressed()
                        }
                    }
                })
                }

            } else {

                // Display a Toast message to fill all fields
                Toast.makeText(requireContext(), "You need to fill all the required things.", Toast.LENGTH_SHORT).show()
            }
        }

        return binding.root
    }

    private fun checkForFirstTime() {
        // True means the dialog has not been shown yet, and the flag is saved as false straight
        // after showing it.
        if(PreferenceManager.getFeedbackFirstOpenInfo(requireContext())){
        val customDialog = CustomAlertDialog(
            requireContext(),
            R.layout.dialog_feedback
        )

        // Show the custom dialog
        customDialog.show(requireActivity().supportFragmentManager, "Feedback Dialog")

        // The dialog cannot be dismissed by tapping outside or pressing back
        customDialog.isCancelable = false
        PreferenceManager.saveFeedbackFirstOpenInfo(requireContext(), false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When a recipient is already selected, for example after coming back from the list
        // screen, the prompt and arrow are replaced by the profile card.
        if (viewModel.selectedProfile.value!=null) {
            Log.d(TAG, viewModel.selectedProfile.value.toString())
            hideViews()
            showProfileView(viewModel.selectedProfile.value!!)
        } else {
            showViews()
        }

    }

    // Method to hide your views
    private fun hideViews() {
        binding.tvSelectMeant.visibility = View.GONE
        binding.ivRight.visibility = View.GONE
    }

    // Method to show your views
    private fun showViews() {
        binding.tvSelectMeant.visibility = View.VISIBLE
        binding.ivRight.visibility = View.VISIBLE
    }
    // Method to show the selected profile
    private fun showProfileView(profile: Profile) {
        binding.tvName.visibility = View.VISIBLE
        binding.ivProfile.visibility = View.VISIBLE
        // This gives two lines, such as the name on the first and "branch - year" on the second.
        binding.tvName.text = profile.name+"\n${profile.branch} - ${profile.year}"
        // With an empty URL, Glide is not called and the image view keeps whatever the layout
        // gives it.
        if(profile.profileImageUrl.isNotEmpty()){
            Glide.with(requireContext()).load(profile.profileImageUrl).into(binding.ivProfile)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing this releases the view hierarchy, and any later use of binding throws.
        _binding = null
    }
}
