/*
 * Opens CollectionActivity and carries no extras.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import com.garlator.artbasel.newfeature.ui.collections.CollectionActivity

class CollectionsIntent(context: Context) : Intent(context, CollectionActivity::class.java)
