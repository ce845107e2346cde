package com.garlator.artbasel.feature.content.modules

import content.ContentModule

/**
 * A content module that links to another screen when it is tapped (a tile of the home feed or of
 * a fair page), as against the ones that only show text or feed a screen's settings.
 */
abstract class LinkedModule(id: Long, moduleTypeId: Long) : ContentModule(id, moduleTypeId)
