/*
 * Supplies the single load-state row that Paging places before or after the list.
 * onCreateViewHolder inflates item_load_state without attaching it, and onBindViewHolder passes
 * each new LoadState to the holder.
 */
package com.example.thecj

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.thecj.databinding.ItemLoadStateBinding

/**
 * Header or footer row of a paged list: a progress bar while a page loads.
 */
class LoaderAdapter : LoadStateAdapter<LoaderAdapter.LoaderViewHolder>() {

    class LoaderViewHolder(private val binding: ItemLoadStateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(loadState: LoadState) {
            // Visible only for Loading. For NotLoading and Error the bar is set to GONE, and no
            // error text is shown.
            binding.progressBar.isVisible = loadState is LoadState.Loading
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoaderViewHolder {
        // attachToParent is false because the RecyclerView adds the row itself.
        val binding = ItemLoadStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LoaderViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }
}
