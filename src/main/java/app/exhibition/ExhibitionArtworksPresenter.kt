/*
 * Presenter for the exhibition artworks page; its onCleared is empty.
 */
package app.exhibition

import app.presenter.DisposableViewModel

class ExhibitionArtworksPresenter : DisposableViewModel() {
    fun onCleared() {
    }
}
