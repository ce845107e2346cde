package app.base

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.widgets.TypefaceCache
import com.mch.artbasel.R
import io.github.inflationx.calligraphy3.CalligraphyUtils
import localization.AccessibilityStrings

/**
 * Base activity for transitioning and having a screen with a toolbar.
 */
abstract class BaseToolbarActivity : BaseActivity() {
    /**
     * Both flags default to false, so the slide transitions apply unless a subclass changes them.
     */
    private var transitionSuppressed = false
    private var transitionDisabled = false

    /**
     * True if onPause should apply the forward slide transition instead of the parent one.
     */
    private var parentTransitionEnabled = false

    /**
     * Hook for a login that happens while this screen is open; a screen that shows gated content
     * overrides it.
     */
    open fun onUserLoggedIn() {}

    /**
     * Hook for a logout that happens while this screen is open.
     */
    open fun onUserLoggedOut() {}

    /**
     * Returning false makes every setContentView overload skip setupToolbar.
     */
    protected open fun isToolbarEnabled(): Boolean {
        return true
    }

    /**
     * Applies the default navigate to parent transition.
     */
    private fun applyParentSlideTransition() {
        overridePendingTransition(
            R.anim.activity_parent_slide_in_from_left,
            R.anim.activity_slide_out_to_right
        )
    }

    private fun setToolbarBackground(color: Int) {
        toolbar?.setBackgroundColor(color)
    }

    protected open fun navigateBack() {
        onBackPressed()
    }

    /**
     * Applies the dark toolbar style to the toolbar.
     *
     *
     * Call this after `setContentView` has been called or else this has no effect.
     */
    protected fun applyDarkToolbarStyle() {
        setToolbarBackground(ContextCompat.getColor(this, R.color.MCH_Black))
        toolbar?.setTitleTextColor(ContextCompat.getColor(this, R.color.MCH_White))
        if (toolbar?.navigationIcon != null) {
            // mutate() keeps the color filter from tinting other views that share the same
            // drawable state.
            toolbar?.navigationIcon!!.mutate().setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.MCH_White
                ), PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    /**
     * Applies the light toolbar style to the toolbar.
     *
     *
     * Call this after `setContentView` has been called or else this has no effect.
     */
    protected fun applyLightToolbarStyle() {
        setToolbarBackground(ContextCompat.getColor(this, R.color.MCH_White))
        toolbar?.setTitleTextColor(ContextCompat.getColor(this, R.color.MCH_Black))
        if (toolbar?.navigationIcon != null) {
            toolbar?.navigationIcon!!.mutate().setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.MCH_Grey_400
                ), PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    protected fun applyLightToolbarStyleWithIcon(drawable: Drawable?) {
        setToolbarBackground(ContextCompat.getColor(this, R.color.MCH_White))
        toolbar?.setTitleTextColor(ContextCompat.getColor(this, R.color.MCH_Black))
        // The icon is replaced only when the toolbar already has a navigation icon and a drawable
        // is given.
        if (toolbar?.navigationIcon != null && drawable != null) {
            toolbar?.navigationIcon = drawable
        }
    }

    /**
     * Makes the home button of the activity visible or invisible.
     *
     * @param visible if the home button should be visible, false otherwise
     */
    protected fun setHomeButtonVisible(visible: Boolean) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(visible)
        }

        // The back label is set only when the button is shown.
        if (visible && actionBar != null) {
            actionBar.setHomeActionContentDescription(
                AccessibilityStrings
                    .getLabel("backImageVoiceOverLabel")
            )
        }
    }

    /**
     * Gets the toolbar of the activity.
     */
    protected open val toolbar: Toolbar?
        get() = findViewById(R.id.toolbar)

    /**
     * The view that holds the screen's content, under the toolbar; the offline bar is anchored on
     * it. Null while a screen has none.
     */
    protected open fun getContentView(): View? = null

    override fun getSnackbarAnchorView(): View? = getContentView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // To skip this enter animation, a subclass must call setTransitionDisabled before calling
        // super.onCreate.
        if (!transitionDisabled) overridePendingTransition(
            R.anim.activity_slide_in_from_right,
            R.anim.activity_parent_slide_out_to_left
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            navigateBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        if (!transitionSuppressed) {
            // Suppressed or disabled means no override. Otherwise the parent slide plays, unless
            // the forward slide is enabled.
            if (!transitionDisabled) if (parentTransitionEnabled) {
                overridePendingTransition(
                    R.anim.activity_slide_in_from_right,
                    R.anim.activity_parent_slide_out_to_left
                )
            } else {
                applyParentSlideTransition()
            }
        }
    }

    /**
     * Sets the title of the toolbar.
     *
     *
     * This will attempt to propagate font settings.
     */
    override fun setTitle(title: CharSequence?) {
        if (title != null) {
            val font =
                TypefaceCache.getRegularTypeface(resources)
            val spanned =
                CalligraphyUtils.applyTypefaceSpan(title, font)
            // This writes to the toolbar directly and does not call super.setTitle, so the
            // activity title is left as it was.
            if (spanned != null) toolbar?.title = spanned
        }
    }

    /**
     * Hides the home button of the activity.
     */
    protected fun hideHomeButton() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        if (isToolbarEnabled()) setupToolbar()
    }

    /**
     * Sets the transition disabled value.
     *
     * @param disabled if we should disable any activity transition animations
     */
    protected fun setTransitionDisabled(disabled: Boolean) {
        transitionDisabled = disabled
    }

    /**
     * Sets the state of a boolean toggle that determines if we should not transition
     * when switching away from this activity.
     *
     * @param suppressed true to suppress the onPause transition of this activity, otherwise false
     */
    protected fun setTransitionSuppressed(suppressed: Boolean) {
        transitionSuppressed = suppressed
    }

    open fun setToolbarChildContentDescription(
        label: String = "",
        description: String = ""
    ) {
        // Only the first TextView whose text equals the label is changed. If none matches, nothing
        // happens.
        toolbar?.children?.firstOrNull {
            it is TextView && it.text.toString() == label
        }?.contentDescription = "$label \n $description"
    }

    /**
     * Gives focus to the toolbar.
     */
    fun focusToolbar() {
        toolbar?.requestFocus()
    }

    /**
     * Links the toolbar up with the activity itself.
     */
    protected fun setupToolbar() {
        // Home-as-up is always enabled here and given the voice-over back label.
        // setHomeButtonVisible and hideHomeButton can change it afterwards.
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(
                AccessibilityStrings
                    .getLabel("backImageVoiceOverLabel")
            )
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        if (isToolbarEnabled()) setupToolbar()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        if (isToolbarEnabled()) setupToolbar()
    }
}
