/*
 * Shows a floating action button pinned to a map point on the surface. initialize inflates the
 * view into the fragment's root layout and listens for taps or long presses. A gesture while no
 * action is active sets the default listener and anchors the action at that point. While an action
 * is active, SurfaceState listeners move the view with the map and show or hide it by floor, and
 * an extra click handler either dismisses the action or places it. Pressing the button passes the
 * anchor to the active listener and then removeQuickActionListener unregisters all of them.
 * initialize must run first, because the other methods use actionView.
 */
package com.norlavik.surface.library;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.norlavik.shared.Coordinate;

public class IndoorsSurfaceQuickAction
  implements IndoorsSurface.OnSurfaceClickListener, IndoorsSurface.OnSurfaceLongClickListener
{
  public static abstract interface QuickActionOnClickListener
  {
    public abstract void onClick(Coordinate coordinate);
  }

  private class FloorChangeHandler
    implements SurfaceState.FloorChangeListener
  {
    private FloorChangeHandler()
    {
    }

    public void floorChanged(SurfaceState state)
    {
      // Visible only on the anchor's floor.
      if ((IndoorsSurfaceQuickAction.this.anchor != null) && (IndoorsSurfaceQuickAction.this.anchor.z == state.currentFloor.getLevel())) {
        IndoorsSurfaceQuickAction.this.actionView.setVisibility(View.VISIBLE);
      } else {
        IndoorsSurfaceQuickAction.this.actionView.setVisibility(View.INVISIBLE);
      }
    }
  }

  private class MapPositionHandler
    implements SurfaceState.MapPositionListener
  {
    private MapPositionHandler()
    {
    }

    public void positionUpdate(final SurfaceState state) {
      // Views may only be changed on the main thread, so a position update from another thread is
      // posted to the surface.
      if (Looper.myLooper() != Looper.getMainLooper())
      {
        IndoorsSurfaceQuickAction.this.fragment.getIndoorsSurface().post(new Runnable()
        {
          public void run() {
            IndoorsSurfaceQuickAction.this.positionView(state);
          }
        });
      } else
        IndoorsSurfaceQuickAction.this.positionView(state);
    }
  }

  private class SurfaceClickHandler
    implements IndoorsSurface.OnSurfaceClickListener
  {
    private SurfaceClickHandler()
    {
    }

    public void onClick(Coordinate c)
    {
      // An anchored action is dismissed by the next tap; an unanchored one moves to each tapped
      // point instead.
      if (IndoorsSurfaceQuickAction.this.anchored) {
        IndoorsSurfaceQuickAction.this.removeQuickActionListener();
      } else {
        IndoorsSurfaceQuickAction.this.anchor = c;
        IndoorsSurfaceQuickAction.this.positionView(IndoorsSurfaceQuickAction.this.state);
        IndoorsSurfaceQuickAction.this.actionView.setVisibility(View.VISIBLE);
      }
    }
  }

  private String text;
  /**
   * The map point the view is pinned to; z is compared with the floor level. It is null while no
   * point has been chosen.
   */
  private Coordinate anchor;
  /**
   * True only when setQuickActionOnClickListener was given an anchor.
   */
  private boolean anchored;
  private QuickActionOnClickListener activeListener;
  private ViewGroup container;
  private SurfaceClickHandler clickHandler = new SurfaceClickHandler();
  private MapPositionHandler positionHandler = new MapPositionHandler();
  private FloorChangeHandler floorHandler = new FloorChangeHandler();
  private boolean longPress;
  private QuickActionOnClickListener defaultListener;
  private ViewGroup actionView;
  private Button actionButton;
  private Context context;
  private IndoorsSurfaceFragment fragment;
  private IndoorsSurface surface;
  private SurfaceState state;

  public IndoorsSurfaceQuickAction(Context ctx, IndoorsSurfaceFragment surfaceFragment)
  {
    this.context = ctx;
    this.fragment = surfaceFragment;
    this.state = surfaceFragment.getSurfaceState();
    this.surface = surfaceFragment.getIndoorsSurface();
  }

  public void initialize(String actionText, QuickActionOnClickListener defaultActionClickListener, int layoutResId, int actionButtonResId, boolean longPress)
  {
    this.text = actionText;
    this.defaultListener = defaultActionClickListener;
    this.longPress = longPress;
    this.container = this.fragment.getRootLayout();
    // Inflating with a null root ignores the layout's own root params, so the params set below are
    // the ones used.
    this.actionView = ((ViewGroup)LayoutInflater.from(this.context).inflate(layoutResId, null));
    this.actionButton = this.actionView.findViewById(actionButtonResId);

    this.actionButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        // The anchor is passed on before removeQuickActionListener clears it.
        if (IndoorsSurfaceQuickAction.this.activeListener != null) IndoorsSurfaceQuickAction.this.activeListener.onClick(IndoorsSurfaceQuickAction.this.anchor);
        IndoorsSurfaceQuickAction.this.removeQuickActionListener();
      }
    });
    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    p.gravity = Gravity.BOTTOM | Gravity.LEFT;
    this.container.addView(this.actionView, p);
    this.actionView.setVisibility(View.INVISIBLE);

    if (longPress)
      this.surface.registerOnSurfaceLongClickListener(this);
    else
      this.surface.registerOnSurfaceClickListener(this);
  }

  public void onClick(Coordinate c)
  {
    // Only the gesture chosen in initialize opens an action, and gestures are ignored while an
    // action is active.
    if ((!this.longPress) && (!isQuickActionActive())) {
      setQuickActionOnClickListener(this.text, this.defaultListener, c);
    }
  }

  public void onLongClick(Coordinate c)
  {
    if ((this.longPress) && (!isQuickActionActive())) {
      setQuickActionOnClickListener(this.text, this.defaultListener, c);
    }
  }

  public void remove()
  {
    if (isQuickActionActive()) removeQuickActionListener();
    if (this.actionView != null) this.container.removeView(this.actionView);
    // Unregisters from whichever surface gesture initialize used.
    if (this.longPress) this.surface.removeOnSurfaceLongClickListener(this); else
      this.surface.removeOnSurfaceClickListener(this);
  }

  public void removeQuickActionListener() {
    this.actionView.setVisibility(View.INVISIBLE);
    this.anchor = null;
    this.activeListener = null;
    this.anchored = false;
    this.state.removeMapPositionListener(this.positionHandler);
    this.state.removeFloorChangeListener(this.floorHandler);
    this.surface.removeOnSurfaceClickListener(this.clickHandler);
  }

  public void setQuickActionOnClickListener(String actionText, QuickActionOnClickListener listener, Coordinate anchor)
  {
    // Callers such as onClick check isQuickActionActive first to avoid this error.
    if (this.activeListener != null) {
      throw new AssertionError("only one quick action listener may be registered at a time");
    }
    this.actionView.setVisibility(View.INVISIBLE);
    this.anchor = null;
    this.activeListener = listener;
    this.actionButton.setText(actionText);
    this.state.registerMapPositionListener(this.positionHandler);
    this.state.registerFloorChangeListener(this.floorHandler);
    this.surface.registerOnSurfaceClickListener(this.clickHandler);

    // The handler runs while anchored is still false, so it sets the anchor rather than
    // dismissing; anchored is set only afterwards.
    if (anchor != null) {
      this.clickHandler.onClick(anchor);
      this.anchored = true;
    } else {
      this.anchored = false;
    }
  }

  private void positionView(SurfaceState state) {
    if (this.anchor == null) {
      return;
    }
    // With density 2.0 the scale is 2.0, giving a 300 by 140 px view.
    float scale = this.context.getResources().getDisplayMetrics().density;
    // Adding 0.5F rounds to the nearest pixel before the int cast.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(150.0F * scale + 0.5F), (int)(70.0F * scale + 0.5F));

    // The tiles and zoom factor are read under the state's lock, and the method stops if no tiles
    // are loaded yet.
    synchronized (state) {
      if (state.currentTiles == null) return;

      // This is the same mapping as IndoorsSurfaceOverlayUtil; for example, mapX 40, anchor.x
      // 3000, zoom 1.5 and 30 mm/px give 40 + 3000 * 1.5 / 30 = 190.
      params.leftMargin = ((int)(state.getMapX() + this.anchor.x * state.mapZoomFactor / (float)state.currentTiles.getMmPerPixel()));
      params.topMargin = ((int)(state.getMapY() + this.anchor.y * state.mapZoomFactor / (float)state.currentTiles.getMmPerPixel()));
    }

    // A 200 by 80 px button shifts the view 100 px left and 80 px up; before the button has been
    // laid out both values are 0, so there is no shift.
    int xOffset = this.actionButton.getWidth() / 2;
    int yOffset = this.actionButton.getHeight();

    params.leftMargin -= xOffset;
    params.topMargin -= yOffset;
    // The margins count from the top-left corner.
    params.gravity = Gravity.TOP | Gravity.LEFT;
    this.actionView.setLayoutParams(params);
  }

  public boolean isQuickActionActive()
  {
    // The action counts as active as soon as a listener is set, even before an anchor has been
    // chosen.
    return this.activeListener != null;
  }
}
