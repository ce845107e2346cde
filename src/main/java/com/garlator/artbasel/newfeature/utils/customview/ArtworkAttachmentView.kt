/*
 * Renders a vertical list of attachment rows for an entity fetched through the attachment view
 * model. loadAttachments stores the fullLoad flag, subscribes the shared observer to the view
 * model's live data using the hosting context as lifecycle owner, and starts the fetch. Each
 * result then flows through handleResult into showAttachments, which builds rows via
 * addAttachments. With more than two attachments, only the first two rows appear, followed by a
 * view-more button that rebuilds the list with every attachment; fullLoad presses that button at
 * once.
 */
package com.garlator.artbasel.newfeature.utils.customview

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import app.binding.LayoutAttachmentRowBinding
import app.binding.ViewMoreAttachmentBinding
import app.ext.hide
import app.ext.show
import app.labels2.LabelsViewModel
import app.resource.Resource
import app.resource.ResourceStatus
import app.widgets.AndroidUtils
import app.widgets.MissingLifecycleOwnerException
import attachments.viewmodel.AttachmentViewModel
import com.bumptech.glide.Glide
import com.garlator.artbasel.model.java.JAttachments
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ArtworkAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    LinearLayout(context, attrs),KoinComponent,LifecycleOwner {

    private val attachmentsVm by lazy(LazyThreadSafetyMode.NONE) {
        inject<AttachmentViewModel>().value
    }

    private val labelVm: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        inject<LabelsViewModel>().value
    }

    init {
        orientation = VERTICAL
    }

  /**
   * The live data emits untyped resources, so the observer casts each one to a resource holding an
   * attachment list before passing it on.
   */
  private  val attachmentsObserver = Observer<Resource<*>> {
        @Suppress("UNCHECKED_CAST")
        handleResult(it as Resource<ArrayList<JAttachments>?>)
    }

    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * Inflates one row per attachment and appends it in list order, so calling it twice without
     * clearViews duplicates the rows.
     */
    private fun addAttachments(attachmentlist: ArrayList<JAttachments>) {
        for (attachment: JAttachments in attachmentlist) {
            val attachmentRowBinding = LayoutAttachmentRowBinding.inflate(
                LayoutInflater.from(
                    context
                )
            )
            addView(attachmentRowBinding.root)
            val content = SpannableString(attachment.label)
            // Underlines the whole label, from index 0 to its length.
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            attachmentRowBinding.attachmentName.text = content
            attachmentRowBinding.root.setOnClickListener { openAttachment(attachment, it) }
            // A non-empty icon URL is loaded with Glide; a null or empty one falls back to the
            // attachment's drawable resource.
            if (!TextUtils.isEmpty(attachment.iconUrl)) {
                Glide.with(context).load(attachment.iconUrl).into(attachmentRowBinding.attachmentIcon)
            } else {
                attachmentRowBinding.attachmentIcon.setImageResource(attachment.iconRes)
            }
        }
    }

    private fun openAttachment(attachment: JAttachments, view: View) {
        AndroidUtils.openWebsite(context, Uri.parse(attachment.url))
    }


    /**
     * Set by loadAttachments and read when results arrive; it decides whether the view-more button
     * is clicked automatically.
     */
    private var fullLoad: Boolean = false

    fun loadAttachments(entityId: String, fullLoad: Boolean = false) {
        this.fullLoad = fullLoad
        // The observer is bound to the hosting context, which must be a LifecycleOwner; otherwise
        // this throws before any fetch starts.
        val lifecycleOwner = context as? LifecycleOwner
            ?: throw MissingLifecycleOwnerException()
        attachmentsVm.liveData.observe(lifecycleOwner,attachmentsObserver)
        attachmentsVm.fetchAttachments(entityId)
    }

    fun showAttachments(attachments: ArrayList<JAttachments>?) {
        if (attachments == null || attachments.isEmpty()) {
            return
        }
        val attachmentlist = ArrayList<JAttachments>()
        // Example: five attachments give rows for indexes 0 and 1 plus the button; two attachments
        // give both rows and no button.
        if (attachments.size > 2) {
            attachmentlist.add(attachments[0])
            attachmentlist.add(attachments[1])
        } else {
            attachmentlist.addAll(attachments)
        }
        addAttachments(attachmentlist)
        if (attachments.size > 2) {
            val viewMoreAttachmentBinding = ViewMoreAttachmentBinding.inflate(LayoutInflater.from(context))
            addView(viewMoreAttachmentBinding.root)
            // The button keeps its layout text unless the label lookup returns a non-empty string.
            if ((labelVm.labelsRepository.getLabel("viewMoreButtonLabel")).isNotEmpty()) {
                viewMoreAttachmentBinding.viewMoreText.text = labelVm.labelsRepository.getLabel("viewMoreButtonLabel")
            }
            viewMoreAttachmentBinding.viewMoreText.setOnClickListener {
                // Expanding removes the two rows and the button itself, then adds rows for the
                // full original list.
                clearViews()
                attachmentlist.clear()
                addAttachments(attachments)
            }
            if (fullLoad) {
                viewMoreAttachmentBinding.viewMoreText.performClick()
            }
        }
    }
    fun clearViews() {
        removeAllViews()
    }
    /**
     * Success replaces any rows from an earlier result, so repeated emissions do not stack; every
     * other state hides the whole view.
     */
    private fun handleResult(result: Resource<ArrayList<JAttachments>?>) {
        when (result.state) {
            ResourceStatus.SUCCESS -> {
                clearViews()
                showAttachments(result.data)
                show()
            }
            else -> {
                hide()
            }
        }
    }
}
