/*
 * Hosts the recommendation editor screen. It inflates a generic layout and reads the request
 * intent. The toolbar is titled as a new or an edit form depending on whether the intent carries
 * an existing recommendation. On first creation it adds AddRecommendationFragment with the city
 * and that recommendation, which is null for a new one. As LoadingView it shows or hides an inline
 * error text, and it restores the status bar when the error is hidden.
 */
package com.garlator.artbasel.newfeature.ui.recommendation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import app.base.BaseToolbarActivity
import app.binding.GenericActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ext.hide
import app.ext.show
import app.labels2.LabelsViewModel
import app.loading.LoadingView
import app.recommendation.add.AddRecommendationFragment
import com.garlator.artbasel.intents.AddEditRecommendationIntent
import com.mch.artbasel.R
import localization.AccessibilityStrings

class AddRecommendationActivity : BaseToolbarActivity(), LoadingView {
    private val viewModel by viewModel<LabelsViewModel>()
    private lateinit var mBinding: GenericActivityBinding

    override fun showError(message: String) {
        mBinding.errorTextView.textView.text = message
        val view = mBinding.errorTextView.root
        view.show()
    }

    fun styleToolbar() {
        mBinding.toolbar.setTitleTextColor(Color.BLACK)
        // mutate() gives this drawable its own state, so the color filter does not spill onto
        // other views sharing the same background or icon.
        mBinding.toolbar.background.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.LIGHTEN)
        val navIconColors = mBinding.toolbar.navigationIcon?.mutate()
        navIconColors?.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
    }

    override fun getSnackbarAnchorView(): FrameLayout = mBinding.layoutFragmentContainer

    override fun hideError() {
        val view = mBinding.errorTextView.root
        view.hide()
        // On API 30 and later the status bar is revealed through the insets controller; older
        // versions clear the fullscreen flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = GenericActivityBinding.inflate(layoutInflater)
        val contentView = mBinding.root
        setContentView(contentView)
        val intent = intent
        val requestData = AddEditRecommendationIntent(intent)
        val recommendation = requestData.getRecommendation()
        val title: String
        val contentDescription: String?
        if (recommendation == null) {
            contentDescription = AccessibilityStrings.instance.getLabel("newRecommendationVoiceOverTitle")
            title = viewModel.labels.getLabel("newRecommedationLabel")
        } else {
            contentDescription = ""
            title = viewModel.labels.getLabel("editRecommendationLabel")
        }
        setTitle(title)
        setToolbarChildContentDescription(title, contentDescription)
        // Skipped on recreation, since the fragment manager restores the fragment already added;
        // if the intent has no city, onCreate returns here and no fragment is added.
        if (savedInstanceState == null) {
            val city = requestData.getCity() ?: return
            supportFragmentManager.beginTransaction()
                .add(R.id.layout_fragment_container, AddRecommendationFragment.create(city, recommendation))
                .commit()
        }
    }

}
