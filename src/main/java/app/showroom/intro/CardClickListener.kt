package app.showroom.intro

/**
 * A tap on a teaser card or on its call-to-action, by the card's adapter position.
 */
interface CardClickListener {
    fun onCardClick(position: Int)
}
