package com.garlator.artbasel.collections

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.main.DrawerPosition
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.RootActivity
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.feature.ovr.artworkdetail.OVRArtworkDetailActivity
import com.garlator.artbasel.newfeature.ui.collections.CollectionActivity
import com.garlator.artbasel.newfeature.ui.collections.CollectionsTransparentActivity
import com.garlator.artbasel.newfeature.ui.collections.detail.CollectionDetailActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Collections, each from the start: the account hub's "My collection" row, a shared link, a scanned QR link. */
@RunWith(RobolectricTestRunner::class)
class CollectionJobsTest {

    private fun texts(screen: Activity) = StartExample.visibleTexts(screen.window.decorView)

    /** The account hub's "My collection" row opens the signed-in user's collections. */
    private fun myCollections(main: MainActivity): CollectionActivity {
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_ACCOUNT_AND_SETTINGS)
        StartExample.tap(main.findViewById(R.id.MyCollectionLv))
        return StartExample.follow(CollectionActivity::class.java, 3)
    }

    /** The collection sheet the screen asked for, with the result it hands back to the screen. */
    private fun sheet(caller: Activity, seconds: Int = 2): CollectionsTransparentActivity {
        val request = shadowOf(caller).nextStartedActivityForResult
        assertEquals(CollectionsTransparentActivity::class.java.name, request.intent.component?.className)
        return StartExample.open(CollectionsTransparentActivity::class.java, request.intent, seconds)
    }

    /** A sheet or dialog the collection screen shows, in its own window. */
    private fun dialog(screen: CollectionsTransparentActivity, tag: String): View =
        (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView

    private fun handBack(caller: Activity, sheet: Activity) {
        StartExample.idle(1)
        assertTrue(sheet.isFinishing)
        shadowOf(caller).receiveResult(sheet.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        StartExample.idle(2)
    }

    /** A collection created from My collections joins the list. */
    @Test
    fun aCollectionCreatedFromMyCollectionsShowsInTheList() {
        StartExample.signIn()
        val collections = myCollections(StartExample.launchMain())
        assertTrue(texts(collections).toString(), "To see in Basel" in texts(collections))

        StartExample.tap(collections.findViewById(R.id.tv_create))
        val create = sheet(collections, 1)
        dialog(create, "CreateCollectionBottomSheetFragment").findViewById<EditText>(R.id.input_two).setText("Night visits")
        StartExample.tap(dialog(create, "CreateCollectionBottomSheetFragment").findViewById(R.id.secondary_button))
        handBack(collections, create)
        assertTrue(texts(collections).toString(), texts(collections).containsAll(listOf("Night visits", "To see in Basel")))
    }

    /**
     * Another user's shared collection opens, its gallery reads as available, and
     * it is followed from its page and then shows under Following.
     */
    @Test
    fun aFollowedCollectionShowsUnderFollowing() {
        StartExample.signIn("guest@example.org", "secret-2")
        val main = StartExample.launchMain()
        StartExample.open(RootActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fair.example/collections?id=col-1")), 3)
        val detail = StartExample.follow(CollectionDetailActivity::class.java, 3)
        // The header, and the artworks tab with the collected artwork (by Mira Kell)
        assertTrue(texts(detail).toString(), texts(detail).containsAll(listOf("To see in Basel", "Mira Kell")))
        StartExample.tapText(detail.window.decorView, "Galleries  (1)")
        StartExample.idle(2)
        assertTrue(texts(detail).toString(), "Galerie Nord" in texts(detail) && "This item is no longer available" !in texts(detail))

        StartExample.tap(detail.findViewById(R.id.followBtn))
        StartExample.idle(3)
        val collections = myCollections(main)
        StartExample.tapText(collections.window.decorView, "Following")
        StartExample.idle(2)
        assertTrue(texts(collections).toString(), "To see in Basel" in texts(collections))
    }

    /** An own collection's options (the sheet lists them) delete it, and it leaves My collections. */
    @Test
    fun aCollectionDeletedFromItsOptionsLeavesMyCollections() {
        StartExample.signIn()
        val collections = myCollections(StartExample.launchMain())
        StartExample.tapText(collections.window.decorView, "Paris list")
        val detail = StartExample.follow(CollectionDetailActivity::class.java, 3)
        StartExample.tap(detail.findViewById(R.id.action_options))
        val options = sheet(detail)
        val rows = StartExample.visibleTexts(dialog(options, "ManageCollectionBottomSheetFragment"))
        assertTrue(rows.toString(), rows.containsAll(listOf("Edit collection", "Share collection", "Delete collection")))

        StartExample.tapText(dialog(options, "ManageCollectionBottomSheetFragment"), "Delete collection")
        StartExample.idle(1)
        StartExample.tap(dialog(options, "DeleteCollectionBottomSheetFragment").findViewById(R.id.positiveAction))
        handBack(detail, options)
        val again = myCollections(StartExample.launchMain())
        assertFalse(texts(again).toString(), "Paris list" in texts(again))
        assertTrue(texts(again).toString(), "To see in Basel" in texts(again))
    }

    /**
     * The artwork QR link scanned at the fair opens the artwork of its event's online show,
     * which asks to add it to the collection the link names; none has that name yet, so it is created
     * with the artwork in it.
     */
    @Test
    fun aScannedArtworkGoesIntoTheCollectionTheLinkNames() {
        StartExample.signIn()
        val main = StartExample.launchMain()
        StartExample.open(RootActivity::class.java, Intent(Intent.ACTION_VIEW,
            Uri.parse("https://www.fair.example/catalog/artworks/404?action=addToCollection&collectionName=Fair%20finds")), 3)
        val artwork = StartExample.follow(OVRArtworkDetailActivity::class.java, 3)
        val ask = sheet(artwork)
        StartExample.tap(dialog(ask, "AddToCollectionBottomSheetFragment").findViewById(R.id.positiveAction))
        StartExample.idle(3)
        StartExample.tap(dialog(ask, "CollectionPopupBottomSheetFragment").findViewById(R.id.btn_save))
        handBack(artwork, ask)

        val collections = myCollections(main)
        StartExample.tapText(collections.window.decorView, "Fair finds")
        val detail = StartExample.follow(CollectionDetailActivity::class.java, 3)
        assertTrue(texts(detail).toString(), texts(detail).any { "Red Harbour" in it })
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
