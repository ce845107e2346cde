/*
 * Draws an indoor map as a stack of overlays and turns touch input into panning, flinging,
 * zooming, clicks and long clicks, all applied to one shared SurfaceState. A touch listener sees
 * each event first and times taps and long presses, reporting them as map coordinates with the
 * floor level. onTouchEvent then feeds the scale detector and, while no pinch runs, the gesture
 * detector. Each movement writes the map offset or zoom factor into SurfaceState and calls
 * updatePainter, which schedules onDraw to let the OverlayPainter paint. Animated scrolls, flings
 * and zooms run on their own threads that take turns by locking the Scroller.
 */
package com.norlavik.surface.library;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Scroller;

import com.norlavik.library.model.Zone;
import com.norlavik.shared.Coordinate;
import com.norlavik.surface.DebugOverlayPainter;
import com.norlavik.surface.OverlayPainter;
import com.norlavik.surface.RoutingPathOverlay;
import com.norlavik.surface.TileSurfacePainter;
import com.norlavik.surface.UserPositionOverlay;
import com.norlavik.surface.ZoneOverlay;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A view that shows different tile sources. Offers the basic functionality
 * for indoor maps.
 */
public final class IndoorsSurface extends View
{

    /**
     * The anonymous subclass's enclosing class is IndoorsSurface, so the logger is named after
     * this view without writing a class literal.
     */
    private static final Logger log = LoggerFactory.getLogger( new Object()
    {
    }.getClass().getEnclosingClass() );

    public interface OnSurfaceClickListener
    {
        /**
         * The coordinate comes from toCoordinate: map units derived from getMmPerPixel, plus the
         * level of the current floor.
         */
        void onClick( final Coordinate coordinate );
    }

    public interface OnSurfaceLongClickListener
    {
        void onLongClick( final Coordinate coordinate );
    }

    /**
     * Shared by scrollToPositionAnimated, the fling thread and the zoom thread; each holds this
     * object's monitor for its whole animation, so only one of them moves the map at a time.
     */
    private final Scroller scroller;
    /**
     * Holds the thread last started by scrollToPositionAnimated; the position listener checks it
     * so a recentring is not started while one is still alive.
     */
    public Thread scrollThread;

    /**
     * The {@link SurfaceState} that is associated to this view.
     */
    public final SurfaceState surfaceState;

    private GestureDetector gestureDetector;

    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Set only when a non-null callback was passed; every call to interactionCallback is guarded
     * by it.
     */
    private boolean hasUserInteractionCallback;

    private IndoorsSurfaceInteractionCallback interactionCallback;

    /**
     * Copy-on-write, so listeners can be removed while another loop is walking the list, as
     * destroySurface and the click dispatch do.
     */
    private List<OnSurfaceClickListener> clickListeners;

    private List<OnSurfaceLongClickListener> longClickListeners;

    /**
     * Storage for different possible overlays.
     */
    private OverlayPainter surfacePainter;

    /**
     * Registered as the first overlay and closed when the view leaves its window.
     */
    private final TileSurfacePainter tileStore;

    public IndoorsSurface( final Context context, final SurfaceState surfaceState,
            final SurfacePainterConfiguration painterConfiguration,
            final IndoorsSurfaceInteractionCallback interactionCallback )
    {
        // With no cache folder the tile painter is built through its two-argument constructor.
        this( context, surfaceState, painterConfiguration, interactionCallback, null );
    }

