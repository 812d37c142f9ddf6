/*
 * Sends a Firebase password-reset email to the address the user typed. The button's click handler
 * first checks that the field is not empty. It then shows a loader and calls
 * sendPasswordResetEmail. The completion and failure listeners on the returned Task hide that
 * loader and report the result in a toast. The loader field is shared between the click and those
 * callbacks. The binding is cleared in onDestroyView, so each callback checks _binding before it
 * touches the UI.
 */
package com.example.thecj.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.example.thecj.R
import com.example.thecj.databinding.FragmentForgotPasswordBinding
import com.example.thecj.hideLoader
import com.example.thecj.showLoader
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.kaopiz.kprogresshud.KProgressHUD

class ForgotPasswordFragment : BaseFragment(R.layout.fragment_forgot_password) {

    private var _binding: FragmentForgotPasswordBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds the HUD from the most recent click so the async callbacks can dismiss it; each press
     * replaces it.
     */
    private var loader : KProgressHUD?= null

    private var TAG = "ForgotPasswordFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForgotPasswordBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnResetPassword.setOnClickListener {
            // Only empty text is rejected here; whitespace or a malformed address still goes to
            // Firebase, which reports the error through the Task.
            if(binding.etForgotEmail.text.toString().isNotEmpty()){
                loader = requireContext().showLoader()
                Firebase.auth.sendPasswordResetEmail(binding.etForgotEmail.text.toString())
                    .addOnCompleteListener {
                        if(loader != null){
                            Log.d(TAG, "Loader finish.")
                            loader!!.hideLoader()
                        }
                        // The user may have left the screen before the answer came.
                        if (_binding == null) return@addOnCompleteListener
                        if(it.isSuccessful){
                            Log.d(TAG, "Email sent.")
                            // Clearing the field after success shows that the request went through
                            // and keeps the same address from being sent again by accident.
                            binding.etForgotEmail.text.clear()
                            binding.etForgotEmail.clearFocus()
                            Toast.makeText(requireContext(),"Password reset email sent!",Toast.LENGTH_SHORT).show()
                        }else{
                            Toast.makeText(requireContext(),"Error Occured somewhere",Toast.LENGTH_SHORT).show()
                        }
                    }.addOnFailureListener {
                        if(loader != null){
                            loader!!.hideLoader()
                        }
                        Log.d(TAG, it.message.toString())
                        if (_binding == null) return@addOnFailureListener
                        Toast.makeText(requireContext(),"Error Occured",Toast.LENGTH_SHORT).show()
                    }
            }else{
                Toast.makeText(requireContext(),"Please enter your email",Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding with the view; after this the binding getter would throw,
        // which is why the callbacks above check _binding first.
        _binding = null
    }
}
