package com.garlator.artbasel.feature.content.modules.json

import je.c_2

/**
 * This is a single name/value pair, and both parts are declared as non-null Strings.
 */
class JsonModuleField(
    @c_2("key")
    val name: String,
    @c_2("value")
    val value: String
)
