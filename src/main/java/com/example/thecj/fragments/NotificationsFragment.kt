/*
 * Hosts a tabbed pager with four notification categories. Each page is a separate fragment managed
 * by childFragmentManager, so the pages are nested inside this fragment.
 */
package com.example.thecj.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.thecj.R
import com.example.thecj.adapters.ViewPagerAdapter
import com.example.thecj.databinding.FragmentNotificationsBinding

class NotificationsFragment : BaseFragment(R.layout.fragment_notifications) {

    private var _binding: FragmentNotificationsBinding? = null
    private val binding: FragmentNotificationsBinding get() = _binding!!

    private var TAG = "NotificationsFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)

        Log.d(TAG, "Yo OO")

        // Pages and titles are paired by index, so both lists must keep the same order and length.
        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(GeneralNotificationsFragment())
        fragmentList.add(WebNotificationsFragment())
        fragmentList.add(AndroidNotificationsFragment())
        fragmentList.add(MLNotificationsFragment())

        val titles = arrayListOf<String>()
        titles.add("Gen")
        titles.add("Web")
        titles.add("Android")
        titles.add("ML")

        binding.viewPager.adapter = ViewPagerAdapter(fragmentList, titles, childFragmentManager)

        // Linked after the adapter is set, since the tab layout builds its tabs from the pager's
        // adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(TAG, "Yo OV")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view binding; the pages get a new adapter the next time onCreateView runs.
        _binding = null
    }
}
