/*
 * Shows the attendance walkthrough page, whose button moves to the attendance screen through the
 * navigation graph action.
 */
package com.example.thecj.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.example.thecj.R
import com.example.thecj.databinding.FragmentWalkthroughAttendanceBinding

class WalkThroughAttendanceFragment : BaseFragment(R.layout.fragment_walkthrough_attendance)  {
    private var _binding: FragmentWalkthroughAttendanceBinding? = null
    private var TAG = "WalkThroughAttendanceFragment"
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWalkthroughAttendanceBinding.inflate(inflater, container, false)

        // Attached right after inflation, so every new view this fragment creates gets its own
        // listener.
        binding.btnAttendance.setOnClickListener {
            findNavController().navigate(R.id.action_walkThroughAttendanceFragment_to_attendanceFragment)
        }

        return binding.root
    }
}
