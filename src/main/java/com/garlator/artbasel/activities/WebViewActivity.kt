/*
 * Shows one web page in a WebView, or a remote PDF in a pager, chosen from the URL in the
 * launching intent. onCreate reads the intent, sets the title from loaded labels, configures the
 * WebView and its two clients, and then setupToolbar2 runs setupWebView. That either starts a PDF
 * viewer, adds query parameters and cookies to a fair-site URL before loading it, or loads the URL
 * directly. Once the user has touched the page, link taps are resolved to intents off the main
 * thread and started, and file-input requests go to a gallery picker whose answer is given once.
 * Load failures raise a cover and a retry dialog that reports back through onButtonClick.
 */
package com.garlator.artbasel.activities

import analytics.AnalyticsTracker2
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.app.ShareCompat
import app.base.BaseToolbarActivity
import app.binding.WebViewActivityBinding
import app.deeplink.DeepLinkRouter
import app.ext.hide
import app.ext.invisible
import app.ext.isVisible
import app.ext.show
import app.ext.subscribeOnBackground
import app.fragments.ClickDialogFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.main.DrawerPosition
import app.tokenstore.TokenRepository
import app.tokenstore.TokenStoreProvider
import app.widgets.AndroidUtils
import app.widgets.AuthHelper
import app.widgets.UserAgent
import com.garlator.artbasel.intents.ArticleDetailIntent
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.WebViewIntent
import com.garlator.artbasel.security.exceptions.DecryptionException
import com.garlator.artbasel.util.SpyFrameLayout
import com.garlator.artbasel.util.UriTransformException
import com.mch.artbasel.R
import com.qingmei2.rximagepicker.core.RxImagePicker
import com.qingmei2.rximagepicker.entity.Result
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import localization.AccessibilityStrings
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Besides the page, the activity listens for dialog buttons, for the first touch on the content,
 * for a Boolean callback that reloads the page, and for PDF download events.
 */
