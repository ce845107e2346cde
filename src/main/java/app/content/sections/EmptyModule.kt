package app.content.sections

import content.ContentModule

/** What a mapper gives for a module whose fields are missing or of no known type; ContentPageMapper drops it. */
class EmptyModule : ContentModule(0L, 0L)
