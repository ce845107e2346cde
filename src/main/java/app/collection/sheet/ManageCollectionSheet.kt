package app.collection.sheet

import android.os.Bundle
import android.view.View
import app.ext.argumentsOf
import app.fragments.BaseBottomSheetDialogFragment
import app.fragments.CollectionActionListener
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.binding.RecyclerListBinding
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import collections.ui.CollectionMenuAdapter as CollectionOptionsAdapter
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

/**
 *The fragment for showing the options for edit, share, delete, organise and unsubscribe of the collection
 */
class ManageCollectionSheet : BaseBottomSheetDialogFragment(), View.OnClickListener
{
    /**
     * Instance of current view model
     */
    private val viewModel: LabelsViewModel by viewModel()
    /**
     * The collection bundle object passed to this fragment
     */
    private lateinit var collectionBundle:CollectionBundle
    /**
     * The listener to our event success and failure
     */
    private var bottomSheetCallback: CollectionActionListener? = null
    /**
     * Set the parent listener
     * @param bottomSheetCallback the parent listener
     */
    fun setBottomSheetCallback(bottomSheetCallback: CollectionActionListener) {
        // Until this is set, dismiss and option actions are dropped without notice.
        this.bottomSheetCallback = bottomSheetCallback
    }
    /**
     * The binding of the sheet layout
     */
   lateinit var mBinding:RecyclerListBinding
   override fun getLayoutId(): Int {
        return R.layout.fragment_manage_collection_bottom_sheet
    }
    /**
     * Sets up all the views. Also fetches all the bundle values for element and action navigation
     */
    override fun setupViews() {
        // This must run first, because collectionBundle is lateinit and everything below reads it.
        collectionBundle=Parcels.unwrap(argumentsOf(this).getParcelable("EXTRA_COLLECTION_BUNDLE"))
        mBinding = getBinding() as RecyclerListBinding
        // Labels may load after the view is built. The observer rebinds the title when they
        // arrive, and the direct call below binds whatever labels are already cached.
        viewModel.liveData.observe(viewLifecycleOwner) { bindOptionsButton() }
        viewModel.loadLabel(LabelScreen.APP_COLLECTIONS)
        bindOptionsButton()
        // This sheet is handed in as the click listener, so option taps reach onClick here.
        val adapter =
            CollectionOptionsAdapter(
                context,this,
                collectionBundle.isOrganiseModeEnabled
            )
        mBinding.recyclerView.adapter=adapter
        // A null options array leaves the list empty.
        collectionBundle.arrayOfCollectionOptions?.let {
            adapter.replaceItems(it)
        }

    }

    /**
     * Binds the options title and the dismiss button
     */
    private fun bindOptionsButton() {
        val binding = mBinding
        binding.titleText.text= viewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,"optionsLabel")
        // Each rebind replaces the listener rather than adding another one.
        binding.iconImage.setOnClickListener {
            onDismissClicked(it)
        }
    }

    /**
     * triggers on dismiss button clicked
     * @param view the reference View
     */
    private fun onDismissClicked(view: View) {
        dismiss()
        // The dismiss is reported without a bundle.
        bottomSheetCallback?.onCollectionModeChanged(CollectionMode.DISMISS)
    }

    /**
     * Handles clicks on the collection options
     * @param view the parent view from where the click begins
     */
    override fun onClick(view: View?) {
        view?.let {
            // The option is found from the adapter position of the tapped child view.
            val position=mBinding.recyclerView.getChildAdapterPosition(view)
            val currentItem=(mBinding.recyclerView.adapter as CollectionOptionsAdapter).getItem<Int>(position)
            if (currentItem == null || context == null) {
                //Do nothing
            } else {
                // Option codes map 1 to edit, 2 to share, 3 to delete, 4 to organise and 5 to
                // unsubscribe. Any other code is ignored.
                val collectionMode = when (currentItem) {
                    1 -> {
                        CollectionMode.EDIT_MODE
                    }
                    2 -> {
                        CollectionMode.SHARE_MODE
                    }
                    3 -> {
                        CollectionMode.DELETE_COLLECTION_MODE
                    }
                    4 -> {
                        // Organise is offered only when it is not already on; otherwise the tap
                        // does nothing.
                        if(!collectionBundle.isOrganiseModeEnabled)
                        {
                            CollectionMode.ORGANISE_MODE
                        }
                        else
                        {
                            null
                        }
                    }
                    5 -> {
                        CollectionMode.UNSUBSCRIBE_POPUP_MODE
                    }
                    else -> {
                        null
                    }
                }
                if (collectionMode != null) {
                    // The sheet closes before the listener runs. The chosen mode is written into
                    // the shared bundle so the listener receives it with the bundle.
                    dismiss()
                    collectionBundle.collectionMode =collectionMode
                    bottomSheetCallback?.onCollectionModeChanged(collectionMode,collectionBundle)
                }
            }
        }
    }

    /**
     * Creates the fragment object and sets the arguments
     */
    companion object
    {
        fun newInstance(collectionBundle: CollectionBundle): ManageCollectionSheet {
            val fragment = ManageCollectionSheet()
            val args = Bundle()
            args.putParcelable("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle))
            fragment.arguments = args
            return fragment
        }
    }
}
