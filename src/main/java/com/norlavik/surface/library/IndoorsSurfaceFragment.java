/*
 * Hosts an IndoorsSurface view in a retained fragment and relays the positioning service's
 * connection and error callbacks. The constructor puts itself in as the builder's passive service
 * callback and keeps the earlier one, so connected and onError can be passed on to it. After
 * connected() has stored the Indoors instance, onStart and onStop register and remove the
 * builder's surface and user-interaction location listeners. Most public methods either forward to
 * the surface or change the shared SurfaceState and then call updateSurface so the surface
 * repaints.
 */
package com.norlavik.surface.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.norlavik.coordinates.GeoCoordinate;
import com.norlavik.library.Indoors;
import com.norlavik.library.IndoorsException;
import com.norlavik.library.IndoorsFactory;
import com.norlavik.library.IndoorsLocationListener;
import com.norlavik.library.callbacks.IndoorsServiceCallback;
import com.norlavik.library.callbacks.RoutingCallback;
import com.norlavik.library.model.Building;
import com.norlavik.library.model.Floor;
import com.norlavik.library.model.Zone;
import com.norlavik.library.util.IndoorsCoordinateUtil;
import com.norlavik.shared.Coordinate;
import com.norlavik.surface.SurfaceLocationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The fragment takes its collaborators through a constructor with arguments, so Android lint's
 * check that a fragment must have a no-argument constructor is turned off here.
 */
@SuppressLint("ValidFragment")
public class IndoorsSurfaceFragment extends Fragment implements IndoorsServiceCallback
{
  /**
   * The anonymous subclass's enclosing class is IndoorsSurfaceFragment, so the logger gets this
   * class's name without the class being written out.
   */
  private static final Logger LOG = LoggerFactory.getLogger(new Object()
  {
  }.getClass().getEnclosingClass());
  private IndoorsFactory.Builder builder;
  private IndoorsSurfaceFactory.Builder surfaceBuilder;
  private IndoorsSurface surface;
  /**
   * The callback the builder held before the constructor replaced it with this fragment; it may be
   * null, and each forward checks for that.
   */
  private IndoorsServiceCallback passiveCallback;
  private Indoors indoors;
  /**
   * Set by connected() and cleared in onDestroy; indoors is null until connected() runs, so
   * onStart and onStop skip listener work while this is false.
   */
  private boolean connected;
  /**
   * Built once on the first onCreateView and reused on later view recreations, because the
   * instance is retained.
   */
  private FrameLayout rootLayout;
  /**
   * Taken from the surface builder; the setters below change it and most of them call
   * updateSurface afterwards.
   */
  private SurfaceState state;

  public IndoorsSurfaceFragment(IndoorsFactory.Builder builder, IndoorsSurfaceFactory.Builder surfaceBuilder, IndoorsSurface surface)
  {
    this.builder = builder;
    this.surfaceBuilder = surfaceBuilder;
    this.surface = surface;
    this.state = surfaceBuilder.getSurfaceState();
    // This read must come before the next line; afterwards the builder would return this fragment,
    // and connected() would then call itself again and again.
    this.passiveCallback = builder.getPassiveServiceCallback();
    builder.setPassiveServiceCallback(this);
    // Keeps this instance, with its surface, state and connection, across activity recreation;
    // onAttach then deals with the new activity.
    setRetainInstance(true);
  }

  public boolean addOverlay(IndoorsSurfaceOverlay overlay)
  {
    return surface.addOverlay(overlay);
  }

  public boolean centerUserPosition()
  {
    // autoSelect is set to true even when the method then returns false.
    this.state.autoSelect = true;
    if ((this.state.lastFloorLevelSelectedByLibrary == Integer.MIN_VALUE) || (this.state.lastFloorLevelSelectedByLibrary == Integer.MAX_VALUE))
    {
      LOG.debug("no position known");
      return false;
    }
    if (this.state.building != null)
    {
      // Selects the floor of the last level the library reported, then scrolls so the user is
      // centred; returns false when no building is loaded.
      this.state.setFloor(this.state.building.getFloorByLevel(this.state.lastFloorLevelSelectedByLibrary));
      this.surface.scrollToCenterOnUser();
      return true;
    }
    return false;
  }

