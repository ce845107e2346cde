/*
 * Lets the user pick a language from the locale list passed in the intent bundle. onCreate adds
 * one radio button and a divider for each enabled locale. Each button is tagged with its locale
 * code, and the one matching the user's current locale, converted with AuthHelper.toLanguageTag,
 * is checked. onBackPressed reads the tag of the checked button and converts it with
 * AuthHelper.toLocaleCode. Only when the result differs from the stored locale does it save it
 * through userService and set RESULT_OK before finishing. The tag therefore carries the value that
 * leaves the screen.
 */
package com.garlator.artbasel.newfeature.ui.language

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import analytics.AnalyticsTracker2
import app.base.BaseToolbarActivity
import app.binding.LanguageSelectionBinding
import com.garlator.artbasel.feature.user.model.Locales
import com.mch.artbasel.R
import app.di.viewmodel.getViewModel
import org.parceler.Parcels
import app.scope.ViewModelStoreHolder
import app.labels2.LabelsViewModel
import app.widgets.AndroidUtils
import app.widgets.AuthHelper

class LanguageSelectionActivity : BaseToolbarActivity() {

    private lateinit var mBinding: LanguageSelectionBinding
    private val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, LabelsViewModel::class, null)
    }
    private fun getAppViewModel(): LabelsViewModel = viewModel

    override fun getSnackbarAnchorView(): View = mBinding.root

    override fun onBackPressed() {
        // Read again on back press and compared in the toLocaleCode form, not the toLanguageTag
        // form used to pick the initial button.
        val initialLocaleKey = getAppViewModel().userService.getLocale()

        // With none checked the id is -1 and findViewById returns null, so nothing is saved and
        // the screen just finishes.
        val selectedLocaleKey = findViewById<RadioButton>(mBinding.languageRadioGroup.checkedRadioButtonId)?.tag?.toString()
            ?: run { finish(); return }
        val selectedLocale = AuthHelper.toLocaleCode(selectedLocaleKey)

        // When the choice matches the stored locale, nothing is saved and the result code stays at
        // its default.
        if (initialLocaleKey != selectedLocale) {
            getAppViewModel().userService.setLocale(selectedLocale)
            setResult(RESULT_OK)
        }

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = LanguageSelectionBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        title = getAppViewModel().getLabelsRepository().getCommonLabel("languagePrefLabel")

        // The list is read from "api_locales_list" inside the "EXTRA_BUNDLE" extra; the null check
        // below leaves the group empty when no list comes back.
        val languages = Parcels.unwrap<List<Locales>>(intent.getBundleExtra("EXTRA_BUNDLE")?.getParcelable<Parcelable>("api_locales_list"))
        // Clears any buttons declared in the layout, so only the generated ones remain.
        mBinding.languageRadioGroup.removeAllViews()

        val initialLocaleKey = getAppViewModel().userService.getLocale()
        val initialSelection = AuthHelper.toLanguageTag(initialLocaleKey)

        if (languages != null) {
            for (i in languages.indices) {
                // The `== true` check skips locales whose enabled flag is null or false.
                if (languages[i].enabled == true) {
                    val radioButtonsView = LayoutInflater.from(mBinding.languageRadioGroup.context)
                    val radioButtonView = radioButtonsView.inflate(R.layout.radio_button_language_selection, mBinding.languageRadioGroup, false)
                    // The `!!` throws if the inflated layout has no radioButtonLabel view.
                    val radioButton = radioButtonView.findViewById<RadioButton>(R.id.radioButtonLabel)!!

                    val divider = View(this)
                    val dividerHeight = AndroidUtils.dpToPx(mBinding.languageRadioGroup.context, 1f)
                    val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dividerHeight
                    )
                    divider.setBackgroundColor(resources.getColor(R.color.MCH_Grey_100))
                    layoutParams.leftMargin = mBinding.languageRadioGroup.context.resources.getDimensionPixelSize(R.dimen.margin_16dp)
                    layoutParams.rightMargin = mBinding.languageRadioGroup.context.resources.getDimensionPixelSize(R.dimen.margin_16dp)
                    divider.layoutParams = layoutParams

                    radioButton.text = languages[i].friendlyName
                    // Each button gets a fresh id so the RadioGroup can track which one is
                    // checked, and findViewById in onBackPressed can find it.
                    radioButton.id = View.generateViewId()
                    radioButton.tag = languages[i].localeCode
                    if (initialSelection == languages[i].localeCode) {
                        // The button is checked before addView, so the RadioGroup records it as
                        // its checked id when it is added.
                        radioButton.isChecked = true
                    }
                    mBinding.languageRadioGroup.addView(radioButton)
                    // A divider follows every button, including the last one.
                    mBinding.languageRadioGroup.addView(divider)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackProfileAboutScreen(this)
    }
}
