/*
 * Handles the email one-time-code step of sign-up. When the view is created, it posts the
 * profile's email through the view model's getOTP call. If the reply message is "otp_sent", it
 * keeps the returned code and only then wires the verify button. A matching six-box entry creates
 * a Firebase Auth account with the passed password, then saves the profile locally and under the
 * new uid in the Firestore "profiles" collection before opening MainScreen. A failed request, an
 * unexpected reply or a wrong code shows a toast and pops back.
 */
package com.example.thecj.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.example.thecj.CrashlyticsHelper
import com.example.thecj.OTPEmailViewModel
import com.example.thecj.OTPVMFactory
import com.example.thecj.PreferenceManager
import com.example.thecj.R
import com.example.thecj.Resource
import com.example.thecj.activities.MainScreen
import com.example.thecj.business.data.network.abstraction.api.ApiHelper
import com.example.thecj.business.data.network.abstraction.api.RetrofitBuilder
import com.example.thecj.databinding.FragmentOtpEmailBinding
import com.example.thecj.dataclasses.Profile
import com.example.thecj.goToActivity
import com.example.thecj.hideLoader
import com.example.thecj.showLoader
import com.google.firebase.auth.FirebaseUser
import com.kaopiz.kprogresshud.KProgressHUD

class OTPEmailFragment : BaseFragment(R.layout.fragment_otp_email) {

    private var _binding: FragmentOtpEmailBinding? = null
    /**
     * Throws if read outside the view's lifetime, because _binding is set in onCreateView and
     * cleared in onDestroyView.
     */
    private val binding get() = _binding!!
    private val args: OTPEmailFragmentArgs by navArgs()
    private val TAG = "OTPEmailFragment"
    /**
     * Stays empty until a reply says "otp_sent"; checkForRightOTP compares the typed digits
     * against it.
     */
    private var rightOTP = ""
    /**
     * Holds only the latest HUD; both the Loading branch and createUser overwrite it, so
     * hideLoader reaches only the most recent one.
     */
    private var loader : KProgressHUD? = null
    private lateinit var viewModel : OTPEmailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOtpEmailBinding.inflate(inflater, container, false)

