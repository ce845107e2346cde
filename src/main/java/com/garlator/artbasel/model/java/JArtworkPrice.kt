/*
 * Price facts for an artwork: range, visibility, sold flag and currency amounts.
 */
package com.garlator.artbasel.model.java

interface JArtworkPrice {
    val fromPrice: Double
    val toPrice: Double
    val isVisiblePrice: Boolean
    val isSold: Boolean
    val priceInUsd:Double
    val priceInSecondCurrency:Double
    val secondCurrency:String?
}
