/*
 * Shows the ML category of notifications in a pull-to-refresh list whose data comes from
 * NotificationsViewModel. The Room database, repository and view model are built lazily and
 * chained, so the first use of viewModel creates the database and the repository through the
 * factory. fetch observes the view model's result and maps each Resource state to the UI. Loading
 * shows the shimmer, Success fills the adapter and toggles the empty-list text, and Failure shows
 * that text with a toast. A swipe reruns fetch.
 */
package com.example.thecj.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.thecj.R
import com.example.thecj.Resource
import com.example.thecj.adapters.NotificationsAdapter
import com.example.thecj.databinding.FragmentGeneralNotificationsBinding
import com.example.thecj.room.DatabaseRepository
import com.example.thecj.room.NotificationsDatabase
import com.example.thecj.room.NotificationsViewModel
import com.example.thecj.room.NotificationsViewModelFactory

class MLNotificationsFragment : BaseFragment(R.layout.fragment_general_notifications) {

    private var _binding: FragmentGeneralNotificationsBinding? = null
    private val binding: FragmentGeneralNotificationsBinding get() = _binding!!

    private var TAG = "MLNotificationsFragment"

    /**
     * Lazy because requireContext and findNavController only work once the fragment is attached;
     * the first read happens in onViewCreated.
     */
    private val adapter: NotificationsAdapter by lazy {
        NotificationsAdapter(requireContext(), findNavController())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGeneralNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    val database by lazy { NotificationsDatabase.getDatabase(requireContext()) }
    val repository by lazy { DatabaseRepository(database.notificationsDao()) }

    private val viewModel: NotificationsViewModel by lazy {
        // Scoped to this fragment, so the same view model is returned across configuration
        // changes; the factory supplies the repository its constructor needs.
        ViewModelProviders.of(this, NotificationsViewModelFactory(repository)).get(NotificationsViewModel::class.java)
    }

    private fun showShimmer() {
        binding.rvNotifications.showShimmer()
    }

    private fun hideShimmer() {
        binding.rvNotifications.hideShimmer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvNotifications.apply {

            // Declares that adapter changes do not alter the RecyclerView's own size, so it can
            // skip relaying out itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )

            adapter = this@MLNotificationsFragment.adapter

        }

        listenToSwipes()
        fetch()
    }

    private fun fetch() {
        // Each call observes the returned result with viewLifecycleOwner, so updates stop once the
        // view is destroyed.
        viewModel.fetchMLNotificationsFromFirestore().observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    Log.d(TAG, "LOADING")
                    binding.tvNoNotifications.visibility = View.GONE
                    showShimmer()
                }
                is Resource.Success -> {
                    Log.d(TAG, "DATA -> ${it.data}")
                    // Clears the indicator started by a pull-to-refresh swipe.
                    if (binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    hideShimmer()
                    // An empty list shows the placeholder text.
                    if (it.data.isEmpty()) {
                        binding.tvNoNotifications.visibility = View.VISIBLE
                    } else {
                        binding.tvNoNotifications.visibility = View.GONE
                    }
                    adapter.setData(it.data)
                }
                is Resource.Failure -> {
                    // On failure the adapter is left unchanged while the empty-list text is shown.
                    if (binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    hideShimmer()
                    binding.tvNoNotifications.visibility = View.VISIBLE
                    Toast.makeText(requireContext(), "An error has occurred.", Toast.LENGTH_SHORT)
                        .show()
                }
                else -> {}
            }
        }
    }

    private fun listenToSwipes() {
        // A pull reruns the same fetch, so the refresh indicator is cleared by the Success or
        // Failure branch.
        binding.swipeRefreshLayout.setOnRefreshListener { fetch() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the binding must not outlive the view, while the lazy adapter and view
        // model stay with the fragment.
        _binding = null
    }
}
