/*
 * Holds typed references to a VIP sub-events screen rooted at a LinearLayoutCompat: three
 * CardViews, a RelativeLayout, a RecyclerView, two ImageViews, labels and progress views. inflate
 * builds the layout unattached and passes its root to bind. bind finds 16 required children
 * beneath that root in a fixed order and throws on the first one absent, naming its id. Every
 * field is set once in the private constructor and never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.util.RippleViewLoader;
import com.mch.artbasel.R;

public final class VipSubEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView benefitEventShowName;

  @NonNull
  public final ImageView drawerUbs;

  @NonNull
  public final TextView gettingThingsLbl;

  /**
   * Typed only as View, so bind accepts any view class at indicator_top_view.
   */
  @NonNull
  public final View indicatorTopView;

  @NonNull
  public final CardView layoutVipBenefits;

  /**
   * Typed as a TextView, so bind requires a TextView at my_benefits_btn.
   */
  @NonNull
  public final TextView myBenefitsBtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CardView noSubEventLyt;

  @NonNull
  public final TextView noSubEventTv;

  @NonNull
  public final RippleViewLoader rippleLoader;

  @NonNull
  public final RelativeLayout subEventFullCard;

  @NonNull
  public final CardView subEventParentLyt;

  @NonNull
  public final LinearLayout subEventProgressView;

  @NonNull
  public final TextView subEventTitle;

  @NonNull
  public final RecyclerView subEventsRecycler;

  @NonNull
  public final ImageView vipImg;

  /**
   * Private, so bind is the only way to create an instance, and only after every lookup has
   * succeeded.
   */
  private VipSubEventsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView benefitEventShowName, @NonNull ImageView drawerUbs,
      @NonNull TextView gettingThingsLbl, @NonNull View indicatorTopView,
      @NonNull CardView layoutVipBenefits, @NonNull TextView myBenefitsBtn,
      @NonNull TextView nameTv, @NonNull CardView noSubEventLyt, @NonNull TextView noSubEventTv,
      @NonNull RippleViewLoader rippleLoader, @NonNull RelativeLayout subEventFullCard,
      @NonNull CardView subEventParentLyt, @NonNull LinearLayout subEventProgressView,
      @NonNull TextView subEventTitle, @NonNull RecyclerView subEventsRecycler,
      @NonNull ImageView vipImg) {
    this.rootView = rootView;
    this.benefitEventShowName = benefitEventShowName;
    this.drawerUbs = drawerUbs;
    this.gettingThingsLbl = gettingThingsLbl;
    this.indicatorTopView = indicatorTopView;
    this.layoutVipBenefits = layoutVipBenefits;
    this.myBenefitsBtn = myBenefitsBtn;
    this.nameTv = nameTv;
    this.noSubEventLyt = noSubEventLyt;
    this.noSubEventTv = noSubEventTv;
    this.rippleLoader = rippleLoader;
    this.subEventFullCard = subEventFullCard;
    this.subEventParentLyt = subEventParentLyt;
    this.subEventProgressView = subEventProgressView;
    this.subEventTitle = subEventTitle;
    this.subEventsRecycler = subEventsRecycler;
    this.vipImg = vipImg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the LinearLayoutCompat that was passed to bind, the view a caller sets as content or
    // attaches.
    return rootView;
  }

  @NonNull
  public static VipSubEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than the parent. When the
    // flag is true, the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vip_sub_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSubEventsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null result leaves this labeled block for the throw below, and every later lookup is
    // skipped. With a rootView that is not a ViewGroup, every lookup yields null, so the first id,
    // benefit_event_show_name, is the one reported.
    missingId: {
      id = R.id.benefit_event_show_name;
      TextView benefitEventShowName = ViewBindings.findChildViewById(rootView, id);
      if (benefitEventShowName == null) {
        break missingId;
      }

      id = R.id.drawer_ubs;
      ImageView drawerUbs = ViewBindings.findChildViewById(rootView, id);
      if (drawerUbs == null) {
        break missingId;
      }

      id = R.id.getting_things_lbl;
      TextView gettingThingsLbl = ViewBindings.findChildViewById(rootView, id);
      if (gettingThingsLbl == null) {
        break missingId;
      }

      id = R.id.indicator_top_view;
      // Any View class is accepted because the generic result is assigned to View. The typed
      // lookups elsewhere throw ClassCastException on a view of the wrong class instead of
      // reporting it missing.
      View indicatorTopView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTopView == null) {
        break missingId;
      }

      id = R.id.layout_vip_benefits;
      CardView layoutVipBenefits = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipBenefits == null) {
        break missingId;
      }

      id = R.id.my_benefits_btn;
      TextView myBenefitsBtn = ViewBindings.findChildViewById(rootView, id);
      if (myBenefitsBtn == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.no_sub_event_lyt;
      CardView noSubEventLyt = ViewBindings.findChildViewById(rootView, id);
      if (noSubEventLyt == null) {
        break missingId;
      }

      id = R.id.no_sub_event_tv;
      TextView noSubEventTv = ViewBindings.findChildViewById(rootView, id);
      if (noSubEventTv == null) {
        break missingId;
      }

      id = R.id.rippleLoader;
      RippleViewLoader rippleLoader = ViewBindings.findChildViewById(rootView, id);
      if (rippleLoader == null) {
        break missingId;
      }

      id = R.id.sub_event_full_card;
      RelativeLayout subEventFullCard = ViewBindings.findChildViewById(rootView, id);
      if (subEventFullCard == null) {
        break missingId;
      }

      id = R.id.sub_event_parent_lyt;
      CardView subEventParentLyt = ViewBindings.findChildViewById(rootView, id);
      if (subEventParentLyt == null) {
        break missingId;
      }

      id = R.id.sub_event_progress_view;
      LinearLayout subEventProgressView = ViewBindings.findChildViewById(rootView, id);
      if (subEventProgressView == null) {
        break missingId;
      }

      id = R.id.sub_event_title;
      TextView subEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (subEventTitle == null) {
        break missingId;
      }

      id = R.id.sub_events_recycler;
      // The RecyclerView is only found here. bind sets no adapter or layout manager on it.
      RecyclerView subEventsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subEventsRecycler == null) {
        break missingId;
      }

      id = R.id.vip_img;
      ImageView vipImg = ViewBindings.findChildViewById(rootView, id);
      if (vipImg == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all lookups, so a missing child is
      // reported before a root of the wrong type raises ClassCastException.
      return new VipSubEventsBinding((LinearLayoutCompat) rootView, benefitEventShowName, drawerUbs,
          gettingThingsLbl, indicatorTopView, layoutVipBenefits, myBenefitsBtn, nameTv,
          noSubEventLyt, noSubEventTv, rippleLoader, subEventFullCard, subEventParentLyt,
          subEventProgressView, subEventTitle, subEventsRecycler, vipImg);
    }
    // Example: with benefit_event_show_name and drawer_ubs present but getting_things_lbl absent,
    // id holds R.id.getting_things_lbl and the message ends with its resource name in
    // package:id/getting_things_lbl form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