  public void connected()
  {
    this.connected = true;
    // Stores the shared instance; if this happens after onStart, listeners are first registered at
    // the next onStart.
    this.indoors = IndoorsFactory.getInstance();
    if (this.passiveCallback != null) {
      this.passiveCallback.connected();
    }
  }

  public Building getBuilding()
  {
    return this.state.building;
  }

  public Floor getCurrentFloor()
  {
    return this.state.currentFloor;
  }

  public GeoCoordinate getCurrentUserGpsPosition()
  {
    // Converts the building coordinate to a Location through the building; the latitude, longitude
    // and altitude are then copied into a new GeoCoordinate, and null is returned when the
    // conversion gives null.
    Location loc = IndoorsCoordinateUtil.toGeoLocation(getCurrentUserPosition(), getBuilding());
    if (loc == null) {
      return null;
    }
    GeoCoordinate geo = new GeoCoordinate(0, 0, 0.0D);
    geo.setLatitude(loc.getLatitude());
    geo.setLongitude(loc.getLongitude());
    geo.setAltitude(loc.getAltitude());

    return geo;
  }

  public Coordinate getCurrentUserPosition()
  {
    // The float position is cut toward zero by the casts, e.g. 1234.9 becomes 1234; z is the last
    // level chosen by the library, and the result is null if any sentinel is present.
    Coordinate c = new Coordinate((int)this.state.userPositionX, (int)this.state.userPositionY, this.state.lastFloorLevelSelectedByLibrary);
    if (isValidCoordinate(c)) {
      return c;
    }
    return null;
  }

  public List<Zone> getCurrentZones()
  {
    // A read-only view, not a copy, so later changes to tempHighlightedZones show through it.
    return Collections.unmodifiableList(this.state.tempHighlightedZones);
  }

  public List<Floor> getFloors()
  {
    return this.state.building.getFloors();
  }

  public VisibleMapRect getVisibleMapRect()
  {
    // setVisibleMapRectAndUpdateSurface takes the same three values back into the state.
    return new VisibleMapRect(this.state.mapX, this.state.mapY, this.state.mapZoomFactor);
  }

  public List<Zone> getZones()
  {
    return this.state.zones;
  }

  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // After recreation the retained fragment attaches to a new activity; if that object is already
    // the listener, nothing changes.
    if (activity == this.builder.getUserInteractionListener()) {
      return;
    }
    IndoorsLocationListener userInteractionListener = this.builder.getUserInteractionListener();
    if (userInteractionListener != null)
    {
      if (activity.getClass().equals(userInteractionListener.getClass()))
      {

        // A new instance of the same activity class replaces the old one on the builder; onStop
        // removed the old one from Indoors when connected, so the next onStart registers this one.
        this.builder.setUserInteractionListener((IndoorsLocationListener) activity);
      }
      else LOG.warn("activity (re-)attached which is not the same as the UserInteractionListener. if the activity is recreated callbacks probably won't trigger anymore!");
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    if (this.rootLayout == null)
    {
      // On later calls the existing root is returned; onDestroyView has already taken it out of
      // its old parent.
      this.rootLayout = new FrameLayout(getActivity());
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      this.rootLayout.addView(this.surface, layoutParams);
    }
    return this.rootLayout;
  }

  public void onDestroy()
  {
    super.onDestroy();

    // Smoothing is stopped before the surface is destroyed and the factory instance is released
    // with the builder's service callback.
    SurfaceLocationListener surfaceListener = (SurfaceLocationListener) this.builder.getSurfaceListener();
    if (surfaceListener != null) surfaceListener.stopPositionSmoothing();

    this.surface.destroySurface();
    // With connected false, later onStart and onStop calls do not touch indoors.
    this.connected = false;
    IndoorsFactory.releaseInstance(this.builder.getServiceCallback());
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    if (this.surface != null)
    {
      // rootLayout is reused by onCreateView, and a view that still has a parent cannot be added
      // to a new container, so it is detached here.
      ViewGroup parent = (ViewGroup)this.rootLayout.getParent();
      if (parent != null) {
        parent.removeView(this.rootLayout);
      }
    }
  }

