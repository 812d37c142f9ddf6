// Stands in for the shimmer library's ShimmerRecyclerView: placeholder rows while loading, the real adapter afterwards.
package com.todkars.shimmer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.thecj.R

/**
 * Swaps in placeholder rows until hideShimmer. Unlike the library, which runs a shimmer animation
 * over them, these rows are inflated from the layout attribute and left still.
 */
class ShimmerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val shimmerLayout: Int
    private val shimmerItemCount: Int
    private var shimmerShown = false
    private var realAdapter: Adapter<*>? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerRecyclerView, defStyleAttr, 0)
        shimmerLayout = a.getResourceId(R.styleable.ShimmerRecyclerView_shimmer_recycler_layout, 0)
        shimmerItemCount = a.getInt(R.styleable.ShimmerRecyclerView_shimmer_recycler_item_count, 5)
        a.recycle()
    }

    /** Replaces the rows with placeholder rows; the adapter set meanwhile waits for [hideShimmer]. */
    fun showShimmer() {
        if (shimmerShown) return
        realAdapter = adapter
        shimmerShown = true
        super.setAdapter(PlaceholderAdapter(shimmerLayout, if (shimmerLayout == 0) 0 else shimmerItemCount))
    }

    /** Puts the real adapter back. */
    fun hideShimmer() {
        if (!shimmerShown) return
        shimmerShown = false
        super.setAdapter(realAdapter)
        realAdapter = null
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        if (shimmerShown) realAdapter = adapter else super.setAdapter(adapter)
    }

    private class PlaceholderAdapter(private val layout: Int, private val count: Int) :
        Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = Unit

        override fun getItemCount(): Int = count
    }
}
