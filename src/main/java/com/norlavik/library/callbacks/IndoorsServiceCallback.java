package com.norlavik.library.callbacks;

import com.norlavik.library.IndoorsError;

/** Told when the connection to the positioning service is ready, or that it failed. */
public interface IndoorsServiceCallback extends IndoorsError {
    void connected();
}
