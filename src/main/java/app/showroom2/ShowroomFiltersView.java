/*
 * View that receives the chosen filters as a raw HashMap and reports, through FilterFor, which
 * filter set it serves.
 */
package app.showroom2;

import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate;

import java.util.HashMap;

public interface ShowroomFiltersView {

    void applyFilters(HashMap hashMap);

    ShowroomFiltersDelegate.FilterFor getFilterFor();
}
