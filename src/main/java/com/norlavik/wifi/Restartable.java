/*
 * Declares one callback, onRestart, taking no arguments and returning nothing.
 */
package com.norlavik.wifi;

public interface Restartable {
    void onRestart();
}