  public void onError(IndoorsException ex)
  {
    if (this.passiveCallback != null) this.passiveCallback.onError(ex);
  }

  public void onStart()
  {
    super.onStart();
    // Registration happens only while connected; onStop removes the same two listeners when it
    // runs.
    if (this.connected)
    {
      IndoorsLocationListener surfaceLocationListener = this.builder.getSurfaceListener();
      if (surfaceLocationListener != null) this.indoors.registerLocationListener(surfaceLocationListener);
      IndoorsLocationListener userInteractionListener = this.builder.getUserInteractionListener();
      if (userInteractionListener != null) this.indoors.registerLocationListener(userInteractionListener);
    }
  }

  public void onStop()
  {
    super.onStop();
    if (this.connected)
    {
      IndoorsLocationListener surfaceLocationListener = this.builder.getSurfaceListener();
      if (surfaceLocationListener != null) this.indoors.removeLocationListener(surfaceLocationListener);
      IndoorsLocationListener userInteractionListener = this.builder.getUserInteractionListener();
      if (userInteractionListener != null) this.indoors.removeLocationListener(userInteractionListener);
    }
  }

  public void registerOnSurfaceClickListener(IndoorsSurface.OnSurfaceClickListener listener)
  {
    this.surface.registerOnSurfaceClickListener(listener);
  }

  public void registerOnSurfaceLongClickListener(IndoorsSurface.OnSurfaceLongClickListener listener)
  {
    this.surface.registerOnSurfaceLongClickListener(listener);
  }

  public void removeOnSurfaceClickListener(IndoorsSurface.OnSurfaceClickListener listener)
  {
    this.surface.removeOnSurfaceClickListener(listener);
  }

  public void removeOnSurfaceLongClickListener(IndoorsSurface.OnSurfaceLongClickListener listener)
  {
    this.surface.removeOnSurfaceLongClickListener(listener);
  }

  public boolean removeOverlay(IndoorsSurfaceOverlay overlay)
  {
    return this.surface.removeOverlay(overlay);
  }

  public void routeTo(Coordinate c, final boolean snapToRoute)
  {
    // Nothing is requested unless both the user position and the target are known.
    Coordinate start = getCurrentUserPosition();
    if ((start == null) || (c == null)) {
      return;
    }
    this.indoors.getRouteAToB(start, c, true, new RoutingCallback()
    {
      // A routing error goes to the user-interaction listener when there is one, and otherwise
      // through this fragment's onError to the passive callback.
      public void onError(IndoorsException error)
      {
        IndoorsLocationListener userInteractionListener = IndoorsSurfaceFragment.this.builder.getUserInteractionListener();
        if (userInteractionListener != null) userInteractionListener.onError(error);
        else IndoorsSurfaceFragment.this.onError(error);
      }

      public void setRoute(ArrayList<Coordinate> route) {
        // The path is stored first, snapping is turned on if requested, and then the surface
        // repaints.
        IndoorsSurfaceFragment.this.state.setRoutingPath(route);


        if (snapToRoute)
        {
          IndoorsSurfaceFragment.this.indoors.enableRouteSnapping(route);
          IndoorsSurfaceFragment.this.indoors.setRouteSnappingMaxDistance(5000L);
        }

        IndoorsSurfaceFragment.this.surface.updatePainter();
      }
    });
  }

  public void setAutoSelectFloor(boolean autoSelect)
  {
    this.state.autoSelect = autoSelect;
  }

  public void setFloor(int level)
  {
    // A manual choice turns autoSelect off; centerUserPosition, setAutoSelectFloor(true) and
    // LOCK_ON_ME are the calls here that turn it back on.
    this.state.autoSelect = false;
    this.state.setFloor(this.state.building.getFloorByLevel(level));
    updateSurface();
  }

  public void setMaximumZoomFactor(float zoom)
  {
    // setViewMode(DEBUG) replaces both limits with 0 and Float.MAX_VALUE, and resetView does not
    // change them.
    this.state.mapZoomFactorMaximum = zoom;
  }

