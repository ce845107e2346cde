/*
 * A save toggle icon for one entity. bindEntity or bindSubEntity reads the entity's saved state
 * from SavedItemsStore and draws the matching icon. Each tap then flips the local state, redraws
 * the icon, writes the new state back to the store and passes it to the caller's callback. One of
 * the bind methods must run before any tap or clickIcon call, because the click path reads
 * lateinit fields. An optional organiseIconMargin attribute moves the icon to the end of the
 * parent and gives it a margin and padding.
 */
package com.garlator.artbasel.newfeature.utils.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.OrganiseViewBinding
import com.garlator.artbasel.model.enums.ArtBaselType
import com.mch.artbasel.R
import app.ext.hide
import app.ext.show
import org.koin.core.component.KoinComponent
import app.ui.res.StyleableAttrIds
import online.braterio.teaser.SavedItemsStore

class OrganiseView(context: Context?, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet),
    KoinComponent {

    private var binding: OrganiseViewBinding
    /**
     * Set only by the bind methods; a click before binding throws
     * UninitializedPropertyAccessException here or at mArtBaselType.
     */
    private lateinit var mOrganiseViewCallback : (Boolean) -> Unit
    /**
     * A local copy of the saved state, reloaded from the store on every bind and flipped on every
     * tap.
     */
    private var selected = false
    private lateinit var mEntityId: String
    /**
     * Sent to the store only for SUB_EVENT. bindEntity resets it to null so that a reused view
     * does not keep an earlier sub-entity id.
     */
    private var subEntityId: String? = null
    private lateinit var mArtBaselType: ArtBaselType

    init {
        binding = OrganiseViewBinding.inflate(LayoutInflater.from(this.context), this, true)
        applyAttributes(context, attributeSet)
    }

    private fun applyAttributes(context: Context?, attributeSet: AttributeSet?) {
        if (context != null && attributeSet != null) {
            context.theme.obtainStyledAttributes(
                attributeSet,
                StyleableAttrIds.organiseViewAttrs,
                0, 0
            ).apply {
                // The finally block recycles the TypedArray even if the layout params cast or the
                // dimension lookups throw.
                try {
                    val iconLayoutParams =
                        binding.selectedImage.layoutParams as LayoutParams
                    // The default 0 means no margin, and the icon keeps its layout defaults.
                    val margin = getDimension(R.styleable.OrganiseView_organiseIconMargin, 0F).toInt()
                    // With a nonzero margin, for example 8px, the icon gets 8px on every side,
                    // aligns to the parent's end and gets dp_3 padding, rounded down to whole
                    // pixels.
                    if (margin != 0) {
                        iconLayoutParams.setMargins(margin, margin, margin, margin)
                        iconLayoutParams.addRule(ALIGN_PARENT_END)
                        val padding = this@OrganiseView.resources.getDimensionPixelOffset(R.dimen.dp_3)
                        binding.selectedImage.setPadding(padding, padding, padding, padding)
                        binding.selectedImage.layoutParams = iconLayoutParams
                    }
                } finally {
                    recycle()
                }
            }

        }
        // The listener is attached even when there is no context or attribute set, so the toggle
        // works without custom attributes.
        binding.selectedImage.setOnClickListener { onIconClicked(it) }
    }

    private fun onIconClicked(view: View) {
        selected = !selected
        updateIcon()
        // For SUB_EVENT the sub-entity id goes as the first argument, before the main entity id.
        // That id is null after bindEntity or when the caller passed null.
        if(mArtBaselType == ArtBaselType.SUB_EVENT){
            SavedItemsStore.setEntitySaved(subEntityId, mEntityId, selected, mArtBaselType)
        } else {
            // Sub-entity id is left at its default value
            SavedItemsStore.setEntitySaved(entityId = mEntityId, isSaved = selected, artBaselType = mArtBaselType)
        }
        // Runs after the store call and receives the new state, so the caller can react to the
        // toggle.
        mOrganiseViewCallback.invoke(selected)

    }

    private fun updateIcon() {
        if (selected) {
            binding.selectedImage.setImageResource(R.drawable.ic_circle_selected)
            show(binding.selectedView)
        } else {
            binding.selectedImage.setImageResource(R.drawable.ic_circle_unselected)
            hide(binding.selectedView)
        }
    }

    fun bindEntity(entityId: String, artBaselType: ArtBaselType, organiseViewCallback: (Boolean) -> Unit) {
        this.subEntityId = null
        this.mEntityId = entityId
        this.mArtBaselType = artBaselType
        this.mOrganiseViewCallback = organiseViewCallback
        // The lookup uses the main entity id only, even when a sub-entity is bound.
        selected = SavedItemsStore.isEntitySaved(artBaselType, this.mEntityId)
        updateIcon()
    }

    fun bindSubEntity(subEntityId: String?, entityId: String, artBaselType: ArtBaselType, organiseViewCallback: (Boolean) -> Unit) {
        this.subEntityId = subEntityId
        this.mEntityId = entityId
        this.mArtBaselType = artBaselType
        this.mOrganiseViewCallback = organiseViewCallback
        selected = SavedItemsStore.isEntitySaved(artBaselType, this.mEntityId)
        updateIcon()
    }

    /**
     * Goes through the same click listener, so the same binding preconditions apply and the state
     * is written to the store.
     */
    fun clickIcon() {
        binding.selectedImage.performClick()
    }


}
