/*
 * Screen contract for the online catalog: it shows a list of catalog items, a loading flag or a
 * Throwable error, on top of LocationDetailContract.
 */
package app.artworks2;

import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo;

import java.util.List;

import viewmodel3.LocationDetailContract;

public interface OnlineCatalogView extends LocationDetailContract {
    void refreshArtworks();

    void setLoading(boolean loading);

    void showArtworks(List<CatalogItemInfo> list);

    void showError(Throwable error);
}
