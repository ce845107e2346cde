/*
 * Month row holder that adds nothing to BaseItemViewHolder, typed to EventMonth.
 */
package com.garlator.artbasel.adapters.viewholders;

import com.garlator.artbasel.model.java.EventMonth;

public class MonthViewHolder extends BaseItemViewHolder<EventMonth> {
}
