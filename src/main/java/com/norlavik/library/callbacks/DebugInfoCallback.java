package com.norlavik.library.callbacks;

import com.norlavik.library.model.DebugInfo;

/** Receives the service's debug information. */
public interface DebugInfoCallback {
    void setDebugInfo(DebugInfo debugInfo);
}