open class WebViewActivity : BaseToolbarActivity(),
                             ClickDialogFragment.ClickListener,
                             SpyFrameLayout.TouchInterceptListener,
                             ValueCallback<Boolean>,
                             DownloadFile.Listener {

    /**
     * Puts the page's fullscreen custom view over the whole window and answers file-input requests
     * with a gallery pick.
     */
    inner class CustomWebChromeClient : WebChromeClient() {

        private var customViewCallback: CustomViewCallback? = null
        /**
         * The orientation and UI flags in effect before the custom view appeared, restored when it
         * is hidden.
         */
        private var originalOrientation: Int = 0
        private var originalSystemUiVisibility: Int = 0
        private var customView: View? = null


        /**
         * Undoes onShowCustomView: removes the view, restores the saved flags and orientation,
         * then notifies the callback and drops it.
         */
        override fun onHideCustomView() {
            // The `as` cast throws if the decor view is not a FrameLayout.
            val decor = window.decorView as FrameLayout
            decor.removeView(customView)
            customView = null
            window.decorView.systemUiVisibility = originalSystemUiVisibility
            requestedOrientation = originalOrientation
            if (customViewCallback != null) {
                customViewCallback!!.onCustomViewHidden()
            }
            customViewCallback = null
        }


        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {

            // A show request while a view is already up closes the current one and does not show
            // the new view.
            if (customView != null) {
                onHideCustomView()
                return
            }

            customView = view
            // Saved before the flags are overwritten below, so onHideCustomView can put them back.
            originalSystemUiVisibility = window.decorView.systemUiVisibility
            originalOrientation = requestedOrientation
            customViewCallback = callback

            val decor = window.decorView as FrameLayout
            decor.addView(customView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                               ViewGroup.LayoutParams.MATCH_PARENT))

            // Hides the status and navigation bars and lays content behind them; with IMMERSIVE
            // the bars come back when the user swipes.
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE                or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION       or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN            or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION              or
                    View.SYSTEM_UI_FLAG_FULLSCREEN                   or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
        }


        override fun onShowFileChooser(webView: WebView,
                                       filePathCallback: ValueCallback<Array<Uri>>,
                                       fileChooserParams: FileChooserParams): Boolean {

            // Any earlier picker is disposed, its callback is replaced, and the flag is reset so
            // the new callback gets exactly one answer.
            disposeSubscription()
            this@WebViewActivity.filePathCallback = filePathCallback
            fileChooserHandled = false

            // Whichever comes first among a result, completion or error answers the callback, and
            // deliverFileChooserResult ignores the rest. Example: a pick emits a URI, which is
            // delivered, and the completion that follows sends null, which is dropped.
            pickerSubscription =
                    RxImagePicker.create()
                                 .openGallery(this@WebViewActivity)
                                 .doOnComplete {
                                     deliverFileChooserResult(null)
                                 }
                                 .subscribe({ result: Result ->
                                                deliverFileChooserResult(arrayOf(result.uri))
                                            },
                                            {
                                                deliverFileChooserResult(null)
                                            })

            // Returning true tells the WebView that filePathCallback will be called by the app.
            return true
        }

    }


    private val viewModel: LabelsViewModel by viewModel()
    private lateinit var mBinding: WebViewActivityBinding
    /**
     * Set when an exit link reloads the page, so onPageFinished wipes the back history once and
     * then resets the flag.
     */
    private var clearHistoryOnLoad: Boolean = false
    /**
     * Page type from the intent; only "promotional_banner" changes how exit links are handled.
     */
    private var source: String = ""
    /**
     * Pending link-resolution job from openUrlAsync, disposed in onDestroy.
     */
    private var subscription: Disposable? = null
    /**
     * Starts as the intent URL; setupWebView may rewrite it with query parameters, and sharing and
     * reloads use the rewritten form.
     */
    private var url: String? = null
    private var title: String? = null
    private var fallbackTitle: String? = null
    /**
     * False after each pause until the user touches the content again; it gates link hand-off.
     */
    private var pageVisible: Boolean = false
    private var shareEnabled: Boolean = false
    private var landscape: Boolean = false

    /**
     * Ensures filePathCallback gets one answer per chooser request.
     */
    private var fileChooserHandled: Boolean = false
    private var pickerSubscription: Disposable? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Created by openPdf; it is added to the pager container only after the download succeeds.
     */
    private var pdfViewer: RemotePDFViewPager? = null
    /**
     * Last path segment of the PDF URL, given to the pager adapter as the file to show.
     */
    private var pdfFileName: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        mBinding = WebViewActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        val webViewIntent = WebViewIntent(intent)
        source = webViewIntent.getPageType()
        url = webViewIntent.getUrl()

        // Records whether the floor-plan branch matched; in that case the custom user agent is not
        // set.
        var isLabelViewSet = false
        url?.let {
            // Labels load asynchronously, and the observer sets the title on each emission. The
            // first matching branch wins, so a URL that contains both "deeplink" and "/fairapp"
            // gets the floor-plan title.
            when {
                it.contains("deeplink") || it.contains("map/webview") -> {
                    viewModel.liveData.observe(this) {
                        setTitle(viewModel.labelsRepository.loadLabel("floorPlanMainTitleLabel"))
                    }
                    viewModel.loadLabels(LabelScreen.APPS_FLOOR_PLAN)
                    isLabelViewSet = true
                }

                it.contains("/fairapp") -> {
                    viewModel.liveData.observe(this) {
                        setTitle(viewModel.labelsRepository.loadLabel("genericAppNameLabel"))
                    }
                    viewModel.loadLabels(LabelScreen.ACCESS_FOR_MOBILE)
                }
            }
        }

        title = webViewIntent.getPageTitle()
        fallbackTitle = webViewIntent.getPageTitleContentDesc()

        shareEnabled = webViewIntent.getIsShowBarMenuEnabled()
        landscape = webViewIntent.getIsScreenOrientationEnabled()
        // Only turns on sensor rotation; when false the requested orientation is left unchanged.
        if (landscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        // JavaScript, DOM storage and file access are on, and mixed content follows the WebView's
        // compatibility mode, which can allow some insecure subresources on secure pages.
        val settings = mBinding.webView.settings
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.loadsImagesAutomatically = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        if (!isLabelViewSet) setUserAgent()

        mBinding.webView.webChromeClient = CustomWebChromeClient()
        mBinding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                // Clearing at this point, after the reloaded page has finished, leaves that page
                // as the only history entry.
                mBinding.progress.visibility = View.INVISIBLE
                if (clearHistoryOnLoad) {
                    clearHistoryOnLoad = false
                    mBinding.webView.clearHistory()
                }
            }


            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                mBinding.progress.show()
                mBinding.webviewCover.hide()
            }


            override fun onReceivedError(view: WebView?,
                                         request: WebResourceRequest?,
                                         error: WebResourceError?) {

                // Only main-frame failures, or failures with no request, open the dialog, and only
                // while the progress bar is showing; failed subresources are ignored.
                if (request?.isForMainFrame != false && mBinding.progress.isVisible()) {
                    showErrorDialog()
                }
            }


            // Returning true keeps the WebView from loading the URL; returning false lets it
            // navigate in place.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                // A null URL is swallowed.
                url ?: return true

                // An exit marker closes the screen. Promotional banners are the exception: they
                // reload the original URL and then clear the history once that load finishes.
                if (url.contains("exit=true")) {
                    if (source == "promotional_banner") {
                        loadPageUrl()
                        clearHistoryOnLoad = true
                        return true
                    }
                    finish()
                    return false
                }

                // Links are only handed to the app once the user has touched the page.
                if (pageVisible.not() || url == this@WebViewActivity.url)
                    return false

                // URLs with either of these markers always load inside the WebView instead of
                // being handed out.
                if (url.contains("deployCenter"))
                    return false

                if (url.contains("signin?redirect="))
                    return false

                // Every other link is resolved to an intent and opened outside this page.
                openUrlAsync(url)
                return true
            }

        }

        // A subclass that overrides shouldSkipSetup to return true gets no toolbar title and no
        // page load here.
        if (!shouldSkipSetup()) {
            setupToolbar2()
        }

        // Fires the article-details event only when the intent carries both an article id and a
        // city id.
        withArticleDetail(ArticleEventHandler::accept)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (shareEnabled) {
            menuInflater.inflate(R.menu.menu_share, menu)
        }
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        disposeSubscription()

        // After the page has been used, a consent cookie it set is copied into the user service,
        // so the next setAuthCookies sends it back.
        url?.let { url ->
            if (url.contains("https://www.fair.example") || url.contains("https://www.fair.example")) {

                // Read the consent the page stored in its cookies:
                val cookies = CookieManager.getInstance()?.getCookie(url) ?: ""
                // A missing cookie manager or cookie string counts as no consent.
                if (cookies.contains("acceptedCookies=true"))
                    viewModel.userService.setCookieAccepted(true)

            }
        }
    }


    override fun onButtonClick(dialogId: Int, which: Int, argument: Parcelable?) {
        // Only dialog id 1 is handled. Retry must hide the cover, because showErrorDialog opens a
        // new dialog only while the cover is hidden.
        when (dialogId) {
            1 -> { // error dialog
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        mBinding.webView.reload()
                        mBinding.webviewCover.hide()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        finish()
                    }
                }
            }
        }
    }


    /**
     * A failed PDF download reuses the page error dialog.
     */
    override fun onFailure(exception: Exception?) {
        showErrorDialog()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Share sends the current URL as plain text, which may already carry the added query
        // parameters, and logs the share for article intents. While the error cover is up, any
        // other item, including the up button, closes the screen.
        return if (item.itemId == R.id.action_share) {
            ShareCompat.IntentBuilder.from(this)
                     .setText(url)
                     .setType("text/plain")
                     .startChooser()
            withArticleDetail(ArticleShareHandler::accept)
            true
        } else if (mBinding.webviewCover.isVisible()) {
            finish()
            false
        } else super.onOptionsItemSelected(item)
    }


    /**
     * With pageVisible cleared and the listener detached, a link fired after returning loads in
     * place until the user touches the page again.
     */
    override fun onPause() {
        super.onPause()
        mBinding.webView.onPause()
        pageVisible = false
        mBinding.contentView.setTouchInterceptListener(null)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first result is checked. An empty result array, as on a cancelled request,
        // leaves the chooser waiting.
        if (grantResults.size != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            // A denied permission still has to answer the WebView's file chooser.
            deliverFileChooserResult(null)
        }
    }


    /**
     * Re-attaches the touch listener removed in onPause and records the article screen view on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        mBinding.contentView.setTouchInterceptListener(this)
        mBinding.webView.onResume()
        withArticleDetail { _, _ ->
            AnalyticsTracker2.trackArticleScreen(this)
        }
    }


    /**
     * PDF download progress shows the spinner and hides any error cover.
     */
    override fun onProgressUpdate(progress: Int, total: Int) {
        mBinding.progress.show()
        mBinding.webviewCover.hide()
    }


    /**
     * Builds the adapter from the file name saved by openPdf and adds the viewer to the pager
     * container only after the download has finished.
     */
    override fun onSuccess(url: String?, destinationPath: String?) {
        mBinding.progress.invisible()
        mBinding.pdfViewPager.show()
        val pagerAdapter = PDFPagerAdapter(this@WebViewActivity, pdfFileName)
        pdfViewer?.setAdapter(pagerAdapter)
        mBinding.pdfViewPager.addView(pdfViewer)
    }


    /**
     * Called by the content layout on a touch; from then on links are handed to the app.
     */
    override fun onTouchIntercept() {
        pageVisible = true
    }


    /**
     * The page load starts in setupWebView before any title is set. The intent title is used when
     * present; otherwise the toolbar gets only the generic description, and an empty fallback
     * title leaves it without one.
     */
    protected fun setupToolbar2() {
        setupWebView()
        title?.let {
            supportActionBar?.let { actionBar ->
                actionBar.title = it
                setToolbarChildContentDescription(it,
                                                  AccessibilityStrings.getWebScreenText())
            }
        } ?: run {
            when (fallbackTitle) {
                null -> setToolbarChildContentDescription(description = AccessibilityStrings.getWebScreenText())
                else -> if (fallbackTitle!!.isNotEmpty())
                           setToolbarChildContentDescription(description = AccessibilityStrings.getWebScreenText())
            }
        }
    }


    // Pages of our own site get the in-app flag, the language and the auth cookies before they load;
    // PDFs are shown in a pager, everything else is loaded directly.
    open fun setupWebView() {
        val cookieManager = CookieManager.getInstance()
        // Cookies must be accepted before setAuthCookies writes any.
        cookieManager.setAcceptCookie(true)

        mBinding.contentView.setTouchInterceptListener(this)

        when {
            // The PDF check comes first, so a fair-site PDF link opens in the pager without query
            // parameters or cookies.
            url?.contains(".pdf") == true -> {
                openPdf(url!!)
            }

            url?.contains("https://www.fair.example") == true ||
            url?.contains("https://www.fair.example") == true -> {

                // Example: a fair page URL with no query gains isMobileWebview=true and a lang
                // code, and the result is stored back in url before loading.
                val uriBuilder = Uri.parse(url).buildUpon()
                                    .appendQueryParameter("isMobileWebview", "true")

                val pageLanguage = viewModel.userService.dropdownSelectedLanguage

                uriBuilder.appendQueryParameter("lang", AuthHelper.toLanguageCode(pageLanguage))

                url = uriBuilder.toString()
                setAuthCookies(cookieManager)
            }

            // A null URL loads nothing.
            url != null -> {
                loadPageUrl()
            }
        }
    }


    /**
     * This activity is passed as the download listener, so progress, success and failure come back
     * through onProgressUpdate, onSuccess and onFailure.
     */
    private fun openPdf(name: String) {
        // Example: "x/y/guide.pdf" gives "guide.pdf"; a name with no slash is kept whole, because
        // lastIndexOf returns -1.
        pdfFileName = name.substring(name.lastIndexOf('/') + 1)
        pdfViewer = RemotePDFViewPager(this@WebViewActivity, name, this@WebViewActivity)
    }

    /**
     * Snackbars anchor on the page content.
     */
    override fun getSnackbarAnchorView(): View {
        return mBinding.contentView
    }


    private fun setAuthCookies(cookieManager: CookieManager) {
        val app = application
        val tokenRepository = createTokenStore(app)
        // A token that cannot be decrypted is logged and treated as absent, so the page still
        // loads without it.
        val accessToken = try {
            tokenRepository.getToken()
        } catch (ex: DecryptionException) {
            Timber.d(ex, "Cannot decrypt access token")
            null
        }

        // Restores the consent cookie from the flag that onDestroy saves.
        if (viewModel.userService.isCookieAccepted()) {
            cookieManager.setCookie("https://www.fair.example", "acceptedCookies=true")
        }

        // TextUtils.isEmpty covers both a null and an empty token.
        if (!TextUtils.isEmpty(accessToken)) {
            cookieManager.setCookie("https://www.fair.example", "access_token=$accessToken")
        }

        // The load is issued only after the cookies have been set.
        loadPageUrl()
    }


    override fun onReceiveValue(value: Boolean?) {
        // Any callback value, including null, reloads the current URL on the UI thread.
        runOnUiThread { loadPageUrl() }
    }


    open fun shouldSkipSetup(): Boolean {
        return false
    }


    /**
     * Skipped for floor-plan URLs; subclasses may replace it.
     */
    open fun setUserAgent() {
        mBinding.webView.settings.userAgentString = UserAgent.userAgent
    }


    private fun createTokenStore(app: Application): TokenRepository {
        return TokenRepository(TokenStoreProvider.getStore(app))
    }


    /**
     * Fair-site URLs go through the deep-link router, and anything else becomes a plain view
     * intent. Only the last intent in the list is returned. An empty router result makes the index
     * -1 and throws, which openUrlAsync turns into opening the home screen.
     */
    private fun createIntentForUrl(url: String): Intent {
        var intents = mutableListOf<Intent>()

        if (url.contains("https://www.fair.example"))
            intents = collectIntents(intents, url)
        else if (url.contains("https://www.fair.example"))
            intents = collectIntents(intents, url)
        else
            intents.add(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

        return intents[intents.size - 1]
    }


    /**
     * On success the given list is discarded and the router's intents are returned. Only a
     * UriTransformException falls back to appending a view intent to the given list; other
     * exceptions propagate.
     */
    private fun collectIntents(intentsToStart: MutableList<Intent>, url: String): MutableList<Intent> {
        return  try {
            val deepLinkRouter = DeepLinkRouter(this)
            val uri = Uri.parse(url)
            deepLinkRouter.resolveIntents(uri).toMutableList()
        } catch (ex: UriTransformException) {
            intentsToStart.add(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            intentsToStart
        }
    }


    // Resolves the link off the main thread and opens it; on failure the home screen is shown.
    private fun openUrlAsync(url: String) {
        // Stored so onDestroy can dispose it.
        subscription =
            Observable.fromCallable { createIntentForUrl(url) }
                    .subscribeOnBackground()
                    .subscribe({ intent ->
                                   startActivity(intent)
                               },
                               {
                                   // Any failure, including one from the router, opens the home
                                   // screen.
                                   startActivity(MainScreenIntent(this, DrawerPosition.POSITION_HOME))
                               })
    }


    /**
     * Disposes only the picker job; the link job is disposed separately in onDestroy.
     */
    private fun disposeSubscription() {
        pickerSubscription?.dispose()
    }


    /**
     * Passing null tells the WebView the chooser was cancelled. The flag makes later calls do
     * nothing until the next chooser request resets it.
     */
    private fun deliverFileChooserResult(results: Array<Uri>?) {

        if (!fileChooserHandled) {
            filePathCallback?.onReceiveValue(results)
            fileChooserHandled = true
        }
    }


    private fun withArticleDetail(event: (Long, String) -> Unit) {
        val articleDetailIntent = ArticleDetailIntent(intent)
        val articleId = articleDetailIntent.getArticleId()
        // -1 marks an intent without an article; a missing city id also skips the event.
        if (articleId != -1L) {
            articleDetailIntent.getCityId()?.let { cityId ->
                event(articleId, cityId)
            }
        }
    }


    fun loadPageUrl() {
        // A null URL loads an empty string.
        mBinding.webView.loadUrl(url ?: "")
    }


    private fun showErrorDialog() {
        // The cover doubles as a guard: while it is visible, no second dialog is created.
        if (!mBinding.webviewCover.isVisible()) {

            mBinding.webviewCover.show()
            // Its buttons come back to onButtonClick: try again reloads, the other closes.
            AndroidUtils.createSpanFor(1)
                        .setContentViewId(R.id.content_view)
                        .enableActivityClickListener()
                        .setDismissOnBackPressed()
                        .build()
                        .showDialog(supportFragmentManager)
        }
    }


}
