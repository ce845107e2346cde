/*
 * Abstract data binding that exposes the views of a login sublayout as final public fields. The
 * protected constructor assigns them once, after ViewDataBinding has been initialized with the
 * component, the root and the local field count. Several fields come in groups of a label layout,
 * a label text and a value text, one group each for the closing date, the public opening and the
 * VIP opening. Next to them are the log-in, question, event-name and gallery-name texts.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for layout/view_online_braterio_sublayout_login.xml.
 * The subclass maps the views into these fields.
 */
public abstract class EventDetailBaseBinding extends ViewDataBinding {
  public final LinearLayout closingDateLabelLayout;

  public final TextView closingDateLabelTv;

  public final TextView closingValueTv;

  public final TextView logInTv;

  public final LinearLayout ovrRoot;

  public final LinearLayout publicOpeningLabelLayout;

  public final TextView publicOpeningLabelTv;

  public final TextView publicOpeningValueTv;

  public final TextView questionTv;

  public final TextView tvEventNameLabel;

  public final TextView tvGalleryName;

  public final LinearLayout vipOpeningLabelLayout;

  public final TextView vipOpeningLabelTv;

  public final TextView vipOpeningValueTv;

  /**
   * Parameters arrive in field order, and most share the TextView or LinearLayout type, so a
   * subclass passing them in another order would swap views without any compile error.
   */
  protected EventDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout closingDateLabelLayout,
      TextView closingDateLabelTv,
      TextView closingValueTv,
      TextView logInTv,
      LinearLayout ovrRoot,
      LinearLayout publicOpeningLabelLayout,
      TextView publicOpeningLabelTv,
      TextView publicOpeningValueTv,
      TextView questionTv,
      TextView tvEventNameLabel,
      TextView tvGalleryName,
      LinearLayout vipOpeningLabelLayout,
      TextView vipOpeningLabelTv,
      TextView vipOpeningValueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closingDateLabelLayout = closingDateLabelLayout;
    this.closingDateLabelTv = closingDateLabelTv;
    this.closingValueTv = closingValueTv;
    this.logInTv = logInTv;
    this.ovrRoot = ovrRoot;
    this.publicOpeningLabelLayout = publicOpeningLabelLayout;
    this.publicOpeningLabelTv = publicOpeningLabelTv;
    this.publicOpeningValueTv = publicOpeningValueTv;
    this.questionTv = questionTv;
    this.tvEventNameLabel = tvEventNameLabel;
    this.tvGalleryName = tvGalleryName;
    this.vipOpeningLabelLayout = vipOpeningLabelLayout;
    this.vipOpeningLabelTv = vipOpeningLabelTv;
    this.vipOpeningValueTv = vipOpeningValueTv;
  }
}
