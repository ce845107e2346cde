package com.norlavik.model;

/** A named value attached to a model object. */
public interface Metadata {
    String getName();

    String getValue();

    void setName(String name);

    void setValue(String value);
}
