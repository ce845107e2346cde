package com.norlavik.model;

/** The kind of radio network a scanned signal comes from. */
public enum Networktype {
    WLAN,
    IBEACON
}
