package com.norlavik.model;

import java.io.Serializable;

/** A named value attached to a building. */
public class BuildingMetadata extends AbstractMetadata implements Serializable {
    private static final long serialVersionUID = 1L;
}
