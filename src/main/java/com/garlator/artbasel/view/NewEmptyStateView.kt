/*
 * A vertical, centered empty-state layout that shows a title, description and image for one of
 * several screen states, or a no-connection panel with a retry action. A Builder holds the texts,
 * image, tint, sizes, gravity and top margin, and build() creates the view tied to that builder.
 * showState writes labels from the injected LabelsViewModel into the builder, then setEnable
 * pushes the builder's layout params and content onto the view. A view made through the attribute
 * constructor has no builder, so every builder call on it is skipped and only visibility changes.
 */
package com.garlator.artbasel.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.binding.ViewEmptyStateBinding
import app.ext.hide as gone
import app.ext.show
import app.labels2.LabelsViewModel

import com.mch.artbasel.R

import org.koin.core.component.KoinComponent

class NewEmptyStateView : LinearLayout, KoinComponent {

    // lazy inject ViewModel
    private val labelsVm: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LabelsViewModel>() }

    private val binding: ViewEmptyStateBinding

    private var builder: Builder? = null

    private constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        // Inflated with attachToParent set to true, so the layout's views become children of this
        // LinearLayout.
        binding = ViewEmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    private constructor(context: Context, builder: Builder) : super(context) {

        binding = ViewEmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

        orientation = VERTICAL
        gravity = Gravity.CENTER

        // This reference is how the builder's settings, including later changes made by showState,
        // reach the view.
        this.builder = builder
    }

    /**
     * Each branch fills the builder first and then calls setEnable, which applies it, because
     * applyTo reads the builder's fields at that moment. Builder values persist between calls:
     * after PendingInvitationsState sets a 100 dp top margin, a later NoResultsState keeps that
     * margin.
     */
    fun showState(error: State2, context: Context) {
        when (error) {
            is State2.LoadingState -> {
                setEnable(false)
            }
            is State2.EmptyEventsState -> {
                // withMessage also resets the title to the generic no-content label.
                builder?.withMessage(labelsVm.labels.getLabel("emptyNoEventAndExhibitionDescLabel"))
                setEnable(true)
            }
            is State2.EmptyNoInvitationsState -> {
                builder?.withMessage(labelsVm.labels.getLabel("emptyNoInvitationsDescLabel"))

                setEnable(true)
            }
            is State2.PendingInvitationsState -> {

                // withTopMargin converts 100 dp to pixels, so at density 2.0 the stored margin is
                // 200 px.
                builder
                    ?.withTitleAndDescription(labelsVm.labels.getLabel("emptyPendingInvitationLabel"),  labelsVm.labels.getLabel("emptyPendingInvitationDescLabel"))
                    ?.withTopMargin(100f)
                setEnable(true)

            }
            is State2.AcceptedInvitationsState -> {

                builder
                    ?.withTitleAndDescription(labelsVm.labels.getLabel("emptyAcceptedInvitationLabel"),  labelsVm.labels.getLabel("emptyAcceptedInvitationDescLabel"))
                    ?.withTopMargin(100f)
                setEnable(true)

            }
            is State2.DeclinedInvitationsState -> {

                builder
                    ?.withTitleAndDescription(labelsVm.labels.getLabel("emptyDeclinedInvitationLabel"),  labelsVm.labels.getLabel("emptyDeclinedInvitationDescLabel"))
                    ?.withTopMargin(100f)
                setEnable(true)

            }
            is State2.NoResultsState -> {
                builder?.withNoResults()

                setEnable(true)
            }
            is State2.NoConnectionState -> {
                setEnable(false)
                // Must follow setEnable(false), because setEnable hides the no-connection panel at
                // its end.
                binding.noConnection.show()
            }
        }
    }

    /**
     * true shows the empty content with the builder's layout and content. false only hides it. In
     * both cases the no-connection panel ends up hidden.
     */
    fun setEnable(isEnable: Boolean) {
        if (isEnable) {
            // Both calls assign fresh FrameLayout params. When a gravity is set, the second
            // replaces the first and carries the top margin over. The parent has to accept
            // FrameLayout.LayoutParams.
            builder?.applyTopMargin(this)
            builder?.applyGravity(this)
            binding.emptyStateView.show()
            builder?.applyTo(binding.title, binding.description, binding.emptyImage)
        } else {
            binding.emptyStateView.gone()
        }
        binding.noConnection.gone()
    }

    fun setRefreshListener(listener: () -> Unit) {
        // The lambda wraps the listener so the retry action just invokes it with no arguments.
        binding.noConnection.setRetryClickListener { listener.invoke() }
    }

    /**
     * Holds the settings that applyTopMargin, applyGravity and applyTo copy onto a view. The value
     * -1 marks "not set" for tint, size, gravity and text sizes, and each apply method skips such
     * values.
     */
    class Builder(private val context : Context) : KoinComponent {
        private var title: String = ""
        private var description: String = ""
        private var imageResId: Int = R.drawable.ic_empty_state_dark
        /**
         * Used as a color resource id and applied only when above 0.
         */
        private var tintColor: Int? = -1
        /**
         * Size in dp for both width and height of the image. Values of 0 or below leave the layout
         * size alone.
         */
        private var imageSize: Int? = -1
        private var visibility: Int = View.VISIBLE
        /**
         * applyGravity acts only when this is above 0, so both -1 and Gravity.NO_GRAVITY (0) leave
         * the params from applyTopMargin in place.
         */
        private var gravity: Int = -1
        /**
         * Already in pixels, because withTopMargin converts before storing.
         */
        private var topMargin: Float = 0.0f

        // lazy inject ViewModel
        private val labelsVmLazy: Lazy<LabelsViewModel> = lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LabelsViewModel>() }
        private var titleTextSize: Float = -1f
        private var descriptionTextSize: Float = -1f

        private fun getLabelsVm() = labelsVmLazy.value

        fun applyTopMargin(view: NewEmptyStateView) {
            // Always replaces the view's params with full width and wrapped height, which discards
            // any earlier gravity.
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.topMargin = topMargin.toInt()
            }
        }

        fun applyGravity(view: NewEmptyStateView) {
            if(gravity > 0){
                view.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).also {
                    it.gravity = gravity
                    it.topMargin = topMargin.toInt()
                }
            }
        }

        fun applyTo(title: TextView, desc: TextView, emptyImage: ImageView) {
            emptyImage.setImageResource(imageResId)
            tintColor?.let{
                if(it>0)
                    // MULTIPLY blends the resolved color with the image. No branch here clears a
                    // filter set by an earlier call.
                    emptyImage.setColorFilter(
                        ContextCompat.getColor(context, it),
                        PorterDuff.Mode.MULTIPLY)
            }

            imageSize?.takeIf { it > 0 }?.let{
                // For example, 48 dp at density 3.0 gives 144 px. The image must already have
                // layout params for this to work.
                val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it.toFloat(), context.resources.displayMetrics).toInt()
                val params = emptyImage.layoutParams
                params.width = px
                params.height = px
                emptyImage.layoutParams = params
            }
            emptyImage.setVisibility(visibility);

            if(titleTextSize > 0f)
                // The float overload of setTextSize treats the value as sp.
                title.setTextSize(titleTextSize)

            if(descriptionTextSize > 0f)
                desc.setTextSize(descriptionTextSize)

            title.text = this.title
            desc.text = this.description
        }

        fun build(): NewEmptyStateView {
            // The view keeps this builder, so later with... calls on it still affect that view.
            return NewEmptyStateView(context, this)
        }

        fun withTitle(titleString: String): Builder {
            title = titleString
            return this
        }

        fun withDescription(description: String): Builder {
            // Also sets the generic no-content title, so it behaves the same as withMessage.
            this.title = getLabelsVm().labels.getLabel("emptyNoContentYetLabel")
            this.description = description
            return this
        }

        fun withDefaultTitle(): Builder {
            this.title = getLabelsVm().labels.getLabel("emptyNoContentYetLabel")
            return this
        }

        fun withMessage(message: String): Builder {
            this.title = getLabelsVm().labels.getLabel("emptyNoContentYetLabel")
            this.description = message
            return this
        }

        fun withGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun withNoResults(): Builder {
            this.title = getLabelsVm().labels.getLabel("emptyNoResultsTitleLabel")
            this.description = getLabelsVm().labels.getLabel("emptyNoResultsDescLabel")
            return this
        }

        fun withTopMargin(topMargin: Float): Builder {
            this.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topMargin, context.resources.displayMetrics)
            return this
        }

        fun withTitleAndDescription(titleString: String, description: String): Builder {
            this.title = titleString
            this.description = description
            return this
        }

    }


    /**
     * Being sealed lets the when in showState cover every subclass without an else branch.
     */
    sealed class State2 {
        object NoConnectionState : State2()
        object EmptyEventsState : State2()
        object EmptyNoInvitationsState : State2()
        object AcceptedInvitationsState : State2()
        object DeclinedInvitationsState : State2()
        object PendingInvitationsState : State2()
        object NoResultsState : State2()
        object LoadingState : State2()

    }
}
