package com.norlavik.service;

/**
 * Polygon with integer vertices. contains() uses the even-odd rule, so a point is inside when an
 * odd number of edges are crossed.
 */
public class Polygon {
  public int npoints;
  /**
   * Array of the x coordinates of the vertices of this
   * <code>Polygon</code>.
   */
  public int xpoints[];
  /**
   * Array of the y coordinates of the vertices of this
   * <code>Polygon</code>.
   */
  public int ypoints[];

  /**
   * Creates an empty <code>Polygon</code>.
   */
  public Polygon() {
    // Capacity is 4 but npoints stays 0, so contains() returns false until vertices are set.
    xpoints = new int[4];
    ypoints = new int[4];
  }

    public boolean contains(int x, int y) {
        return contains((double)x, (double)y);
    }

    /**
     * Creates a 2D-Polygon with the first npoints vertices specified in the arrays xpoints and ypoints.
     * If npoints exceeds the length of either array throws an IndexOutOfBoundsException. <br>
     *
     * @throws IndexOutOfBoundsException
     * @throws NegativeArraySizeException if npoints is negative
     */
    public Polygon(int xpoints[], int ypoints[], int npoints) {
        // Both arrays are checked before any copy, so a short array fails before any field is set.
        if (npoints > xpoints.length || npoints > ypoints.length) {
            throw new IndexOutOfBoundsException("npoints > xpoints.length || npoints > ypoints.length");
        }
        if (npoints < 0) {
            throw new NegativeArraySizeException("npoints < 0");
        }
        this.npoints = npoints;

        // do defensive copying because someone could modify the array
        this.xpoints = new int[npoints];
        this.ypoints = new int[npoints];
        System.arraycopy(xpoints, 0, this.xpoints, 0, npoints);
        System.arraycopy(ypoints, 0, this.ypoints, 0, npoints);
    }


    /**
     * Tests if the specified coordinates are inside the boundary of the
     * <code>Shape</code>.
     *
     * @param x the specified X coordinate.
     * @param y the specified Y coordinate.
     * @return <code>true</code> if the specified coordinates are inside the
     * <code>Shape</code> boundary; <code>false</code> otherwise.
     */
    public boolean contains(double x, double y) {
        // Example: square (0,0),(10,0),(10,10),(0,10) with point (5,5). Only edge x=10 lies to the
        // right of the point, so hits is 1 and the point is inside.
        int hits = 0;

        // Two or fewer vertices enclose no area.
        if (npoints <= 2) {
            return false;
        }
        // Starting from the last vertex makes the first edge the closing edge back to vertex 0.
        int xlast = xpoints[npoints - 1];
        int ylast = ypoints[npoints - 1];
        int x0 = xlast;
        int y0 = ylast;
        int x1;
        int y1;
        // count crossings of a ray going left from (x, y) with the polygon edges
        for (int i = 0; i < npoints; x0 = x1, y0 = y1, i++) {
            x1 = xpoints[i];
            y1 = ypoints[i];
            // Horizontal edges never cross a horizontal ray.
            if (y1 == y0) {
                continue;
            }
            int leftx;
            if (x1 < x0) {
                if (x >= x0) {
                    continue;
                }
                leftx = x1;
            } else {
                if (x >= x1) {
                    continue;
                }
                leftx = x0;
            }
            double test1;
            double test2;
            if (y1 < y0) {
                // The y range is half-open, so a vertex shared by two edges is counted once.
                if (y < y1 || y >= y0) {
                    continue;
                }
                if (x < leftx) {
                    hits++;
                    continue;
                }
                test1 = x - x1;
                test2 = y - y1;
            } else {
                if (y < y0 || y >= y1) {
                    continue;
                }
                if (x < leftx) {
                    hits++;
                    continue;
                }
                test1 = x - x0;
                test2 = y - y0;
            }
            // Counts the edge when its x at height y lies to the right of the point.
            if (test1 < (test2 / (y0 - y1) * (x0 - x1))) {
                hits++;
            }
        }

        return ((hits & 1) != 0);
    }

}
