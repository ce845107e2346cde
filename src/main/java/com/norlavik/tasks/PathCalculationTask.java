/*
 * Computes a route between two map points as a task for an executor. computePath turns each
 * MapPoint and its Floor into a Coordinate3D in millimetres, asks the RoutingManager held by the
 * LocatorManager for a path, and copies the returned native vector into a Java list. call() only
 * delegates to it.
 */
package com.norlavik.tasks;

import com.norlavik.locator.Coordinate3D;
import com.norlavik.locator.CppVectorOfCoordinate3D;
import com.norlavik.locator.DistanceUnit;
import com.norlavik.locator.RoutingManager;
import com.norlavik.model.Floor;
import com.norlavik.model.MapPoint;
import com.norlavik.service.helpers.LocatorManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PathCalculationTask implements Callable
{
    private MapPoint from;
    
    private MapPoint to;
    
    private Floor fromFloor;
    
    private Floor toFloor;
    
    private LocatorManager routingHelper;
    
    public PathCalculationTask(
            MapPoint from,
            MapPoint to,
            Floor fromFloor,
            Floor toFloor,
            LocatorManager routingHelper)
    {
        this.from = from;
        this.to = to;
        this.fromFloor = fromFloor;
        this.toFloor = toFloor;
        this.routingHelper = routingHelper;
    }
    
    public List<Coordinate3D> computePath()
    {
        RoutingManager routingManager = routingHelper.getRoutingManager();
        // The point's x and y are used as millimetres, and the floor level becomes the third
        // coordinate, so the two ends can lie on different floors.
        Coordinate3D fromCoordinate3D = new Coordinate3D(from.getX(), from.getY(), fromFloor.getLevel(), DistanceUnit.mm);
        Coordinate3D toCoordinate3D = new Coordinate3D(to.getX(), to.getY(), toFloor.getLevel(), DistanceUnit.mm);
        
        CppVectorOfCoordinate3D cppPoints = routingManager.calculatePath(fromCoordinate3D, toCoordinate3D);
        
        List<Coordinate3D> coordinates = new ArrayList<Coordinate3D>();
        
        // The native size comes back as a long while the loop counts with an int. The copy keeps
        // the vector's order, and an empty vector gives an empty list.
        long size = cppPoints.size();
        for(int i = 0; i < size; i++)
        {
            coordinates.add(i, cppPoints.get(i));
        }
        
        return coordinates;
        
    }

    /**
     * Returns Object because the class implements the raw Callable type.
     */
    @Override
    public Object call()
    {
        
        return computePath();
    }
    
    
}
