/*
 * Abstract data-binding base for the special showroom events layout. It holds typed references to
 * seventeen views, which a concrete subclass supplies through the protected constructor. Instances
 * come only from inflate, which passes the layout id and either the default or a given binding
 * component to ViewDataBinding.inflateInternal. The library then chooses the binding class to
 * create for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.newfeature.utils.customview.AtFairView;
import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.newfeature.utils.customview.OnlineExclusive;
import com.garlator.artbasel.newfeature.utils.customview.OrganiseView;
import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;
import com.mch.artbasel.R;

/**
 * Abstract, so it cannot be built directly; the fields are final and fixed once the subclass
 * constructor finishes.
 */
public abstract class SpecialShowroomEventsBinding extends ViewDataBinding {

  @NonNull
  public final TextView artworkArtist;

  @NonNull
  public final TextView artworkName;

  @NonNull
  public final AtFairView atFairView;

  /**
   * A plain TextView here, unlike the AutoHideTextView used for the price in
   * ArtworkGridItemBinding, so no auto-hide behaviour comes from this type.
   */
  @NonNull
  public final TextView artworkPrice;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final CuratorView curatorView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView galleryName;

  @NonNull
  public final ImageView artworkImage;

  @NonNull
  public final ImageView artworkImageUnavailable;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final OnlineExclusive onlineExclusive;

  @NonNull
  public final OrganiseView organiseLayout;

  @NonNull
  public final RoomInsightsView roomInsightsView;

  @NonNull
  public final LinearLayout unavailableLayout;

  @NonNull
  public final TextView unavailableText;

  @NonNull
  public final TextView showName;

  /**
   * _localFieldCount tells ViewDataBinding how many observable-field slots to reserve. The view
   * arguments arrive already mapped and cast by the subclass, in the same order as the fields.
   */
  protected SpecialShowroomEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView artworkArtist, TextView artworkName, AtFairView atFairView, TextView artworkPrice,
      FrameLayout rootContainer, CuratorView curatorView, FrameLayout imageContainer,
      TextView galleryName, ImageView artworkImage, ImageView artworkImageUnavailable,
      ImageView icInfo, OnlineExclusive onlineExclusive, OrganiseView organiseLayout,
      RoomInsightsView roomInsightsView, LinearLayout unavailableLayout, TextView unavailableText,
      TextView showName) {
    // Must run first in Java; the view fields are assigned only after the ViewDataBinding state is
    // set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.artworkArtist = artworkArtist;
    this.artworkName = artworkName;
    this.atFairView = atFairView;
    this.artworkPrice = artworkPrice;
    this.rootContainer = rootContainer;
    this.curatorView = curatorView;
    this.imageContainer = imageContainer;
    this.galleryName = galleryName;
    this.artworkImage = artworkImage;
    this.artworkImageUnavailable = artworkImageUnavailable;
    this.icInfo = icInfo;
    this.onlineExclusive = onlineExclusive;
    this.organiseLayout = organiseLayout;
    this.roomInsightsView = roomInsightsView;
    this.unavailableLayout = unavailableLayout;
    this.unavailableText = unavailableText;
    this.showName = showName;
  }

  @NonNull
  public static SpecialShowroomEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, so callers that set none get a
    // null component passed through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpecialShowroomEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast requires the binding created for layout_special_showroom_events to be a subclass of
    // this type, otherwise it throws ClassCastException. The root and attachToRoot arguments are
    // passed unchanged to the inflater.
    return (SpecialShowroomEventsBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.layout_special_showroom_events, root, attachToRoot, component);
  }
}