    public IndoorsSurface( final Context context, final SurfaceState surfaceState,
            final SurfacePainterConfiguration painterConfiguration,
            final IndoorsSurfaceInteractionCallback interactionCallback, File cacheFolder )
    {
        super( context );
        this.hasUserInteractionCallback = false;
        this.clickListeners = new CopyOnWriteArrayList<OnSurfaceClickListener>();
        this.longClickListeners = new CopyOnWriteArrayList<OnSurfaceLongClickListener>();
        this.scroller = new Scroller( context );

        this.surfaceState = surfaceState;

        if( interactionCallback != null )
        {
            hasUserInteractionCallback = true;
            this.interactionCallback = interactionCallback;
        }

        // register touch listener
        setOnTouchListener( new SurfaceTouchListener() );

        // this view should be touchable
        this.setClickable( true );

        surfacePainter = new OverlayPainter( this, this.surfaceState, painterConfiguration );

        if( cacheFolder != null )
        {
            tileStore = new TileSurfacePainter( this, this.surfaceState, cacheFolder );
        }
        else
        {
            tileStore = new TileSurfacePainter( this, this.surfaceState );
        }

        // The tile overlay is added first, followed by zones, the routing path, debug output and
        // the user position marker.
        surfacePainter.addOverlay( tileStore );
        surfacePainter.addOverlay( new ZoneOverlay() );
        surfacePainter.addOverlay( new RoutingPathOverlay() );
        surfacePainter.addOverlay( new DebugOverlayPainter() );
        surfacePainter.addOverlay( new UserPositionOverlay() );

        gestureDetector = new GestureDetector( context, new GestureListener() );
        scaleGestureDetector = new ScaleGestureDetector( context, new ScaleListener() );

        // Runs on every map position update. It recentres only when lockOnUserPosition is set and
        // no animated scroll thread is alive, so repeated updates do not start competing scroll
        // threads. The field is copied to a local so the null check and isAlive test refer to the
        // same thread.
        this.surfaceState.registerMapPositionListener( new SurfaceState.MapPositionListener()
        {
            @Override
            public void positionUpdate( final SurfaceState surfaceState )
            {
                if( surfaceState.lockOnUserPosition )
                {
                    final Thread currentScrollThread = scrollThread;
                    if( (currentScrollThread == null) || !currentScrollThread.isAlive() )
                    {
                        scrollToCenterOnUser();
                    }
                }
            }
        } );
        setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
    }

    /**
     * Adds a specified IndoorsSurfaceOverlay to the IndoorsSurface.
     * 
     * @param overlay
     *            Overlay to add.
     * @return True if the overlay was able to add.
     */
    public boolean addOverlay( final IndoorsSurfaceOverlay overlay )
    {
        return surfacePainter.addOverlay( overlay );
    }

    /**
     * Unregisters all click and long click listeners when the caller doesn't
     * need the surface anymore.
     * 
     */
    public void destroySurface()
    {
        // The loops walk a snapshot of each list, so removing the current listener while iterating
        // is allowed.
        for( final OnSurfaceClickListener listener : clickListeners )
        {
            removeOnSurfaceClickListener( listener );
        }
        for( final OnSurfaceLongClickListener listener : longClickListeners )
        {
            removeOnSurfaceLongClickListener( listener );
        }
    }

    /**
     * dx and dy are millimetres, turned into pixels at the current zoom and added to the current
     * offset. With 10 mm per pixel and zoom 2, dx = 100 gives 100 / 10 * 2 = 20 px.
     */
    public void moveBy( final int dx, final int dy, final boolean animated )
    {
        if( animated )
        {
            scrollToPositionAnimated( surfaceState.mapX + mmToPixels( dx ), surfaceState.mapY + mmToPixels( dy ) );
        }
        else
        {
            surfaceState.adjustMapPosition( (int) (surfaceState.mapX + mmToPixels( dx )) , (int) surfaceState.mapY + mmToPixels( dy ) );
        }
    }

