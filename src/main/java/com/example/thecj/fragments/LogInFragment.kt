/*
 * Signs a user in with email and password through Firebase Authentication, using the auth and
 * firebaseFirestore handles this fragment inherits from BaseFragment. A user already signed in
 * when the fragment is created is sent straight to MainScreen. On a successful sign-in, updateUI
 * reads the user's document from the profiles collection, stores it with PreferenceManager and
 * opens MainScreen. The progress loader shown on the login tap is hidden by whichever listener
 * finishes the request. The other buttons navigate to the forgot-password and sign-up screens.
 */
package com.example.thecj.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.example.thecj.PreferenceManager
import com.example.thecj.R
import com.example.thecj.activities.MainScreen
import com.example.thecj.databinding.FragmentLogInBinding
import com.example.thecj.dataclasses.Profile
import com.example.thecj.goToActivity
import com.example.thecj.hideLoader
import com.example.thecj.isContentValid
import com.example.thecj.showLoader
import com.google.firebase.auth.FirebaseUser
import com.kaopiz.kprogresshud.KProgressHUD

class LogInFragment : BaseFragment(R.layout.fragment_log_in) {

    private var _binding: FragmentLogInBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * the view's lifetime.
     */
    private val binding: FragmentLogInBinding get() = _binding!!

    /**
     * Replaced on every login attempt that passes validation, and kept so the completion listeners
     * can hide it.
     */
    private var loader: KProgressHUD? = null
    private var TAG = "LogInFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check if user is signed in (non-null) and update UI accordingly.
        val currentUser = auth.currentUser
        // A cached signed-in session skips the login form entirely.
        if (currentUser != null) {
            Log.e(TAG, "OnStart inside if")
            goToActivity(requireActivity(), MainScreen::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLogInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvForgotPassword.setOnClickListener {
            findNavController().navigate(R.id.action_logInFragment_to_forgotPasswordFragment)
        }

        binding.btnLogin.setOnClickListener {

            val email = binding.etEmail.text.toString()
            val password = binding.etPassword.text.toString()

            // Because && short-circuits, the password field is only checked once the email passes.
            if (isContentValid(email, binding.etEmail) && isContentValid(password, binding.etPassword)) {

                loader = showLoader(requireContext())

                // Passing the activity scopes the listener to it, so the callback is dropped when
                // the activity stops.
                auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(requireActivity()) { task ->
                    if (task.isSuccessful) {

                        // Sign in success, update UI with the signed-in user's information
                        Log.d(TAG, "signInWithEmail:success")
                        val user = auth.currentUser
                        updateUI(user, email)

                    } else {

                        // If sign in fails, display a message to the user.
                        if (loader != null) hideLoader(loader!!)
                        Log.w(TAG, "signInWithEmail:failure", task.exception)
                        showError(task.exception)

                    }
                }
            }
        }

        binding.btnSignUp.setOnClickListener {
            findNavController().navigate(R.id.action_logInFragment_to_signUpFragment)
        }
    }

    /**
     * Prefers the exception's own message and falls back to a fixed text when no exception was
     * given.
     */
    private fun showError(exception: Exception?) {
        if (exception != null) {
            Toast.makeText(requireContext(), exception.message, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(requireContext(), "Authentication failed", Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateUI(user: FirebaseUser?, email: String) {
        if (user != null) {
            user.let {
                val name = it.displayName
                val email = it.email
                val photoUrl = it.photoUrl
                val emailVerified = it.isEmailVerified
                val uid = it.uid

                Log.d(TAG, "$name $email $photoUrl $emailVerified $uid")
            }

            // The profile document's id is the signed-in user's uid. When the document maps to a
            // Profile, it is saved before MainScreen opens, while a failed read still opens
            // MainScreen without saving anything.
            firebaseFirestore.collection("profiles").document(auth.currentUser?.uid!!)
                .get()
                .addOnSuccessListener {
                    if (loader != null) hideLoader(loader!!)
                    Toast.makeText(requireContext(), "Logged In!", Toast.LENGTH_SHORT).show()
                    it.toObject(Profile::class.java)?.let { profile ->
                        PreferenceManager.saveUserProfile(requireContext(), profile)
                        goToActivity(requireActivity(), MainScreen::class.java)
                    }
                }.addOnFailureListener {
                    if (loader != null) hideLoader(loader!!)
                    goToActivity(requireActivity(), MainScreen::class.java)
                }
        } else {
            Toast.makeText(requireContext(), "Error!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }
}
