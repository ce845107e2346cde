package com.garlator.artbasel.collections

import android.app.Activity
import android.view.View
import app.collection.sheet.CreateCollectionSheet
import android.content.Intent
import android.net.Uri
import com.garlator.artbasel.activities.RootActivity
import app.intents.CollectionIntents
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.collections.JCollection
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.ui.collections.detail.CollectionDetailActivity
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.intents.CollectionsIntent
import com.garlator.artbasel.newfeature.ui.collections.CollectionActivity
import com.garlator.artbasel.newfeature.ui.collections.CollectionsTransparentActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 46 and 48: My collections lists the signed-in user's collections, and one created from there joins the list. */
@RunWith(RobolectricTestRunner::class)
class CollectionJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun texts(screen: Activity) = StartExample.visibleTexts(screen.window.decorView)

    @Test
    fun aCollectionCreatedFromMyCollectionsShowsInTheList() {
        StartExample.signIn()
        val collections = Robolectric.buildActivity(CollectionActivity::class.java, CollectionsIntent(app)).setup().get()
        StartExample.idle(3)
        assertTrue(texts(collections).toString(), "To see in Basel" in texts(collections))

        collections.findViewById<View>(R.id.tv_create).performClick()
        val createIntent = shadowOf(collections).nextStartedActivityForResult
        assertEquals(CollectionsTransparentActivity::class.java.name, createIntent.intent.component?.className)
        val create = Robolectric.buildActivity(CollectionsTransparentActivity::class.java, createIntent.intent).setup().get()
        StartExample.idle(1)
        val sheet = create.supportFragmentManager.findFragmentByTag("CreateCollectionBottomSheetFragment") as CreateCollectionSheet
        sheet.mBinding.inputTwo.setText("Night visits")
        sheet.mBinding.secondaryButton.performClick()
        StartExample.idle(2)
        assertTrue(create.isFinishing)

        shadowOf(collections).receiveResult(createIntent.intent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        StartExample.idle(2)
        assertTrue(texts(collections).toString(), texts(collections).containsAll(listOf("Night visits", "To see in Basel")))
    }

    /** Jobs 47, 48 and 46: another user's shared collection opens, is followed from its page and then shows under Following. */
    @Test
    fun aFollowedCollectionShowsUnderFollowing() {
        StartExample.signIn("guest@example.org", "secret-2")
        // Shared as a link: RootActivity opens home and the collection over it.
        Robolectric.buildActivity(RootActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fair.example/collections?id=col-1"))).setup()
        StartExample.idle(3)
        val detailIntent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == CollectionDetailActivity::class.java.name }
        val detail = Robolectric.buildActivity(CollectionDetailActivity::class.java, detailIntent).setup().get()
        StartExample.idle(3)
        // The header, and the artworks tab with the collected artwork (by Mira Kell)
        assertTrue(texts(detail).toString(), texts(detail).containsAll(listOf("To see in Basel", "Mira Kell")))

        detail.findViewById<View>(R.id.followBtn).performClick()
        StartExample.idle(3)

        val collections = Robolectric.buildActivity(CollectionActivity::class.java, CollectionsIntent(app)).setup().get()
        StartExample.idle(3)
        assertTrue(texts(collections).toString(), "To see in Basel" in texts(collections))
    }

    /** Job 49: an artwork saved to one of the user's collections from the save-to sheet shows in that collection. */
    @Test
    fun anArtworkSavedFromTheSheetShowsInTheCollection() {
        StartExample.signIn()
        val save = CollectionBundle(collectionMode = CollectionMode.SAVE_TO_POPUP_MODE, artBaselType = ArtBaselType.ARTWORK, commaSeparatedIds = "402")
        val host = Robolectric.buildActivity(CollectionsTransparentActivity::class.java, CollectionIntents.newTransparentIntent(app, save)).setup().get()
        StartExample.idle(3)
        val sheet = host.supportFragmentManager.findFragmentByTag("CollectionPopupBottomSheetFragment")!!.requireView()
        StartExample.tapText(sheet, "To see in Basel")
        sheet.findViewById<View>(R.id.btn_save).performClick()
        StartExample.idle(2)
        assertTrue(host.isFinishing)

        val detail = Robolectric.buildActivity(CollectionDetailActivity::class.java,
            CollectionIntents.newDetailIntent(app, CollectionBundle(JCollection("col-1")))).setup().get()
        StartExample.idle(3)
        assertTrue(texts(detail).toString(), texts(detail).containsAll(listOf("Mira Kell", "Tomas Ivo")))
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
