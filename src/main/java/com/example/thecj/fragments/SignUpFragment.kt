/*
 * Collects sign-up details, validates them and hands them to the OTP email screen; no account is
 * created here. Year and branch come from dropdowns whose adapters are filled from string array
 * resources each time the fragment resumes. On the button press the checks run in a fixed order:
 * every field must be filled and both dropdowns changed from their prompt text, then the email
 * must contain "@gmail.com", then both passwords must match. Only when all pass are a Profile and
 * the password sent forward as navigation arguments.
 */
package com.example.thecj.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.example.thecj.R
import com.example.thecj.databinding.FragmentSignUpBinding
import com.example.thecj.dataclasses.Profile
import com.example.thecj.isContentValid
import com.kaopiz.kprogresshud.KProgressHUD

class SignUpFragment : BaseFragment(R.layout.fragment_sign_up) {
    private var _binding: FragmentSignUpBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, where _binding is null.
     */
    private val binding get() = _binding!!
    private var TAG = "SignUpFragment"
    private var loader: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        //year adapter
        val currentyearoptions = resources.getStringArray(R.array.current_year)
        val yearadapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_item,
            currentyearoptions
        )
        binding.yearAutoComplete.setAdapter(yearadapter)
        //Branch adapter
        val branchoptions = resources.getStringArray(R.array.branch)
        val branchadapter = ArrayAdapter(
           requireContext(),
            R.layout.dropdown_item,
            branchoptions
        )
        binding.branchAutoComplete.setAdapter(branchadapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvReturnToLogin.setOnClickListener {
            // Goes back to the previous screen, which is the login screen when sign-up was opened
            // from there.
            requireActivity().onBackPressed()
        }
        binding.btnSign.setOnClickListener {
            val email = binding.etEmail.text.toString().trim()
            val password = binding.etPassword.text.toString().trim()
            val confirmPassword = binding.etConfirmPassword.text.toString().trim()
            val year = binding.yearAutoComplete.text.toString()
            val branch = binding.branchAutoComplete.text.toString()
            val name = binding.etName.text.toString().trim()
            // Email, password and name are trimmed, but year and branch are not; "Branch" and
            // "Current year" are the prompt texts, so a dropdown still showing its prompt counts
            // as not chosen and only the generic toast appears.
            if (name.isContentValid(binding.etName) && email.isContentValid(binding.etEmail) && password.isContentValid(binding.etPassword) && confirmPassword.isContentValid(
                    binding.etConfirmPassword
                ) && branch != "Branch" && year != "Current year"
            ) {
                if (email.contains("@gmail.com")) {
                    // Compared after trimming, so "abc " and "abc" count as equal.
                    if (confirmPassword == password) {
                        // Built positionally, so this argument order must match Profile's
                        // constructor; three string slots are left empty and the boolean is false
                        // at this stage.
                        val profile = Profile(
                            name,
                            year,
                            "",
                            "",
                            "",
                            branch,
                            false,
                            email
                        )

                        // The profile is given both as the required action argument and through
                        // setProfile, and the password travels only as a navigation argument to
                        // the OTP screen.
                        val action = SignUpFragmentDirections.actionSignUpFragmentToOtpEmailFragment(
                            profile
                        ).setProfile(profile).setPassword(password)
                        findNavController().navigate(action)
                    } else {
                        Toast.makeText(requireContext(), "Confirm password is not same as your password!", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    binding.etEmail.error = "Use email from Gmail only."
                }
            } else {
                Toast.makeText(requireContext(), "Please fill all the required fields.", Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment itself stays
        // on the back stack.
        _binding = null
    }
}