  public void setMinimumZoomFactor(float zoom)
  {
    this.state.mapZoomFactorMinimum = zoom;
  }

  public void setShowAllZones(boolean showAll)
  {
    this.state.paintAllZones = showAll;
    updateSurface();
  }

  public void setViewMode(ViewMode viewMode)
  {
    // Apart from DEFAULT, modes add to the current flags rather than replacing them:
    // HIGHLIGHT_ALL_ZONES followed by HIDE_USER_POSITION leaves both on until DEFAULT clears them.
    switch (viewMode)
    {
    case DEBUG:
      this.state.debugEnabled = true;
      this.state.mapZoomFactorMinimum = 0.0F;
      this.state.mapZoomFactorMaximum = Float.MAX_VALUE;
      break;
    case DEFAULT:
      resetView();
      break;
    case HIDE_USER_POSITION:
      setUserPositionHidden(true);
      break;
    case HIGHLIGHT_ALL_ZONES:
      this.state.paintAllZones = true;
      break;
    case HIGHLIGHT_CURRENT_ZONE:
      setCurrentZoneHighlighted(true);
      break;
    case LOCK_ON_ME:
      // The background and map position are adjusted before centring on the user;
      // centerUserPosition has already set autoSelect, and setAutoSelectFloor sets it again.
      this.state.lockOnUserPosition = true;
      this.state.selectFittingBackground();
      this.state.adjustMapPosition();
      centerUserPosition();
      setAutoSelectFloor(true);
      break;
    case OVERVIEW:
      this.state.setMapOverView(true);
      this.state.selectFittingBackground();
      this.state.adjustMapPosition();
      break;
    default:
      break;
    }

    updateSurface();
  }

  public void setVisibleMapRectAndUpdateSurface(VisibleMapRect rect)
  {
    // The values are copied as given, with no clamping to the zoom limits.
    this.state.mapX = rect.x;
    this.state.mapY = rect.y;
    this.state.mapZoomFactor = rect.zoom;
    updateSurface();
  }

  public void updateSurface()
  {
    this.surface.updatePainter();
  }

  public void zoomIn()
  {
    this.surface.zoomIn();
  }

  public void zoomOut()
  {
    this.surface.zoomOut();
  }

  private void setCurrentZoneHighlighted(boolean highlighted)
  {
    IndoorsLocationListener la = this.builder.getSurfaceListener();
    // This has an effect only when the surface listener is a SurfaceLocationListener; otherwise
    // nothing happens.
    if ((la instanceof SurfaceLocationListener)) ((SurfaceLocationListener)la).setHighlightEnabled(highlighted);
  }

  private void setUserPositionHidden(boolean hidden)
  {
    IndoorsLocationListener la = this.builder.getSurfaceListener();
    // Hiding the user position pauses the surface listener; showing it unpauses the listener.
    if ((la instanceof SurfaceLocationListener)) ((SurfaceLocationListener)la).setPaused(hidden);
  }

  private void resetView()
  {
    // Clears every flag that the other modes set and shows the user position again, but leaves
    // autoSelect and the zoom limits unchanged.
    this.state.debugEnabled = false;
    this.state.setMapOverView(false);
    this.state.lockOnUserPosition = false;
    this.state.paintAllZones = false;
    setUserPositionHidden(false);
    setCurrentZoneHighlighted(false);
    this.state.selectFittingBackground();
    this.state.adjustMapPosition();
  }

  // Integer.MAX_VALUE and Integer.MIN_VALUE mark an unknown position
  private boolean isValidCoordinate(Coordinate c)
  {
    // x and y are rejected only at MAX_VALUE, while z is rejected at either extreme.
    return (c.x != Integer.MAX_VALUE) && (c.y != Integer.MAX_VALUE) && (c.z != Integer.MAX_VALUE) && (c.z != Integer.MIN_VALUE);
  }

  public Indoors getIndoors()
  {
    // This is null until connected() has run.
    return indoors;
  }

  @Deprecated
  public IndoorsSurface getIndoorsSurface()
  {
    return surface;
  }

  public FrameLayout getRootLayout()
  {
    return rootLayout;
  }

  public SurfaceState getSurfaceState()
  {
    return state;
  }
}
