/*
 * Declares the views of a data-bound layout as final public references, which a subclass fills
 * once through the protected constructor after locating them. The constructor first hands the
 * binding component, the root and the local field count to ViewDataBinding, so the base class is
 * set up before any view is stored. Two of the fields are bindings of included layouts rather than
 * plain views, and one is the app's own RoomInsightsView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;

/**
 * Data binding base for layout/view_online_braterio_sublayout_waiting.xml.
 * The subclass maps the views into these fields.
 */
public abstract class ContentViewDataBinding extends ViewDataBinding {
  public final TextView accessTv;

  public final TextView shortParagraphTv;

  public final TextView artistNameTv;

  public final TextView titleTv;

  public final LinearLayout galleryNameLl;

  public final TextView galleryNameTv;

  /**
   * Holds the binding of an included layout, so that layout's views are reached through this
   * object and not directly.
   */
  public final ClosingInfoBinding closingInfoLayout;

  public final CountdownBinding countdownLayout;

  public final RelativeLayout previewIvParent;

  public final ImageView previewIv;

  public final FrameLayout contentFrame;

  public final RoomInsightsView roomInsightsView;

  public final LinearLayout titleView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The view parameters follow the field
   * order, and several share a type, so a subclass must pass them in exactly this order or views
   * of the same type end up swapped.
   */
  protected ContentViewDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessTv,
      TextView shortParagraphTv,
      TextView artistNameTv,
      TextView titleTv,
      LinearLayout galleryNameLl,
      TextView galleryNameTv,
      ClosingInfoBinding closingInfoLayout,
      CountdownBinding countdownLayout,
      RelativeLayout previewIvParent,
      ImageView previewIv,
      FrameLayout contentFrame,
      RoomInsightsView roomInsightsView,
      LinearLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessTv = accessTv;
    this.shortParagraphTv = shortParagraphTv;
    this.artistNameTv = artistNameTv;
    this.titleTv = titleTv;
    this.galleryNameLl = galleryNameLl;
    this.galleryNameTv = galleryNameTv;
    this.closingInfoLayout = closingInfoLayout;
    this.countdownLayout = countdownLayout;
    this.previewIvParent = previewIvParent;
    this.previewIv = previewIv;
    this.contentFrame = contentFrame;
    this.roomInsightsView = roomInsightsView;
    this.titleView = titleView;
  }
}
