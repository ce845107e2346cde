/*
 * Declares an empty abstract class with no fields, methods or constructors of its own.
 */
package com.norlavik.service.helpers;

public abstract class UnusedHelperBaseB {}
