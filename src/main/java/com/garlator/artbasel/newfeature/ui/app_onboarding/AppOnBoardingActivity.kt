/*
 * Shows a paged onboarding flow backed by ContentViewModel. onCreate sets the onboarding content
 * type, observes loading, error and module data, wires the buttons, and calls refresh last. When a
 * non-empty module list arrives, it fills an OnboardingPagerAdapter and binds page 0; a null or
 * empty list closes the activity. Each page change updates the arrows, the start button and the
 * "n/total" counter, then calls bindPage. bindPage shows either a resized image or a looping
 * streamed video in the shared media area.
 */
package com.garlator.artbasel.newfeature.ui.app_onboarding

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.content.ContentType
import com.garlator.artbasel.intents.MainScreenIntent
import app.binding.AppOnboardingBinding
import app.ext.hide
import app.ext.show
import app.imageloader.CloudinaryRequestBuilder
import app.onboarding2.OnboardingPagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import feature.content.viewmodel.ContentViewModel

class AppOnBoardingActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any observer or listener runs; getSnackbarAnchorView and
     * setRefreshing depend on it being set.
     */
    private lateinit var mBinding: AppOnboardingBinding

    private val viewModel by viewModel<ContentViewModel>()

    override fun getSnackbarAnchorView(): View = mBinding.root

    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            show(mBinding.progress)
        } else {
            hide(mBinding.progress)
        }
    }

    /**
     * Back navigation proceeds only while the application instance exists and is not shutting
     * down; a null instance means the press is ignored.
     */
    override fun onBackPressed() {
        ArtBaselApplication.instance?.run {
            if (!isShuttingDown) {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = AppOnboardingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Set before refresh at the end of onCreate so the fetch targets onboarding modules.
        viewModel.setContentType(ContentType.ONBOARDING.toString())
        viewModel.loading.observe(this) { setRefreshing(it) }
        viewModel.error.observe(this) { setRefreshing(false) }
        viewModel.onboardingModules.observe(this) { modules ->
            if (!modules.isNullOrEmpty()) {
                mBinding.run {
                    // The label comes from the first module's title; the button stays hidden until
                    // the last page, or appears at once when there is a single page.
                    letsStart.text = modules.firstOrNull()?.title
                    viewPager.adapter = OnboardingPagerAdapter(this@AppOnBoardingActivity, viewPager, ArrayList(modules))
                    viewPager.offscreenPageLimit = 4
                    // onPageSelected does not fire for the initial page, so the counter and media
                    // for page 0 are set here directly.
                    counterTv.text = ("1/" + modules.size)
                    bindPage(0)

                    // With one module the first page is also the last, so the last-page rule from
                    // onPageSelected is repeated here.
                    if (modules.size == 1) {
                        if (letsStart.text.isEmpty()) {
                            hide(letsStart)
                        } else {
                            show(letsStart)
                        }
                        hide(nextArrow)
                    }
                }
            } else {
                finish()
            }
        }

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mBinding.apply {
                    // Example: with 3 modules pageCount is 3. Position 2 hides the next arrow and
                    // shows the start button if its label is non-empty. Positions 0 and 1 show the
                    // next arrow and hide the start button.
                    val pageCount = viewPager.adapter?.count ?: 0
                    if (position == pageCount - 1) {
                        if (letsStart.text.isEmpty()) {
                            hide(letsStart)
                        } else {
                            show(letsStart)
                        }
                        hide(nextArrow)
                    } else {
                        show(nextArrow)
                        hide(letsStart)
                    }

                    if (position != 0) {
                        show(prevArrow)
                    } else {
                        hide(prevArrow)
                    }
                    counterTv.text = "${position + 1}/$pageCount"
                    bindPage(position)
                }
            }
        })

        mBinding.letsStart.setOnClickListener {
            startActivity(MainScreenIntent.newIntent(this))
        }

        mBinding.prevArrow.setOnClickListener {
            // The previous arrow is hidden on page 0 by onPageSelected, so this normally steps
            // back from page 1 or later.
            mBinding.viewPager.currentItem -= 1
        }

        mBinding.nextArrow.setOnClickListener {
            mBinding.viewPager.currentItem += 1
        }

        viewModel.refresh()
    }

    private fun bindPage(position: Int) {
        val screenWidth = resources.displayMetrics.widthPixels
        // The cast relies on the adapter assigned in the modules observer, which runs before any
        // bindPage call.
        val adapter = mBinding.viewPager.adapter as OnboardingPagerAdapter
        adapter.items?.get(position)?.let {
            // Any type other than "image" is handled as a video.
            if (it.type == "image") {
                CloudinaryRequestBuilder(it.url).enableAutoQuality().resize(screenWidth, -1)
                    .into(mBinding.image)
                hide(mBinding.videoViewParent)
                show(mBinding.image)
            } else {
                // Builds an .m3u8 stream address by inserting the module's videoId into a fixed
                // template.
                val videoUrl: String = String.format(
                    "http://res.cloudinary.com/your-cloud-name/video/upload/vc_h264/v1623860052/%s.m3u8",
                    it.videoId
                )
                val uri: Uri = Uri.parse(videoUrl)
                // Here `it` is the prepared MediaPlayer, not the module; looping is enabled once
                // playback is ready.
                mBinding.videoView.setOnPreparedListener { it.isLooping = true }
                mBinding.videoView.setVideoURI(uri)
                mBinding.videoView.requestFocus()
                mBinding.videoView.start()

                // The video and image share one area, and exactly one of them is visible after
                // each bind.
                show(mBinding.videoViewParent)
                hide(mBinding.image)
            }
        }
    }


}
