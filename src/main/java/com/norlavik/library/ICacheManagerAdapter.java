package com.norlavik.library;

import com.norlavik.locator.ICacheManagerListener;

/** A cache manager listener whose events all do nothing; subclasses override the ones they need. */
public abstract class ICacheManagerAdapter extends ICacheManagerListener {
}
