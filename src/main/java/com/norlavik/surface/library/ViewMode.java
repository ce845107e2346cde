package com.norlavik.surface.library;

/** Display modes of the map surface; see IndoorsSurfaceFragment.setViewMode. */
public enum ViewMode {
    DEFAULT,
    DEBUG,
    HIDE_USER_POSITION,
    HIGHLIGHT_ALL_ZONES,
    HIGHLIGHT_CURRENT_ZONE,
    LOCK_ON_ME,
    OVERVIEW
}
