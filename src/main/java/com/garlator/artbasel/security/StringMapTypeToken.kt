/*
 * Gson type token that keeps the Map<String, String> generic type available at runtime.
 */
package com.garlator.artbasel.security

import com.google.gson.reflect.TypeToken

internal class StringMapTypeToken : TypeToken<Map<String, String>>()
