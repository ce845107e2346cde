/*
 * Hosts a web view inside the toolbar activity and forwards the activity lifecycle to it. Resume
 * and pause follow the activity, back goes through the web history before leaving, and destroy
 * stops loading and releases the view. onCreate tracks a screen view and reads two strings from
 * the launching intent through WebViewIntent.
 */
package app.base

import analytics.AnalyticsTracker2
import android.os.Bundle
import android.view.View
import app.binding.StreamingWebviewBinding
import app.labels2.LabelsViewModel
import com.garlator.artbasel.intents.WebViewIntent
import org.koin.android.ext.android.get
import org.koin.core.component.KoinComponent

abstract class WebViewActivity2 : BaseToolbarActivity(), KoinComponent {

    // Resolved from the root scope of the activity's Koin instance on first access
    private val labelsViewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        get<LabelsViewModel>()
    }
    /**
     * Assigned in onCreate. The resume, pause, back and destroy handlers all read it, so they must
     * run only after onCreate.
     */
    private lateinit var binding: StreamingWebviewBinding

    private var url: String? = null
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker2.trackOvrVideoPlayerScreen(this)
        binding = StreamingWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val webIntent = WebViewIntent(intent)
        url = webIntent.getPageTitle()
        title = webIntent.getPageTitleContentDesc()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onBackPressed() {
        // Back steps through the page history first; the activity closes only when there is no
        // earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loading is stopped before destroy so the view is not working on a request when it is
        // released.
        binding.webView.stopLoading()
        binding.webView.destroy()
    }

    override fun getContentView(): View? {
        return null
    }
}
