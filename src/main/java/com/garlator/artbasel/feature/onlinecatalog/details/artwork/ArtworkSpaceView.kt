/*
 * A custom vertical layout that shows where an artwork is placed: a show label, a sector name and
 * a hall and booth line. It starts gone and becomes visible once setShow or setSpace fills it.
 * setShowAndSector reads the first child of the placement container. So when setShow has already
 * added a TextView label with non-blank text, the sector text gets a " - " separator after it.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.artwork

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garlator.artbasel.model.java.JSector
import com.garlator.artbasel.model.java.JSpace
import app.binding.ArtworkPlaceBinding
import app.ext.firstChildOrNull
import app.ext.show
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.common.ShowPlace
import app.ui.common.TextUtils2
import app.labels2.LabelsViewModel

class ArtworkSpaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), KoinComponent {

    private val mLabelsVM: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    private val binding: ArtworkPlaceBinding = ArtworkPlaceBinding.inflate(LayoutInflater.from(getContext()), this, true)

    init {
        setOrientation(LinearLayout.VERTICAL)
        // Stays gone until one of the setters calls show().
        setVisibility(View.GONE)
    }

    fun setShow(fullName: String?) {
        // Nothing changes when createPlaceLabel yields null.
        val showView: View = ShowPlace.createPlaceLabel(context, fullName) ?: return
        val placementContainer: LinearLayout = binding.artworkPlacement
        // skip when this show is already the first placement entry
        if (placementContainer.firstChildOrNull()?.tag != fullName) {
            // The tag holds fullName, so a later call with the same name is recognised at index 0
            // and is not inserted twice.
            showView.tag = fullName
            placementContainer.addView(showView, 0)
            show()
        }
    }

    fun setShowAndSector(sector: JSector?) {
        val sectorName: String? = sector?.name
        val sectorTextView: TextView = binding.sectorText
        val optionalExhibition: TextView? = binding.artworkPlacement.firstChildOrNull() as? TextView
        val needSeparator: Boolean = optionalExhibition?.text?.isNotBlank() ?: false
        // For example, with "Show A" as the first placement child and a sector named "Feature",
        // the sector text becomes " - Feature".
        sectorTextView.text = if (needSeparator) " - $sectorName" else sectorName
    }

    private fun setBooth(space: JSpace) {
        val labels = mLabelsVM.labelsRepository
        val boothView: TextView = binding.boothText
        val textArray: MutableList<String> = ArrayList()
        val hallLabel: String = labels.getLabel("artworkHallLabel")
        // The space's own hall wins over the booth's hall name, and boothName wins over booth name
        // in the same way.
        val hall: String? = space.hall ?: space.booth?.hall?.name
        val row = TextUtils2.prefixLabelIfMissing(hallLabel, hall)
        row?.let { textArray.add(it) }
        val boothLabel: String = labels.getLabel("artworkBoothLabel")
        val boothName: String? = space.boothName ?: space.booth?.name
        TextUtils2.prefixLabelIfMissing(boothLabel, boothName)?.let { textArray.add(it) }
        // Each part is added only when prefixLabelIfMissing returns non-null, so the joined text
        // can hold the hall, the booth, both or neither.
        boothView.text = TextUtils2.joinWithSeparator(textArray)
        boothView.show()
    }

    /**
     * Unlike setShow, this always shows the view, even when no sector or booth text was produced.
     */
    fun setSpace(space: JSpace) {
        setShowAndSector(space.sector)
        setBooth(space)
        show()
    }

}
