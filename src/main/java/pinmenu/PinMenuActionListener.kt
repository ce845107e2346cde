package pinmenu

import com.garlator.artbasel.newfeature.utils.longpress.PinMenu

/**
 * Told what the user did with an open pin menu: tapped one of its PinMenu options, or closed it
 * without choosing one.
 */
interface PinMenuActionListener {
    fun onOptionSelected(pinMenu: PinMenu?) = onMenuSelected(pinMenu)

    fun onNoOptionSelected() = onDismissed()

    /** The same two events under the names the artwork recommendations implement. */
    fun onMenuSelected(menu: PinMenu?) {}

    fun onDismissed() {}
}
