/*
 * Base RecyclerView adapter that holds an untyped item list plus an optional loading footer row of
 * view type 1. Subclasses supply item holders through createItemViewHolder and may add per-row
 * work through bindItem. onCreateViewHolder handles the footer itself. bindHolder makes the footer
 * span the full width in staggered grids and hands each other holder the lazily resolved
 * LabelProvider before binding it. The footer sits at position items.size and exists only while
 * footerCount is 1.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.LoadingBinding
import app.di2.KoinResolver
import app.labels.LabelProvider
import app.ui.holder.BaseViewHolder
import app.ui.holder.PlaceholderViewHolder

abstract class LoadingAdapter(val clickListener: View.OnClickListener?) :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Resolved on first access and then handed to every non-footer holder.
     */
    val viewModel: LabelProvider by KoinResolver.lazyResolve(LabelProvider::class.java)
    /**
     * Subclasses edit this list directly, so they must send their own change notifications.
     */
    @JvmField
    protected var items: MutableList<Any?> = mutableListOf()

    /**
     * Assigned in onAttachedToRecyclerView; setFooterVisible checks whether it is initialized
     * before using it.
     */
    lateinit var myRecyclerView: RecyclerView

    /**
     * The adapter's loading flag; list screens also use it as the organise-mode switch that the
     * holders read.
     */
    val isLoading: Boolean
        get() = loadingFlag

    /**
     * setLoading only stores the value and triggers no rebind, so rows see a change on their next
     * bind.
     */
    private var loadingFlag = false

    fun setLoading(loading: Boolean) {
        loadingFlag = loading
    }

    /**
     * Either 0 or 1, and it is added to getItemCount.
     */
    private var footerCount = 0

    companion object {
        private fun setFullSpan(
            layoutParams: ViewGroup.LayoutParams?,
            fullSpan: Boolean
        ) {
            // Only staggered-grid layout params have a span flag; other layout params are left
            // untouched.
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = fullSpan
            }
        }
    }


    // View type 1 is the loading footer placed after the last item
    override fun getItemViewType(position: Int): Int {
        // With 5 items and the footer shown, the count is 6 and position 5 returns 1.
        return if (position == items.size) 1 else 0
    }


    /**
     * The cast is unchecked, so a wrong T is not caught here. Negative positions and the footer
     * position return null.
     */
    fun <T> getItem(position: Int): T? {
        return if (position >= 0 && position < items.size) {
            items[position] as T
        } else null
    }


    fun addItems(newItems: List<Any?>?) {
        // A null list is ignored, but an empty one still triggers a full refresh.
        if (newItems != null) {
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        if (position > -1 && items.isNotEmpty() && items.size > position) {
            items.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made through it send no notification.
     */
    fun getItemList(): MutableList<Any?> = items


    override fun getItemCount(): Int {
        return items.size + footerCount
    }

    protected abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder


    protected open fun bindItem(holder: BaseViewHolder, position: Int) {}

    open fun getItemForView(recyclerView: RecyclerView, view: View?): Any? {
        // getChildAdapterPosition returns -1 for a view without a position, and getItem maps that
        // to null.
        val position = if (view != null) recyclerView.getChildAdapterPosition(view) else null
        return position?.let { getItem<Any>(it) }
    }


    open fun bindHolder(holder: BaseViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val layoutParams = holder.itemView.layoutParams

        val isFooter = viewType == 1

        if (isFooter) {
            // Footer rows span all columns; item rows are reset to a single column.
            setFullSpan(layoutParams, true)
        } else {
            setFullSpan(layoutParams, false)
            // The labels are handed over before the generic bind, and the subclass hook bindItem
            // runs last.
            holder.setLabelsRepository(viewModel)
            holder.bind(items[position])
            bindItem(holder, position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Subclasses never receive the footer type in createItemViewHolder.
        if (viewType == 1) {
            val binding =
                LoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlaceholderViewHolder(binding)
        }
        return createItemViewHolder(parent, viewType)
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        myRecyclerView = recyclerView
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindHolder(holder, position)
    }


    /**
     * Behaves the same as replaceItems: it clears the list, then adds through addItems.
     */
    open fun setItems(items: List<Any?>) {
        this.items.clear()
        addItems(items)
    }


    open fun replaceItems(items: List<Any?>) {
        this.items.clear()
        addItems(items)
    }


    fun setFooterVisible(visible: Boolean) {
        if (visible) {
            // The count changes at once, but once attached, the notification is deferred with post
            // and reads itemCount only when it runs. With 5 items, showing the footer inserts
            // position 5 (6 - 1), and hiding it removes position 5 (the new count).
            footerCount = 1
            if (::myRecyclerView.isInitialized) {
                myRecyclerView.post { notifyFooterInserted() }
            } else {
                notifyItemInserted(itemCount - 1)
            }
        } else {
            footerCount = 0
            if (::myRecyclerView.isInitialized) {
                myRecyclerView.post { notifyFooterRemoved() }
            } else {
                notifyItemRemoved(itemCount)
            }
        }
    }


    private fun notifyFooterInserted() {
        notifyItemInserted(itemCount - 1)
    }

    private fun notifyFooterRemoved() {
        notifyItemRemoved(itemCount)
    }
}
