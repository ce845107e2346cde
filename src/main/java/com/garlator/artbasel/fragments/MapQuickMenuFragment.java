/*
 * Shows a booth's label with a favorite icon on the right of the title and reports taps to a
 * MapQuickMenuListener, which onAttach takes from the parent fragment or else the host context.
 * bindBooth sets the label and a filled or empty icon. While the network is connected, a touch on
 * the icon area reports onFavoriteClick, and a click on the root view reports onMenuClick.
 * Connectivity changes enable or disable that same icon.
 */
package com.garlator.artbasel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlator.artbasel.feature.connectivity.ConnectivityListener;
import com.garlator.artbasel.feature.floormap.model.FloorMapBooth;
import com.garlator.artbasel.helpers.DrawableUtils;
import com.garlator.artbasel.helpers.NetworkUtils;
import com.mch.artbasel.R;

public class MapQuickMenuFragment extends BaseFragment implements ConnectivityListener {
  public static final String TAG = MapQuickMenuFragment.class.getSimpleName();
  private MapQuickMenuListener listener;
  @BindView(R.id.textview_title_quick_menu) TextView mTitle;

  private void onRootClick(View v) {
    listener.onMenuClick();
  }

  /**
   * Relies on bindBooth having set a right drawable. A hit returns true for every action, so the
   * gesture stays here, but only ACTION_UP fires the callback; a miss or no connection returns
   * false.
   */
  private boolean onTitleTouch(View v, MotionEvent event) {
    if (getContext() == null) {
      return false;
    }

    boolean connected = NetworkUtils.isConnected(getContext());
    int rightDrawableSpace = mTitle.getCompoundDrawables()[2].getBounds().width();
    // A touch counts as a hit within the drawable's width of the right inner edge. For example,
    // view width 500, padding 16 and drawable width 48 give x >= 436.
    if (event.getX() >= mTitle.getWidth() - mTitle.getPaddingRight() - rightDrawableSpace && connected) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        listener.onFavoriteClick();
      }

      return true;
    }

    return false;
  }

  @Override
  public void onConnectivityChanged(boolean connected) {
    // Index 2 of getCompoundDrawables is the right drawable, the one bindBooth sets.
    DrawableUtils.setDrawableEnabled(mTitle.getCompoundDrawables()[2], connected);
  }

  public void bindBooth(FloorMapBooth booth) {
    mTitle.setText(booth.getBoothLabel());

    if (getContext() != null) {
      Drawable favorite = getContext().getDrawable(R.drawable.ic_detail_favorite_full);
      Drawable unfavorite = getContext().getDrawable(R.drawable.ic_detail_favorite_empty);
      // Tinting happens only when both loaded; otherwise the chosen drawable is used untinted, or
      // null leaves no right icon.
      if (favorite != null && unfavorite != null) {
        favorite = DrawableUtils.tint(favorite, R.color.MCH_Black);
        unfavorite = DrawableUtils.tint(unfavorite, R.color.MCH_Black);
      }

      mTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, booth.isFavorite() ? favorite : unfavorite, null);
    }

    View parent = (View) mTitle.getParent();
    parent.setLayoutParams(parent.getLayoutParams()); // to trigger layout change
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // If the chosen parent fragment or context does not implement MapQuickMenuListener, this cast
    // throws ClassCastException during attach.
    if (getParentFragment() != null) {
      listener = (MapQuickMenuListener) getParentFragment();
    } else {
      listener = (MapQuickMenuListener) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_map_gallery_quick_menu, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    view.setOnClickListener(this::onRootClick);
    mTitle.setOnTouchListener(this::onTitleTouch);
  }

  public interface MapQuickMenuListener {
    void onMenuClick();
    void onFavoriteClick();
  }
}
