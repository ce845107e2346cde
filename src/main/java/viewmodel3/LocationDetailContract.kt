package viewmodel3

/** The view that a Presenter drives; each screen's contract extends it. */
interface LocationDetailContract