    /**
     * Centres the map on (x, y) in millimetres. The pixel position is subtracted from half the
     * surface size held in SurfaceState. With surfaceWidth 800, 10 mm per pixel and zoom 1, x =
     * 1000 is 100 px, so offsetX = 400 - 100 = 300.
     */
    public void moveTo( final int x, final int y, final boolean animated )
    {
        final MapOffset off = centerOffset( mmToPixels( x ), mmToPixels( y ) );
        if( animated )
        {
            scrollToPositionAnimated( off.offsetX, off.offsetY );
        }
        else
        {
            surfaceState.adjustMapPosition( (int) off.offsetX, (int) off.offsetY );
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Requests a first draw as soon as the view is attached.
        refresh();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        try
        {
            // Releases the tile store's resources; an IOException is only printed, so detaching
            // never fails.
            tileStore.close();
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw( final Canvas canvas )
    {
        super.onDraw( canvas );
        surfacePainter.paint( canvas );
    }

    @Override
    protected void onLayout( final boolean changed, final int left, final int top, final int right, final int bottom )
    {
        super.onLayout( changed, left, top, right, bottom );

        if( surfacePainter != null )
        {
            // The painter is told the new view size in pixels on each layout pass.
            surfacePainter.resize( right - left, bottom - top );
        }
    }

    @Override
    public boolean onTouchEvent( final MotionEvent event )
    {
        // surfaceState is set once in the constructor, so this branch is taken only if a null
        // state was passed in.
        if( surfaceState == null )
        {
            return super.onTouchEvent( event );
        }
        try
        {
            // The scale detector sees every event so it can track all pointers. The gesture
            // detector is skipped while a pinch is running, so a pinch is not also read as a
            // scroll or fling.
            scaleGestureDetector.onTouchEvent( event );
            if( !scaleGestureDetector.isInProgress() )
            {
                gestureDetector.onTouchEvent( event );
            }
        }
        catch( IllegalArgumentException e )
        {
            // pointer errors raised by the gesture detectors are ignored
        }
        // The event still goes to View's default handling, which the clickable flag set in the
        // constructor relies on.
        return super.onTouchEvent( event );
    }

    /**
     * Adds a new OnSurfaceClickListener to the IndoorsSurface.
     * 
     * @param listener
     *            New listener for click events.
     */
    public void registerOnSurfaceClickListener( final OnSurfaceClickListener listener )
    {
        // A listener that is already registered is not added a second time.
        if( !clickListeners.contains( listener ) )
        {
            clickListeners.add( listener );
        }
    }

    /**
     * Adds a new OnSurfaceLongClickListener to the IndoorsSurface.
     * 
     * @param listener
     *            New listener for long click events.
     */
    public void registerOnSurfaceLongClickListener( final OnSurfaceLongClickListener listener )
    {
        if( !longClickListeners.contains( listener ) )
        {
            longClickListeners.add( listener );
        }
    }

    /**
     * Removes an OnSurfaceClickListener from the IndoorsSurface.
     * 
     * @param listener
     *            Listener that should be removed.
     */
    public void removeOnSurfaceClickListener( final OnSurfaceClickListener listener )
    {
        clickListeners.remove( listener );
    }

    /**
     * Removes an OnSurfaceLongClickListener from the IndoorsSurface.
     * 
     * @param listener
     *            Listener that should be removed.
     */
    public void removeOnSurfaceLongClickListener( final OnSurfaceLongClickListener listener )
    {
        longClickListeners.remove( listener );
    }

    /**
     * Removes the selected overlay from the IndoorsSurface.
     * 
     * @param overlay
     *            Overlay to remove.
     * @return True if overlay is removed.
     */
    public boolean removeOverlay( final IndoorsSurfaceOverlay overlay )
    {
        return surfacePainter.removeOverlay( overlay );
    }

    /**
     * Float.MAX_VALUE in either user coordinate means no position is known. Recentring also needs
     * loaded tiles, no overview mode, and the shown floor to be the one the library last selected.
     */
    public void scrollToCenterOnUser()
    {
        if( surfaceState.userPositionX != Float.MAX_VALUE
                && surfaceState.userPositionY != Float.MAX_VALUE )
        {
            if( surfaceState.currentTiles != null
                    && !surfaceState.overviewMode
                    && surfaceState.lastFloorLevelSelectedByLibrary == surfaceState.currentFloor.getLevel() )
            {
                // The user's screen position is millimetres divided by (mmPerPixel / zoom), plus
                // the map offset. With 5000 mm, 10 mm/px, zoom 2 and mapX -200, that is 5000 / 5 -
                // 200 = 800. On a 1080 px wide view, 540 - 800 = -260, so the target mapX is -460,
                // and 1000 - 460 puts the user at 540.
                final float userPositionXOnSurface = (float) ((surfaceState.userPositionX / (surfaceState.currentTiles
                        .getMmPerPixel() / surfaceState.mapZoomFactor)) + surfaceState.getMapX());
                final float userPositionYOnSurface = (float) ((surfaceState.userPositionY / (surfaceState.currentTiles
                        .getMmPerPixel() / surfaceState.mapZoomFactor)) + surfaceState.getMapY());
                final float userPositionXOnViewCenter = (getWidth() / 2 - userPositionXOnSurface);
                final float userPositionYOnViewCenter = (getHeight() / 2 - userPositionYOnSurface);

                scrollToPositionAnimated(
                        surfaceState.getMapX() + userPositionXOnViewCenter,
                        surfaceState.getMapY() + userPositionYOnViewCenter );
            }
        }
    }

    public void scrollToPositionAnimated( final float x, final float y )
    {
        // The start point is read before the running scroll is stopped, so the new animation
        // begins where the map is now.
        final int startX = (int) surfaceState.getMapX();
        final int startY = (int) surfaceState.getMapY();

        if( scroller != null )
        {
            // Ending the running scroll makes computeScrollOffset return false in the thread that
            // holds the scroller, so that thread leaves its loop and frees the monitor for the new
            // one.
            scroller.forceFinished( true );
        }

        scrollThread = new Thread( "SurfaceScrollThread" )
        {
            @Override
            public void run()
            {
                synchronized( scroller )
                {

                    // The distance is rounded to whole pixels and covered in 200 ms.
                    scroller.startScroll( startX, startY, (int) (x - startX), (int) (y - startY), 200 );

                    // Each frame writes the interpolated offset, pulls the map back inside its
                    // bounds if it left them on either axis, and requests a redraw. An interrupt
                    // ends the animation and keeps the interrupt flag set.
                    while( scroller.computeScrollOffset() )
                    {
                        surfaceState.setMapXY( scroller.getCurrX(), scroller.getCurrY() );
                        if( surfaceState.isOutOfBoundariesX() )
                        {
                            surfaceState.adjustMapPosition();
                        }
                        if( surfaceState.isOutOfBoundariesY() )
                        {
                            surfaceState.adjustMapPosition();
                        }
                        updatePainter();
                        try
                        {
                            sleep( 0 );
                        }
                        catch( InterruptedException e )
                        {
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                }
            }
        };
        scrollThread.start();
    }

    public void scrollToZone( final Zone zone )
    {
        // autoSelect is cleared and the zone's floor is selected before the zone centre is
        // computed, so the centre uses the state of that floor.
        surfaceState.autoSelect = false;
        surfaceState.setFloor( surfaceState.building.getFloorById( zone.getFloorId() ) );

        // The view centre minus the zone centre is the shift that puts the zone in the middle of
        // the view.
        final Point middleOfZone = zoneCenter( zone );
        final float middleOfZoneXOnViewCenter = (getWidth() / 2 - middleOfZone.x);
        final float middleOfZoneYOnViewCenter = (getHeight() / 2 - middleOfZone.y);

        scrollToPositionAnimated( surfaceState.getMapX() + middleOfZoneXOnViewCenter,
                surfaceState.getMapY() + middleOfZoneYOnViewCenter );
    }

    public void updatePainter()
    {
        if( surfaceState == null )
        {
            return;
        }

        // postInvalidate may be called from any thread, so the animation threads can use this;
        // onDraw then runs on the UI thread.
        postInvalidate();
    }

    public void zoomIn()
    {
        this.zoomBy( 2.0F );
    }

    public void zoomOut()
    {
        this.zoomBy( 0.5F );
    }

    /**
     * (x, y) is a view position in pixels. The target zoom is clamped to the state's minimum and
     * maximum. If clamping leaves it unchanged, nothing happens; the same applies in overview
     * mode.
     */
    public void zoomToPosition( final float x, final float y, final float factor )
    {
        if( surfaceState.overviewMode )
        {
            return;
        }

        final float newFactor = Math.min(
                Math.max( surfaceState.mapZoomFactor * factor, surfaceState.mapZoomFactorMinimum ),
                surfaceState.mapZoomFactorMaximum );
        if( newFactor != surfaceState.mapZoomFactor )
        {
            // factorQ is the total ratio to apply. For example, zoom 1, factor 2 and maximum 4
            // give newFactor 2 and factorQ 2.
            final float factorQ = newFactor / surfaceState.mapZoomFactor;

            // The drag is the distance from (x, y) to the view centre, spread evenly over the
            // animation steps.
            float dragDistX = -x;
            float dragDistY = -y;
            dragDistX += getWidth() / 2;
            dragDistY += getHeight() / 2;

            final float dragDistXf = dragDistX;
            final float dragDistYf = dragDistY;
            
            new Thread( new Runnable() {

                @Override
                public void run()
                {
                    final int amountOfSteps = 50;
                    final long frameTime = 2;
    
                    // Multiplying the zoom by the 50th root of factorQ on each of the 50 steps
                    // gives factorQ overall, apart from float rounding; for factorQ 2 each step is
                    // about 1.014.
                    final float nthRoot = (float) Math.pow( factorQ, 1 / (double)amountOfSteps );
    
                    final float dragIncrementX = dragDistXf / amountOfSteps;
                    final float dragIncrementY = dragDistYf / amountOfSteps;
    
                    // Holding the scroller's monitor keeps animated scrolls and flings from
                    // running at the same time. Each step also locks surfaceState, so toCoordinate
                    // and onScale never see a zoom factor and offset from different steps.
                    synchronized( scroller ) {
                        for( int c = 0; c < amountOfSteps; c++ )
                        {
    
                            synchronized( surfaceState ) {
                                // Scaling the offset toward the view centre by (1 - nthRoot) keeps
                                // the point under the centre fixed while zooming; the drag
                                // increment then pans the view.
                                surfaceState.mapZoomFactor = surfaceState.mapZoomFactor * nthRoot;
                                surfaceState.setMapXY(
                                        surfaceState.getMapX() + (getWidth() / 2 - surfaceState.getMapX()) * ( 1 - nthRoot ) + dragIncrementX,
                                        surfaceState.getMapY() + (getHeight() / 2 - surfaceState.getMapY()) * ( 1 - nthRoot ) + dragIncrementY );
                            }
                            updatePainter();
                            try
                            {
                                // A 2 ms pause per step makes the animation last at least about
                                // 100 ms.
                                Thread.sleep( frameTime );
                            }
                            catch( InterruptedException e )
                            {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                    updatePainter();
                    // The background choice and the bounds correction run once, after the zoom has
                    // reached its final value.
                    surfaceState.selectFittingBackground();
                    surfaceState.adjustMapPosition();
                }
            } ).start();
        }
    }

    /**
     * Detects clicks and long clicks separately from the gesture detectors. A click is an up event
     * within 300 ms of the down, with no cancel, second pointer or movement beyond the slop in
     * between. A long click fires 1000 ms after the down if none of those happened.
     */
    private class SurfaceTouchListener implements android.view.View.OnTouchListener
    {
        /**
         * The position of the recording {@link MotionEvent#ACTION_DOWN} event
         * while detecting a long click event. As soon as we leave a given space
         * around this position for too much while waiting for the long click
         * and no {@link MotionEvent#ACTION_DOWN} occurs, the long click event
         * is cancelled.
         */
        float downX, downY;

        /**
         * Roughly 10 dp in pixels, rounded: at density 3 this is (int) 30.5 = 30 px.
         */
        private final int touchSlop = (int) (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        
        /**
         * Set event for click event. May be 0, if no click event detection is
         * running.
         */
        long downTime;

        /**
         * Created when the view is built, so it posts to the looper of the thread that built the
         * view.
         */
        final Handler handler = new Handler();

        /**
         * Handles LongPress Events over time.
         */
        final Runnable longPressRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if( downTime != 0 ) // 1st condition checks whether event was
                                    // canceled
                {

                    // The coordinate is the original down position, not the finger's current
                    // position.
                    if( longClickListeners.size() > 0 )
                    {
                        for( final OnSurfaceLongClickListener listener : longClickListeners )
                        {
                            listener
                                    .onLongClick( toCoordinate( downX, downY ) );
                        }
                    }

                    downTime = 0; // event is canceled now,if something pushed
                                  // against it later on, it is ignored
                }
            }
        };

        @Override
        public boolean onTouch( final View view, final MotionEvent event )
        {
            if( surfaceState.currentTiles == null ) // do nothing while we dont
                                                    // have our map data
                return false;

            if( event.getAction() == MotionEvent.ACTION_DOWN )
            {
                // adding to queue to handle Long Press
                downX = event.getX();
                downY = event.getY();
                // MotionEvent event times and Handler.postAtTime use the same uptime clock, so
                // downTime + 1000 is one second after the finger went down.
                downTime = event.getEventTime();
                // Removing the previous runnable first ensures at most one long press is pending.
                handler.removeCallbacks( longPressRunnable );
                handler.postAtTime( longPressRunnable, downTime + 1000 ); // what
                                                                          // if
                                                                          // there
                                                                          // is
                                                                          // a
                                                                          // back
                                                                          // log?
            }
            else if( event.getAction() == MotionEvent.ACTION_MOVE )
            {
                if( hasUserInteractionCallback )
                {
                    // Every move counts as user interaction, even within the slop.
                    interactionCallback.onUserInteraction( surfaceState );
                }

                // Leaving the slop square on either axis cancels both the click and the pending
                // long click; the runnable still runs but sees downTime 0.
                if( Math.abs( event.getX() - downX ) > touchSlop
                        || Math.abs( event.getY() - downY ) > touchSlop )
                {
                    // cancel click event as soon as we leave our sweet spot
                    downTime = 0;
                }
            }
            else if( event.getAction() == MotionEvent.ACTION_CANCEL )
            {
                downTime = 0;
            }
            else if( (event.getAction() & MotionEvent.ACTION_POINTER_DOWN) == MotionEvent.ACTION_POINTER_DOWN )
            {
                // a see-saw movement signals a zoom operation so click events
                // are out of place
                downTime = 0;
            }
            else if( event.getAction() == MotionEvent.ACTION_UP )
            {
                // After a cancel, downTime is 0, so the difference is the whole uptime and far
                // above 300; that is how a cancelled touch produces no click.
                if( SystemClock.uptimeMillis() - downTime <= 300 )
                {
                    // handle click and cancel long click if up event was fast
                    // enough
                    if( clickListeners.size() > 0 )
                    {
                        for( final OnSurfaceClickListener listener : clickListeners )
                        {
                            listener.onClick( toCoordinate( event.getX(),
                                    event.getY() ) );
                        }
                    }
                }
                downTime = 0; // event handled and ready for the next one
            }

            // Returning false lets the event go on to onTouchEvent.
            return false;
        }
    }

    /**
     * Reverses the screen mapping used for drawing. With fx 540, mapX -460, zoom 2 and 10 mm per
     * pixel, the result is (1000 / 2) * 10 = 5000. It locks surfaceState so a running zoom step
     * cannot change the offset and zoom between the two reads. Fractions are truncated.
     */
    private Coordinate toCoordinate( final float fx, final float fy )
    {
        synchronized( surfaceState ) {
            final float x = ((fx - surfaceState.getMapX()) / surfaceState.mapZoomFactor)
                    * (float) surfaceState.currentTiles.getMmPerPixel();
            final float y = ((fy - surfaceState.getMapY()) / surfaceState.mapZoomFactor)
                    * (float) surfaceState.currentTiles.getMmPerPixel();
            return new Coordinate( (int) x, (int) y, surfaceState.currentFloor.getLevel() );
        }
    }

    /**
     * Returns the map offset that puts pixel (x, y) at the centre of the surface size recorded in
     * SurfaceState.
     */
    private MapOffset centerOffset( final int x, final int y )
    {
        final int cx = surfaceState.surfaceWidth / 2;
        final int cy = surfaceState.surfaceHeight / 2;
        final MapOffset mapOffset = new MapOffset();
        mapOffset.offsetX = cx - x;
        mapOffset.offsetY = cy - y;
        return mapOffset;
    }

    /**
     * @param millimeters
     *            value to be converted; it is divided by the tiles'
     *            millimeters per pixel
     * @return pixels on this surface at the current zoom factor.
     */
    private int mmToPixels( final int millimeters )
    {
        // currentTiles must be set.
        return (int) (millimeters / surfaceState.currentTiles.getMmPerPixel() * surfaceState.mapZoomFactor);
    }

    /**
     * Pixel offsets from centerOffset, consumed by moveTo.
     */
    private class MapOffset
    {
        public float offsetX;

        public float offsetY;

    }

    /**
     * Averages the screen positions of the zone's points, which is the mean of its vertices and
     * not the area centroid. Each point is converted with the current zoom and map offset, so the
     * result is in view pixels.
     */
    private Point zoneCenter( final Zone zone )
    {
        final List<Coordinate> zonePoints = zone.getZonePoints();

        float avgX = 0;
        float avgY = 0;
        for( int index = 0; index < zonePoints.size(); ++index )
        {
            float xPositionOnSurface = (float) ((zonePoints.get( index ).x / (surfaceState.currentTiles.getMmPerPixel() / surfaceState.mapZoomFactor))
                    + surfaceState.getMapX());
            float yPositionOnSurface = (float) ((zonePoints.get( index ).y / (surfaceState.currentTiles.getMmPerPixel() / surfaceState.mapZoomFactor))
                    + surfaceState.getMapY());
            avgX += xPositionOnSurface;
            avgY += yPositionOnSurface;
        }

        avgX /= zonePoints.size();
        avgY /= zonePoints.size();

        return new Point( (int) avgX, (int) avgY );
    }

    /**
     * Refreshes IndoorsSurface to display current content. If map content
     * changes, the screen must redraw.
     */
    private void refresh()
    {
        updatePainter();
    }

    /**
     * Zooms around the view centre, so the drag distance in zoomToPosition is zero.
     */
    private void zoomBy( final float factor )
    {
        this.zoomToPosition( getWidth() / 2, getHeight() / 2, factor );
    }

    // inner classes for handling gestures
    /**
     * Applies gestures like fling or scroll to the corresponding
     * IndoorsSurface.
     */
    private class GestureListener extends android.view.GestureDetector.SimpleOnGestureListener
    {
        /**
         * Wall-clock time of the last double-tap callback of any action, whether it zoomed or not.
         */
        private long lastDoubleTapTime;

        /**
         * Checks if a multi-touch gesture was used that should be aborted.
         * 
         * @param e1
         *            source event
         * @param e2
         *            target event
         * @return true if an event has a pointer id >0
         */
        private boolean hasMultiTouch( final MotionEvent e1, final MotionEvent e2 )
        {
            // Any pointer id other than 0 in either event is treated as a second finger.
            for( int i = 0; i < e1.getPointerCount(); i++ )
            {
                if( e1.getPointerId( i ) > 0 )
                {
                    return true;
                }
            }
            for( int i = 0; i < e2.getPointerCount(); i++ )
            {
                if( e2.getPointerId( i ) > 0 )
                {
                    return true;
                }
            }
            return false;
        }

        /**
         * This callback gets the down, move and up of the second tap, so only the down zooms, and
         * only when more than 100 ms after the previous event. The time is updated even when an event is
         * ignored, so events less than 100 ms apart keep being suppressed.
         */
        @Override
        public boolean onDoubleTapEvent( final MotionEvent e )
        {
            /*
             * Double-tap events within 100 ms of the previous one are ignored.
             */
            final long t = System.currentTimeMillis();
            if( e.getAction() == MotionEvent.ACTION_DOWN && t - lastDoubleTapTime > 100 )
            {
                zoomToPosition( e.getX(), e.getY(), 2.0F );
                log.debug( "zoom in" );
            }
            else
            {
                log.debug( "zoom in cancelled" );
            }
            lastDoubleTapTime = t;

            // The callback runs for every double-tap event, including ignored ones.
            if( hasUserInteractionCallback )
            {
                interactionCallback.onUserInteraction( surfaceState );
            }
            return super.onDoubleTapEvent( e );
        }

        @Override
        public boolean onFling( final MotionEvent e1, final MotionEvent e2, final float velocityX,
                final float velocityY )
        {
            final boolean multiTouch = hasMultiTouch( e1, e2 );
            if( multiTouch )
            {
                return false;
            }
            
            // Flinging needs loaded tiles and is disabled in overview mode.
            if( surfaceState.currentTiles == null || surfaceState.overviewMode )
                return false;

            final int frameDelay = 13;
            final int scrollDuration = 200;

            // Velocity in pixels per second becomes the scroll distance. The cast happens before
            // the integer division, so 3005.7 px/s gives 3005 / 10 = 300 px over 200 ms.
            final int vx = (int) velocityX / 10;
            final int vy = (int) velocityY / 10;

            new Thread( new Runnable() {

                @Override
                public void run()
                {
                    // The thread waits here until any animated scroll or zoom holding the scroller
                    // has finished.
                    synchronized( scroller )
                    {
                        scroller.startScroll( (int) surfaceState.getMapX(),
                                (int) surfaceState.getMapY(), vx, vy, scrollDuration );
                        continueScroll( false );
                    }
                }

                /**
                 * Moves the map along the running scroll; if
                 * onlyOutOfBoundaries is set, only while the map is out of its
                 * boundaries.
                 */
                private final void continueScroll( final boolean onlyOutOfBoundaries )
                {
                    // Each frame, the current scroller position goes through adjustMapPosition(x,
                    // y) and a redraw is requested, with a 13 ms pause between frames.
                    while( scroller.computeScrollOffset()
                            && (!onlyOutOfBoundaries || surfaceState.isOutOfBoundaries()) )
                    {
                        final int x = scroller.getCurrX();
                        final int y = scroller.getCurrY();
                        surfaceState.adjustMapPosition( x, y );
                        updatePainter();
                        try
                        {
                            Thread.sleep( frameDelay );
                        }
                        catch( final InterruptedException e )
                        {
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                }
            } ).start();
            // Returning true marks the fling as handled even though the scroll runs on its own
            // thread.
            return true;
        }

        @Override
        public boolean onScroll( final MotionEvent e1, final MotionEvent e2, final float distanceX,
                final float distanceY )
        {
            final boolean multiTouch = hasMultiTouch( e1, e2 );
            if( multiTouch )
            {
                return false;
            }

            if( surfaceState.overviewMode )
            {
                return false;
            }

            if( surfaceState.currentTiles == null )
            {
                return false;
            }

            if( scroller != null )
            {
                // Stops a running fling or animated scroll so the finger takes over immediately.
                scroller.forceFinished( true );
            }
            // distanceX is the previous position minus the current one. Dragging right gives a
            // negative value, so subtracting it moves the map right with the finger.
            surfaceState.setMapXY( surfaceState.getMapX() - distanceX,
                    surfaceState.getMapY() - distanceY );
            surfaceState.adjustMapPosition();
            updatePainter();
            return true;
        }
    }

    public OverlayPainter getSurfacePainter()
    {
        return surfacePainter;
    }

    /**
     * Pinch zoom around the gesture's focal point, applied directly on the UI thread.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {

        @Override
        public boolean onScale( final ScaleGestureDetector detector )
        {
            if( surfaceState.overviewMode )
            {
                return false;
            }

            if( detector.isInProgress() )
            {
                synchronized( surfaceState )
                {
                    final float newFactor = Math.min(
                            Math.max( surfaceState.mapZoomFactor * detector.getScaleFactor(),
                                    surfaceState.mapZoomFactorMinimum ),
                            surfaceState.mapZoomFactorMaximum );
                    if( newFactor != surfaceState.mapZoomFactor )
                    {
                        // factorQ is the ratio actually applied after clamping. The offset update
                        // keeps the point under the focus fixed: with mapX 0, focus 500 and
                        // factorQ 2, mapX becomes -500, and the point that was at 500 is again at
                        // -500 + 1000 = 500.
                        final float factorQ = newFactor / surfaceState.mapZoomFactor;
                        surfaceState.mapZoomFactor = newFactor;
                        surfaceState.mapZoomFactor = newFactor;

                        surfaceState.setMapXY(
                                surfaceState.getMapX() + (detector.getFocusX() - surfaceState.getMapX()) * ( 1 - factorQ ),
                                surfaceState.getMapY() + (detector.getFocusY() - surfaceState.getMapY()) * ( 1 - factorQ ) );
                        // A different background may fit the new zoom; the bounds are corrected
                        // after that and before the redraw.
                        surfaceState.selectFittingBackground();
                        surfaceState.adjustMapPosition();
                        updatePainter();
                    }
                }
            }

            // Returning true tells the detector the event was handled, so the next scale factor is
            // measured from this event rather than added up.
            return true;
        }

        @Override
        public boolean onScaleBegin( final ScaleGestureDetector detector )
        {
            // Accepting every start lets each pinch reach onScale.
            return true;
        }
    }
}
