package com.garlator.artbasel

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup
import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterOption
import com.garlator.artbasel.view.widget.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The hand-written Parceler classes, through a Bundle marshalled the way fragment arguments are. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParcelRoundTripTest {

    private fun <T> roundTrip(value: T): T {
        val bundle = Bundle().apply { putParcelable("value", Parcels.wrap(value)) }
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            parcel.setDataPosition(0)
            val read = parcel.readBundle(javaClass.classLoader)!!
            return Parcels.unwrap(read.getParcelable("value"))
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun filterGroupsKeepNestedOptionsAndSharedInstances() {
        val shared = JFilterOption("Painting", "p", null)
        val groups = arrayListOf(
            JFilterGroup("medium", mutableListOf(shared, JFilterOption("Sculpture", "s", mutableListOf(shared)))),
            JFilterGroup("empty", mutableListOf())
        )

        val read = roundTrip(groups)

        assertEquals(listOf("medium", "empty"), read.map { it.name })
        val options = read[0].options
        assertEquals(listOf("p", "s"), options.map { it.id })
        assertNull(options[0].options)
        // One instance written twice in a parcel comes back as one instance.
        assertSame(options[0], options[1].options!![0])
        assertEquals(0, read[1].options.size)
    }

    @Test
    fun imageKeepsDimensAndBodyFields() {
        val image = Image("https://img.example/1.jpg", Image.Dimens(300, 400), 0x112233).apply {
            isVideo = true
            videoType = Image.VideoType.VIMEO
        }

        val read = roundTrip(image)

        assertEquals(image, read)
        assertEquals(true, read.isVideo)
        assertEquals(Image.VideoType.VIMEO, read.videoType)
        assertEquals(true, read.dimens.isVertical())
    }
}
