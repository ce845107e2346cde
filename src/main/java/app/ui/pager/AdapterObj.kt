/*
 * Pairs a pager page's fragment with its type and editable title.
 */
package app.ui.pager

import androidx.fragment.app.Fragment
import com.garlator.artbasel.model.enums.ArtBaselType

data class AdapterObj(val fragment: Fragment, val artBaselType: ArtBaselType, var pageTitle: String)
