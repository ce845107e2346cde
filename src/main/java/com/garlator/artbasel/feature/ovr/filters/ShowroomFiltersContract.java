/*
 * Exposes the filter relay and delegate, and lets callers mark a FilterFor filter selected or
 * unselected.
 */
package com.garlator.artbasel.feature.ovr.filters;

import showroom.filter.events.FilterActionRelay;

public interface ShowroomFiltersContract {

    FilterActionRelay getFiltersView();

    ShowroomFiltersDelegate getFiltersDelegate();

    void setFilterSelected(ShowroomFiltersDelegate.FilterFor filterFor, boolean isSelected);

}
