package app.artworks2;

import java.util.List;

import mvp.BaseView;

public interface OnlineCatalogView extends BaseView {
    void refreshArtworks();

    void setLoading(boolean z10);

    /**
     * Takes a raw List, so the element type is not checked here.
     */
    void showArtworks(List list);
}
