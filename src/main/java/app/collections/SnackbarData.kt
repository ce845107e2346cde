/*
 * Builds and shows a Material Snackbar whose stock content is hidden and replaced by an inflated
 * notification layout. Chained with* calls on SnackbarBuilder store the title, subtitle, action,
 * duration, icon and animation settings. build() then picks an anchor view and hands it to
 * buildAndShow, which creates the Snackbar, repads it, inflates the custom layout, wires clicks,
 * styles the text and sets its margins before showing it. The lateinit snackbar field is set only
 * there, and the companion click handlers dismiss it before forwarding to the stored listeners.
 * All with* calls must precede build(), because it reads the fields once.
 */
package app.collections

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.ext.hide
import app.ext.show
import app.widgets.TypefaceCache
import com.garlator.artbasel.util.snackbar.CustomTypefaceSpan
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.mch.artbasel.R
import kotlin.math.roundToInt

/**
 * Plain value holder for the four display settings; the builder keeps its own copies of the same
 * values.
 */
data class SnackbarData(
    var title: String = "",
    var subtitle: String = "",
    var duration: Int = 5000,
    var gravity: Int = Gravity.BOTTOM
) {
    /**
     * whiteStyle picks between the white and default notification layouts, both at construction
     * and again in buildAndShow.
     */
    @SuppressLint("RestrictedApi")
    class SnackbarBuilder(mContext: Context, private val whiteStyle: Boolean = false) {
        private val inflater: LayoutInflater = LayoutInflater.from(mContext)
        private val context: Context = mContext
        private var title = ""
        private var actionTitle = ""
        private var actionListener: View.OnClickListener? = null
        private var closeListener: View.OnClickListener? = null
        private var duration = 5000
        private var subtitle = ""
        private var gravity = Gravity.BOTTOM
        private var showAction = false
        private var hideClose = false
        /**
         * Inflated once at construction against a throwaway CoordinatorLayout without attaching,
         * so no parent exists; build() only inspects its type to choose the anchor.
         */
        private val view: View = if (whiteStyle) {
            inflater.inflate(
                R.layout.snackbar_notification_layout_white,
                CoordinatorLayout(context),
                false
            )
        } else {
            inflater.inflate(
                R.layout.snackbar_notification_layout,
                CoordinatorLayout(context),
                false
            )
        }
        /**
         * Assigned only in buildAndShow; reading it in build() or in the click handlers before
         * that throws UninitializedPropertyAccessException.
         */
        private lateinit var snackbar: Snackbar
        private var frameAnimLayout: FrameAnimLayout? = null
        /**
         * Null means applyPadding falls back to 20 raw pixels at the bottom.
         */
        private var bottomPadding:Int? = null
        private var showSuccessIcon = false
        /**
         * Makes the Snackbar frame transparent and gives it 16dp sides and 20px top and bottom. It
         * then hides the stock text and action row so that only the custom view added later is
         * visible.
         */
        private fun applyPadding(layout: Snackbar.SnackbarLayout) {
            val contentLayout: SnackbarContentLayout =
                layout.getChildAt(0) as SnackbarContentLayout
            // Read before setPadding overwrites them, so the content layout keeps the frame's
            // former horizontal padding.
            val paddingLeft = layout.paddingLeft
            val paddingRight = layout.paddingRight
            layout.setBackgroundColor(Color.TRANSPARENT)
            layout.setPadding(
                context.resources.getDimension(R.dimen.dp_16).roundToInt(),
                20,
                context.resources.getDimension(R.dimen.dp_16).roundToInt(),
                bottomPadding?:20
            )
            contentLayout.setPadding(paddingLeft, 0, paddingRight, 0)
            contentLayout.hide()
        }

        private fun buildAndShow(view: View) {
            snackbar = Snackbar.make(view, title, duration)
                    val layout = snackbar.view as Snackbar.SnackbarLayout
            applyPadding(layout)
            // Inflated against the anchor's parent for layout params, so the anchor must have a
            // ViewGroup parent or the cast fails.
            val snackView = if (whiteStyle) {
                inflater.inflate(
                    R.layout.snackbar_notification_layout_white,
                    view.parent as ViewGroup,
                    false
                )
            } else {
                inflater.inflate(
                    R.layout.snackbar_notification_layout,
                    view.parent as ViewGroup,
                    false
                )
            }
            val text = snackView.findViewById<TextView>(R.id.tvMessage)!!
            // Safe cast because the layout may lack the button; the other lookups use !! and throw
            // if their view is missing.
            val actionText = snackView.findViewById<View>(R.id.tv_action_title) as? Button
            val btnClose = snackView.findViewById<AppCompatImageView>(R.id.img_close)!!
            val divider = snackView.findViewById<View>(R.id.textView9) as View
            // The icon is replaced only after withSuccessIcon(); otherwise the layout's own
            // drawable stays.
            if(showSuccessIcon) {
                snackView.findViewById<ImageView>(R.id.imgSuccess)!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        snackView.context,
                        R.drawable.snack_info_icon
                    )
                )
            }
            val container = snackView.findViewById<FrameLayout>(R.id.anim_container)!!

                // Starts each configured animation on its view inside a separately inflated
                // layout; ids that are not found are skipped. The container is revealed only when
                // an animation was supplied.
                frameAnimLayout?.let { frameAnimLayout ->
                    val inflate = LayoutInflater.from(context).inflate(frameAnimLayout.layoutRes, null)
                    frameAnimLayout.frameAnim.forEach {
                        val view = inflate.findViewById<View>(it.viewId)
                        view?.startAnimation(it.animation)
                    }
                    container.addView(inflate)
                    container.show()
                }


            actionText?.text = actionTitle
            // The builder is passed in so the companion functions can reach its snackbar and
            // listeners.
            btnClose.setOnClickListener { onCloseClick(this, it) }
            actionText?.setOnClickListener { onActionClick(this, it) }
            when {
                showAction -> {
                    actionText?.show()
                }
                else -> {
                    actionText?.hide()
                }
            }
            // The divider goes with the close button so no stray separator is left.
            if (hideClose) {
                btnClose.hide()
                divider.hide()
            }
            layout.addView(snackView)
            applyTextStyles(context, title, subtitle, text, actionText)
            val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
            // The layout gravity is the builder's gravity with the vertical centering flag added.
            params.gravity = gravity or Gravity.CENTER_VERTICAL
            val tv = TypedValue()
            // Offset below the action bar only when its height can be resolved from the theme
            var topMargin = 0
            if (context.theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
                val actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.resources.getDisplayMetrics());
                // For example, with a 56dp action bar and dp_20 at density 2: 112 + 40 gives a top
                // margin of 152 px.
                topMargin = (actionBarHeight + context.resources.getDimension(R.dimen.dp_20)).roundToInt()
            }
            // Only the top margin is set; the others are reset to zero.
            params.setMargins(0,topMargin,0,0)
            snackbar.view.layoutParams = params
            snackbar.animationMode = Snackbar.ANIMATION_MODE_SLIDE
            snackbar.show()
        }

        /**
         * Parses title and subtitle as HTML and spans each over its full length with its own
         * absolute size and typeface. It then joins them into the single message view.
         */
        private fun applyTextStyles(
            context: Context,
            title: String,
            subtitle: String,
            text: TextView,
            actionText: Button?
        ) {
            // Wrapping the parsed result in SpannableString gives a mutable copy that setSpan can
            // act on.
            val spannableTitle: Spannable = SpannableString(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT))
            val spannableContent: Spannable = SpannableString(Html.fromHtml(subtitle, Html.FROM_HTML_MODE_COMPACT))
            val typeMedium = TypefaceCache.getTitleTypeface(context.resources)
            val typeLight = TypefaceCache.getRegularTypeface(context.resources)
            spannableTitle.setSpan(
                AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.text_size_15sp)),
                0,
                spannableTitle.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableTitle.setSpan(CustomTypefaceSpan("", typeMedium), 0, spannableTitle.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            spannableContent.setSpan(
                AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.text_size_14sp)),
                0,
                spannableContent.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableContent.setSpan(
                CustomTypefaceSpan("", typeLight),
                0,
                spannableContent.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // For example, title "Saved" and subtitle "to list" show as "Saved to list", with the
            // 15sp title font followed by the 14sp body font. An empty title drops the leading
            // space.
            if (spannableTitle.isNotEmpty()) {
                // Title and subtitle are each parsed as HTML, so markup in them is rendered
                // and a literal '<' must be escaped. FROM_HTML_MODE_COMPACT needs API 24.
                text.text = TextUtils.concat(spannableTitle, " ", spannableContent)
            } else {
                text.text = TextUtils.concat(spannableContent)
            }
            // The action button shares the title typeface.
            actionText?.typeface = typeMedium
        }

        fun withSuccessIcon(): SnackbarBuilder {
            showSuccessIcon = true
            return this
        }
        fun withDuration(duration: Int): SnackbarBuilder {
            this.duration = duration
            return this
        }

        fun withHiddenClose(hide: Boolean): SnackbarBuilder {
            hideClose = hide
            return this
        }


        /**
         * Uses the constructed view as the anchor only when it is a CoordinatorLayout; otherwise
         * the context must be an Activity, and its content view is used. If no anchor is found,
         * nothing is shown and returning snackbar throws.
         */
        fun build(): Snackbar {
            SnackbarData(
                title, subtitle, duration, gravity
            )
            if (view is CoordinatorLayout) {
                buildAndShow(view)
            } else {
                val content = (this.context as Activity).findViewById<View>(android.R.id.content)
                if (content != null) {
                    buildAndShow(content)
                }
            }
            return snackbar
        }

        fun withSubtitle(subtitle: String): SnackbarBuilder {
            this.subtitle = subtitle
            return this
        }

        fun withTitle(title: String): SnackbarBuilder {
            this.title = title
            return this
        }


        /**
         * Called after the Snackbar is dismissed, from onActionClick.
         */
        fun withActionListener(viewAction: View.OnClickListener): SnackbarBuilder {
            this.actionListener = viewAction
            return this
        }

        /**
         * The title is stored even when show is false; the flag only toggles the button's
         * visibility.
         */
        fun withAction(actionTitle: String, show: Boolean): SnackbarBuilder {
            this.actionTitle = actionTitle
            this.showAction = show
            return this
        }

        fun withFrameAnimation(frameAnimLayout: FrameAnimLayout): SnackbarBuilder {
            this.frameAnimLayout = frameAnimLayout
            return this
        }

        companion object {
            /**
             * Both handlers dismiss before calling the listener, so the listener always sees the
             * Snackbar already closing.
             */
            private fun onCloseClick(builder: SnackbarBuilder, view: View) {
                builder.snackbar.dismiss()
                builder.closeListener?.onClick(view)
            }

            private fun onActionClick(builder: SnackbarBuilder, view: View) {
                builder.snackbar.dismiss()
                builder.actionListener?.onClick(view)
            }
        }
    }
}
