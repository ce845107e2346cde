/*
 * Holds a directed link between two WayPoints with a double cost, a predefined flag and an id.
 * Equality and hashing use cost, from, to and predefined but leave out id. So two links with
 * different ids but the same endpoints, cost and flag are equal and land in the same hash bucket.
 */
package com.norlavik.model;

import java.io.Serializable;

public class WaypointLink implements Serializable {

    private static final long serialVersionUID = -6744833462118346224L;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final WaypointLink other = (WaypointLink) obj;
        // Costs are compared by their bit patterns, so NaN equals NaN while 0.0 and -0.0 differ;
        // hashCode hashes the same bits, so the two stay consistent.
        if (Double.doubleToLongBits(cost) != Double.doubleToLongBits(other.cost))
            return false;
        if (from == null) {
            if (other.from != null)
                return false;
        } else if (!from.equals(other.from))
            return false;
        if (predefined != other.predefined)
            return false;
        if (to == null) {
            if (other.to != null)
                return false;
        } else if (!to.equals(other.to))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        final long temp = Double.doubleToLongBits(cost);
        // Folds the 64-bit pattern of cost into an int by XORing its high half into its low half.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + (from == null ? 0 : from.hashCode());
        // 1231 and 1237 are the fixed values Boolean.hashCode gives for true and false.
        result = prime * result + (predefined ? 1231 : 1237);
        result = prime * result + (to == null ? 0 : to.hashCode());
        return result;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isPredefined() {
        return predefined;
    }

    public void setPredefined(Boolean predefined) {
        // A null argument is stored as false, since the backing field is a primitive boolean.
        if (predefined == null) {
            this.predefined = false;
        } else {
            this.predefined = predefined;
        }
    }

    @Override
    public String toString() {
        return "WaypointLink [from=" + from + ", to=" + to + ", cost=" + cost + ", isPredefined=" + predefined + "]";
    }

    public double getCost() {
        return cost;
    }

    public WayPoint getFrom() {
        return from;
    }

    public Long getId() {
        return id;
    }

    public WayPoint getTo() {
        return to;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setFrom(WayPoint from) {
        this.from = from;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTo(WayPoint to) {
        this.to = to;
    }

    private Long id;

    private WayPoint from;

    private WayPoint to;

    private double cost;

    private boolean predefined = false;

}
