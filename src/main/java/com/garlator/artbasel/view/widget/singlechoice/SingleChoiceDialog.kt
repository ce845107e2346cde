/*
 * A dialog fragment that shows a titled list of JSearch options, with one row highlighted and a
 * cancel button. Builder puts the title, items and starting selection into the fragment's
 * arguments bundle and stores the pick callback as a plain field; onViewCreated reads them back
 * into a ChoiceAdapter. Tapping a row reports its adapter position, moves the highlight, and
 * dismisses the dialog 300 ms later through a main-looper handler that onDestroyView clears. When
 * the starting selection is 5 or more, a delayed smooth scroll brings that row to the top of the
 * list.
 */
package com.garlator.artbasel.view.widget.singlechoice

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListPopupDialogBinding
import com.garlator.artbasel.json.model.JSearch
import com.mch.artbasel.R
import app.ext.argumentsOf
import app.ext.getColorCompat
import app.ext.getDrawableCompat
import app.ext.inflateView
import app.labels2.LabelsViewModel
import app.scope.ViewModelStoreHolder
import app.di.viewmodel.getViewModel

class SingleChoiceDialog : DialogFragment() {

    private lateinit var mBinding: ListPopupDialogBinding
    private lateinit var adapter: ChoiceAdapter
    private lateinit var smoothScroller: LinearSmoothScroller

    /**
     * Resolved on first access with no locking; only read in onViewCreated to fetch the
     * cancel-button label.
     */
    private val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, LabelsViewModel::class, null)
    }

    /**
     * Set only by Builder.setItems and kept outside the arguments bundle; it receives the tapped
     * row's adapter position.
     */
    private var callback: ((value: Int) -> Unit)? = null

    /** Carries the delayed dismiss after a pick; its message is removed with the view. */
    private val dismissHandler = Handler(Looper.getMainLooper())

    /**
     * Returns a plain Dialog with the AppCompat min-width dialog theme; its content comes from
     * onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_MinWidth)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = ListPopupDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt gives 0 when the key is missing, so the first row is highlighted by default.
        val selection = argumentsOf(this).getInt("arg-selection")
        smoothScroller = SnapToStartSmoothScroller(context)


        mBinding.title.text = argumentsOf(this).getString("arg-title")
        mBinding.negativeButton.text = viewModel.labelsRepository.getLabel("alertCancelDialogLabel")
        mBinding.negativeButton.setOnClickListener { onCancelClick() }

        // With no items argument the adapter gets an empty list and shows zero rows.
        adapter = ChoiceAdapter(argumentsOf(this).getParcelableArrayList("arg-items") ?: arrayListOf())
        adapter.selectedPosition = selection
        // Order: report the pick, move the highlight, then dismiss after 300 ms so the new
        // highlight shows briefly before closing; the app may have gone to the background by then,
        // so the dismiss allows state loss.
        adapter.listener = { selection ->
            callback?.invoke(selection)

            adapter.selectedPosition = selection
            adapter.notifyDataSetChanged()

            dismissHandler.postDelayed({ dismissAllowingStateLoss() }, 300)
        }

        mBinding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SingleChoiceDialog.adapter
        }

        // Only index 5 or later triggers the scroll; for example, selection 7 snaps row 7 to the
        // top 300 ms after view creation, while selection 3 leaves the list at its start.
        if (selection >= 5) {
            scheduleScroll(selection)
        }
    }

    override fun onDestroyView() {
        dismissHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun onCancelClick() {
        dismiss()
    }

    /**
     * Posts on a new handler bound to the current thread's looper and returns without scrolling if
     * that thread has none.
     */
    private fun scheduleScroll(selection: Int) {
        Handler(Looper.myLooper() ?: return)
            .postDelayed({ scrollToPosition(selection) }, 300)
    }

    /**
     * The one SnapToStartSmoothScroller is retargeted on each call; nothing starts if the list has
     * no layout manager.
     */
    private fun scrollToPosition(selection: Int) {
        smoothScroller.targetPosition = selection
        mBinding.list.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Each setter reuses the fragment's existing bundle, so setTitle and setItems can be called in
     * either order without losing each other's keys.
     */
    class Builder {
        private val fragment = SingleChoiceDialog()

        fun setTitle(title: String): Builder {
            val args = (fragment.arguments ?: Bundle()).apply {
                putString("arg-title", title)
            }
            fragment.arguments = args

            return this
        }

        /**
         * Items are copied into a new ArrayList because putParcelableArrayList takes an ArrayList;
         * selection is stored with no range check.
         */
        fun setItems(
            items: List<JSearch>,
            selection: Int,
            listener: ((value: Int) -> Unit)?,
        ): Builder {
            val args = (fragment.arguments ?: Bundle()).apply {
                val list = ArrayList<JSearch>()
                list.addAll(items)

                putParcelableArrayList("arg-items", list)
                putInt("arg-selection", selection)
            }

            fragment.arguments = args
            fragment.callback = listener

            return this
        }

        fun build(): SingleChoiceDialog {
            return fragment
        }
    }

    /**
     * selectedPosition decides which row is highlighted on bind, and the same listener is handed
     * to every holder.
     */
    private class ChoiceAdapter(private val items: ArrayList<JSearch>) :
        RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder>() {
        /**
         * Changing this does not redraw rows by itself; the pick listener calls
         * notifyDataSetChanged after setting it.
         */
        var selectedPosition = 0
        var listener: ((value: Int) -> Unit)? = null

        override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
            bindItem(holder, position)
        }

        fun bindItem(holder: ChoiceViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item, selectedPosition == position, listener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ChoiceViewHolder(parent.inflateView(R.layout.list_item_single_choice))

        override fun getItemCount() = items.size

        class ChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val label: TextView = itemView.findViewById(R.id.text)

            fun bind(
                     filterOption: JSearch,
                    isSelected: Boolean,
                     listener: ((value: Int) -> Unit)?,
            ) {
                label.text = filterOption.name
                // With a null listener the label gets no click handler here.
                listener?.let { l ->
                    label.setOnClickListener {
                        onItemClick(l)
                    }
                }

                // A selected row gets a grey fill with black text; any other row gets the
                // selectable background with grey text.
                if (isSelected) {
                    label.background = ColorDrawable(label.context.getColorCompat(R.color.ab_grey_4))
                    label.setTextColor(label.context.getColorCompat(R.color.MCH_Black))
                } else if (!isSelected) {
                    label.background = label.context.getDrawableCompat(R.drawable.selectable_item_background)
                    label.setTextColor(label.context.getColorCompat(R.color.MCH_Grey_500))
                }

            }

            /**
             * adapterPosition is read when the click happens, so the index reported is the row's
             * position at that moment rather than at bind time.
             */
            fun onItemClick(listener: (value: Int) -> Unit) {
                listener.invoke(adapterPosition)
            }
        }
    }

}
