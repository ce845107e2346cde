/*
 * Listener for a filter panel being opened or closed and for all filters being cleared.
 */
package app.showroom2;

public interface FilterCallback {
    void clearFilters();

    void onFilterToggled(boolean open);

    // Default implementations; both do nothing.
    abstract class FilterCallbackHelper {
        /**
         * Takes the target callback as an argument but never calls it, so onFilterToggled is not
         * forwarded.
         */
        public static void notifyFilterToggled(FilterCallback filterCallback, boolean open) {
        }

        public static void notifyFiltersCleared(FilterCallback filterCallback) {
        }
    }
}
