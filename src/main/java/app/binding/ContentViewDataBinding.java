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

  public final TextView descriptionTv;

  public final TextView eventArtistNameTv;

  public final TextView eventNameTv;

  public final LinearLayout galleryNameLl;

  public final TextView galleryNameTv;

  public final ClosingInfoBinding llOnlineBraterioClosingCountdown;

  public final CountdownBinding llOnlineBraterioOpeningCountdown;

  public final RelativeLayout parentLyt;

  public final ImageView previewIv;

  public final FrameLayout mboundView1;

  public final RoomInsightsView roomInsightsView;

  public final LinearLayout titleView;

  protected ContentViewDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessTv,
      TextView descriptionTv,
      TextView eventArtistNameTv,
      TextView eventNameTv,
      LinearLayout galleryNameLl,
      TextView galleryNameTv,
      ClosingInfoBinding llOnlineBraterioClosingCountdown,
      CountdownBinding llOnlineBraterioOpeningCountdown,
      RelativeLayout parentLyt,
      ImageView previewIv,
      FrameLayout mboundView1,
      RoomInsightsView roomInsightsView,
      LinearLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessTv = accessTv;
    this.descriptionTv = descriptionTv;
    this.eventArtistNameTv = eventArtistNameTv;
    this.eventNameTv = eventNameTv;
    this.galleryNameLl = galleryNameLl;
    this.galleryNameTv = galleryNameTv;
    this.llOnlineBraterioClosingCountdown = llOnlineBraterioClosingCountdown;
    this.llOnlineBraterioOpeningCountdown = llOnlineBraterioOpeningCountdown;
    this.parentLyt = parentLyt;
    this.previewIv = previewIv;
    this.mboundView1 = mboundView1;
    this.roomInsightsView = roomInsightsView;
    this.titleView = titleView;
  }
}
