/*
 * Fills a full-screen image view with the photo named by the photoUrl argument, loading it through
 * Glide behind a gray placeholder. The binding exists only between onCreateView and onDestroyView,
 * and onViewCreated relies on it being set.
 */
package com.example.thecj.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.example.thecj.R
import com.example.thecj.databinding.FragmentShowPhotoBinding

/**
 * Shows the photo whose URL arrives as the photoUrl argument at full size.
 */
class ShowPhotoFragment : BaseFragment(R.layout.fragment_show_photo) {
    private var _binding: FragmentShowPhotoBinding? = null
    /**
     * Throws if read after onDestroyView has cleared the backing field, so use it only while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShowPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(requireContext())
            .load(arguments?.getString("photoUrl"))
            .placeholder(R.drawable.placeholder_solid_gray)
            .into(binding.photoViewElement)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be released while the fragment itself
        // stays alive, for example on the back stack.
        _binding = null
    }
}
