/*
 * Lists notifications from a view model in a RecyclerView, with shimmer placeholders,
 * pull-to-refresh and an empty-state label. The database, repository and view model are built
 * lazily in a chain, and the view model gets the repository through its factory. Nothing is built
 * until fetch first touches viewModel, after the view exists. fetch observes the LiveData that
 * fetchNotificationsFromFirestore returns and maps its Loading, Success and Failure states onto
 * the shimmer, the refresh spinner, the empty label and the adapter. The first load happens in
 * onViewCreated, and each swipe calls fetch again.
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

class GeneralNotificationsFragment : BaseFragment(R.layout.fragment_general_notifications) {
    private var _binding : FragmentGeneralNotificationsBinding?=null
    /**
     * Valid only between onCreateView and onDestroyView; it throws outside that span.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so requireContext and findNavController run only on first use in onViewCreated, when
     * the fragment is attached.
     */
    private val adapter by lazy { NotificationsAdapter(requireContext(),findNavController()) }

    val database by lazy { NotificationsDatabase.getDatabase(requireContext()) }
    val repository by lazy { DatabaseRepository(database.notificationsDao()) }
    /**
     * ViewModelProviders.of(this) scopes the view model to the fragment, so it outlives recreation
     * of the view; the factory is needed to pass in the repository.
     */
    private val viewModel : NotificationsViewModel by lazy {
        ViewModelProviders.of(this, NotificationsViewModelFactory(repository))
            .get(NotificationsViewModel::class.java)
    }

    private var TAG = "GeneralNotificationsFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGeneralNotificationsBinding.inflate(inflater,container,false)

        return binding.root
    }

    private fun showShimmer() {
        binding.rvNotifications.showShimmer()
    }

    private fun hideShimmer() {
        binding.rvNotifications.hideShimmer()
    }

    private fun listenToSwipes(){
        // The pull gesture reruns fetch; the spinner it starts is stopped in the Success and
        // Failure branches.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetch()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // some layout passes.
        binding.rvNotifications.setHasFixedSize(true)
        binding.rvNotifications.layoutManager = LinearLayoutManager(requireContext())
        binding.rvNotifications.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvNotifications.adapter = adapter


        listenToSwipes()

        // Runs on every view creation, so returning to this screen loads the list again.
        fetch()

    }

    private fun fetch() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding reads below never run after onDestroyView; each call adds another observer on
        // the LiveData returned.
        viewModel.fetchNotificationsFromFirestore().observe(viewLifecycleOwner){

            if(it is Resource.Loading){
                Log.d(TAG, "LOADING")
                // Hides the empty label while loading so it does not show beneath the shimmer.
                binding.tvNoNotifications.visibility = View.GONE
                showShimmer()
            }else if(it is Resource.Success){
                Log.d(TAG, "DATA -> ${it.data}")
                // Only a swipe starts the spinner; on the first load there is nothing to stop.
                if (binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                hideShimmer()

                // With an empty list the label is shown, and the adapter still receives the empty
                // list, which clears any old rows.
                if(it.data.isEmpty()){
                    binding.tvNoNotifications.visibility = View.VISIBLE
                }
                else{
                    binding.tvNoNotifications.visibility = View.GONE
                }

                adapter.setData(it.data)

            }else if(it is Resource.Failure){
                if (binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                hideShimmer()
                // The adapter is not updated here, so rows from an earlier success stay in the
                // list while the label is shown.
                binding.tvNoNotifications.visibility = View.VISIBLE
                Toast.makeText(requireContext(),"An error has occurred.",Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding with the view; any later use of the binding getter would throw.
        _binding = null
    }
}
