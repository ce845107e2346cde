package com.norlavik.library;

/** Receives the errors of the indoor positioning service. */
public interface IndoorsError {
    void onError(IndoorsException ex);
}