        // The local delegate resolves when vm is read on the next line, and the result is copied
        // into the lateinit field so later methods can use it.
        val vm: OTPEmailViewModel by viewModels {
            OTPVMFactory(ApiHelper(RetrofitBuilder.apiService))
        }
        viewModel = vm

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpFocus()
        val emailToBeSent = args.profile.email
        binding.tvOtpEmail.text = emailToBeSent
        // Runs on every onViewCreated, so a recreated view issues the request again.
        sendEmailVerification(emailToBeSent)
    }

    private fun createUser() {
        loader = showLoader(requireContext())
        // On success the loader stays visible, and createProfile hides it once the Firestore write
        // finishes.
        auth.createUserWithEmailAndPassword(args.profile.email, args.password)
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    // Account created, store the user's profile
                    Log.d(TAG, "createUserWithEmail:success")
                    val user = auth.currentUser
                    createProfile(args.profile, user)
                } else {
                    // If sign up fails, display a message to the user.
                    Log.w(TAG, "createUserWithEmail:failure", task.exception)
                    loader?.hideLoader()
                    updateUI(null, task.exception)
                }
            }
    }

    private fun createProfile(profile: Profile, user: FirebaseUser?) {
        // A null user or uid skips both the local save and the Firestore write.
        user?.uid?.let {
            // Saved before the Firestore write, so the local copy is kept even if that write
            // fails.
            PreferenceManager.saveUserProfile(requireContext(), profile)
            firebaseFirestore.collection("profiles")
                .document(it)
                .set(profile)
                .addOnSuccessListener { 
                    loader?.hideLoader()
                    Toast.makeText(requireContext(), "Successfully signed up!", Toast.LENGTH_SHORT).show()
                    requireActivity().goToActivity(MainScreen::class.java)
                }
                .addOnFailureListener { 
                    loader?.hideLoader()
                    Toast.makeText(requireContext(), "Error occurred!", Toast.LENGTH_SHORT).show()
                }
        }
    }

    /**
     * The shown code calls this only with a null user, so it shows the exception message or the
     * generic error.
     */
    private fun updateUI(user: FirebaseUser?, exception: Exception?) {
        if (user != null) Toast.makeText(requireContext(), "Signed Up!", Toast.LENGTH_SHORT).show()
        else {
            if (exception != null) Toast.makeText(requireContext(), exception.message.toString(), Toast.LENGTH_SHORT).show()
            else Toast.makeText(requireContext(), "Error!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun sendEmailVerification(email: String) {
        // The request body is a single-entry map with the key "email".
        val requestBody = HashMap<String,String>()
            .apply {
                put("email",email)
            }
        viewModel.getOTP(requestBody).observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Loading -> {
                    Log.d(TAG, "LOADING")
                    loader = showLoader(requireContext())
                }
                is Resource.Success -> {
                    Log.d(TAG, "DATA -> ${it.data.message}")
                    loader?.hideLoader()
                    // Only this exact message counts as success. A numeric otp such as 123456
                    // becomes "123456", which matches six boxes typed as 1 through 6.
                    if (it.data.message == "otp_sent") {
                        rightOTP = it.data.otp.toString()
                        // The verify button gets its listener only here, so taps before a
                        // successful reply run nothing from this code.
                        checkForRightOTP()
                    } else {
                        rightOTP = ""
                        Toast.makeText(requireContext(), "Error! Try again later!", Toast.LENGTH_SHORT).show()
                        requireActivity().onBackPressed()
                    }
                }
                is Resource.Failure -> {
                    Log.d(TAG, "Error")
                    loader?.hideLoader()
                    CrashlyticsHelper.logMessage("$TAG -> Error in receiving OTP ")
                    Toast.makeText(requireContext(), "An error has occurred!", Toast.LENGTH_SHORT).show()
                    requireActivity().onBackPressed()
                }
            }
        })
    }

    /**
     * Chains focus from box 1 through box 6; box 6 has no successor, so filling it leaves focus
     * there.
     */
    private fun setUpFocus() {
        addEditTextListener(binding.Inputcode1, binding.Inputcode2)
        addEditTextListener(binding.Inputcode2, binding.Inputcode3)
        addEditTextListener(binding.Inputcode3, binding.Inputcode4)
        addEditTextListener(binding.Inputcode4, binding.Inputcode5)
        addEditTextListener(binding.Inputcode5, binding.Inputcode6)
        addEditTextListener(binding.Inputcode6, null)
    }

    private fun addEditTextListener(editText: EditText?, nextEditText: EditText?) {
        editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)  editText.text = null
        }
        editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty content moves focus to the next box.
                if (s.toString().isNotEmpty()) nextEditText?.requestFocus()
            }
        })
    }

    private fun checkForRightOTP() {
        binding.btnVerify.setOnClickListener {
            // All six boxes must be non-empty; otherwise the toast below asks the user to fill
            // them in.
            if(binding.Inputcode1.text.toString().isNotEmpty() && binding.Inputcode2.text.toString().isNotEmpty() && binding.Inputcode3.text.toString().isNotEmpty() && binding.Inputcode4.text.toString().isNotEmpty() && binding.Inputcode5.text.toString().isNotEmpty() && binding.Inputcode6.text.toString().isNotEmpty()) {
                // Joins the boxes in order, so "1","2","3","4","5","6" gives "123456".
                val otp = "${binding.Inputcode1.text}${binding.Inputcode2.text}${binding.Inputcode3.text}${binding.Inputcode4.text}${binding.Inputcode5.text}${binding.Inputcode6.text}"
                if(otp == rightOTP) createUser()
                else {
                    Toast.makeText(requireContext(), "Wrong OTP!", Toast.LENGTH_SHORT).show()
                    // A mismatch pops back instead of allowing another try on this screen.
                    requireActivity().onBackPressed()
                }
            } else {
                Toast.makeText(requireContext(), "Please fill in the OTP", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

}
