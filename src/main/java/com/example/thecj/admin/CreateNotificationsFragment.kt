/*
 * Fragment for the admin notification-creation screen that binds its layout once the view exists
 * and holds a helper reacting to a Firebase sign-in result.
 */
package com.example.thecj.admin

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.example.thecj.R
import com.example.thecj.activities.MainScreen
import com.example.thecj.databinding.FragmentCreateNotificationsBinding
import com.example.thecj.fragments.BaseFragment
import com.example.thecj.goToActivity
import com.google.firebase.auth.FirebaseUser

class CreateNotificationsFragment : BaseFragment(R.layout.fragment_create_notifications){
    private var _binding: FragmentCreateNotificationsBinding? = null

    /**
     * Throws if read before onViewCreated sets _binding.
     */
    private val binding get() = _binding!!

    private var TAG = "CreateNotificationsFragment"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the already inflated view rather than inflating a new one.
        _binding = FragmentCreateNotificationsBinding.bind(view)

    }



    /**
     * A signed-in user gets a toast, a debug log of display name, email, photo URL, verification
     * flag and uid, and a move to MainScreen; a null user only gets an error toast.
     */
    private fun updateUI(user: FirebaseUser?){
        if (user != null){
            Toast.makeText(requireContext(), "Logged In!", Toast.LENGTH_SHORT).show()

            // Get the user's profile
            val name = user.displayName
            val email = user.email
            val photoUrl = user.photoUrl
            val emailVerified = user.isEmailVerified
            val uid = user.uid

            Log.d(TAG, "$name $email $photoUrl $emailVerified $uid")


            requireActivity().goToActivity(MainScreen::class.java)
        } else {
            Toast.makeText(requireContext(), "Error!", Toast.LENGTH_SHORT).show()
        }
    }

}
