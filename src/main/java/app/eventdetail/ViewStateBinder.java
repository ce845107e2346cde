/*
 * Static helper that gives an EventDetailPresenter its FavoriteRepository by assigning the
 * presenter's repository field directly.
 */
package app.eventdetail;

import app.favorites.FavoriteRepository;

public abstract class ViewStateBinder {

    public static void bindState(
            EventDetailPresenter presenter,
            FavoriteRepository repository
    ) {
        presenter.repository = repository;
    }

}
