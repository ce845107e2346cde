/*
 * Contract exposing a config module, accepting a header binding for room setup, and taking a room
 * position.
 */
package app.landeto;

import com.garlator.artbasel.feature.content.modules.landeto.LandeToConfigModule;

import app.binding.SpecialSectorRoomsHeaderBinding;

public interface LandeToNavigator {

    LandeToConfigModule getConfigModule();

    void setRoomConfig(SpecialSectorRoomsHeaderBinding headerBinding);

    void setRoomPosition(int position);
}
