/*
 * Gives typed access to the voucher list screen: a swipe-refreshable recycler, empty and progress
 * views, a loader view, and a nested button group with its own binding. Both inflate overloads end
 * in bind, which resolves the children in a fixed order and returns only when every one exists;
 * otherwise it throws, naming the first missing id. The button group is bound first, so a problem
 * inside it surfaces before any other child is checked. The root must be a FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.util.RippleViewLoader;
import com.mch.artbasel.R;

/**
 * Typed view references for fragment_vouchers_list, whose root is a FrameLayout.
 */
public final class FragmentVouchersListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the button_view group; its three children are reached through this object's
   * fields.
   */
  @NonNull
  public final ButtonViewBinding buttonView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final TextView gettingThingsLabel;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RippleViewLoader rippleLoader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentVouchersListBinding(@NonNull FrameLayout rootView, @NonNull ButtonViewBinding buttonView, @NonNull FrameLayout emptyView, @NonNull TextView gettingThingsLabel, @NonNull LinearLayout progressView, @NonNull RecyclerView recyclerView, @NonNull RippleViewLoader rippleLoader, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.emptyView = emptyView;
    this.gettingThingsLabel = gettingThingsLabel;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.rippleLoader = rippleLoader;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVouchersListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVouchersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the method returns the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_vouchers_list, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVouchersListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.button_view;
      // Found as a LinearLayout, which matches the cast in ButtonViewBinding.bind.
      LinearLayout buttonViewView = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewView == null) {
        break missingId;
      }
      // The nested bind runs before empty_view is looked up. A missing btn_flayout,
      // btn_my_vip_card_and_invitation or btn_redeem therefore throws from here, naming that inner
      // id.
      ButtonViewBinding buttonView = ButtonViewBinding.bind(buttonViewView);

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.getting_things_label;
      TextView gettingThingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (gettingThingsLabel == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ripple_loader;
      // findChildViewById returns through a generic unchecked cast, so if the view under
      // ripple_loader is not a RippleViewLoader, this assignment throws ClassCastException instead
      // of reaching the null check.
      RippleViewLoader rippleLoader = ViewBindings.findChildViewById(rootView, id);
      if (rippleLoader == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout, which getRoot then returns with that type.
      return new FragmentVouchersListBinding((FrameLayout) rootView, buttonView, emptyView, gettingThingsLabel, progressView, recyclerView, rippleLoader, swipeRefresh);
    }
    // getResourceName gives the readable resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Typed view references for the button_view group of fragment_vouchers_list.
   */
  public static final class ButtonViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout btnFlayout;

    @NonNull
    public final TextView btnMyVipCardAndInvitation;

    @NonNull
    public final TextView btnRedeem;

    private ButtonViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnFlayout, @NonNull TextView btnMyVipCardAndInvitation, @NonNull TextView btnRedeem) {
      this.rootView = rootView;
      this.btnFlayout = btnFlayout;
      this.btnMyVipCardAndInvitation = btnMyVipCardAndInvitation;
      this.btnRedeem = btnRedeem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ButtonViewBinding bind(@NonNull View rootView) {
      int id;
      // id is set before each lookup, so after a break it names the first missing view.
      missingId: {
        // Children are checked in this order. If btn_flayout is present and both text views are
        // missing, the message names btn_my_vip_card_and_invitation.
        id = R.id.btn_flayout;
        FrameLayout btnFlayout = ViewBindings.findChildViewById(rootView, id);
        if (btnFlayout == null) {
          break missingId;
        }

        id = R.id.btn_my_vip_card_and_invitation;
        TextView btnMyVipCardAndInvitation = ViewBindings.findChildViewById(rootView, id);
        if (btnMyVipCardAndInvitation == null) {
          break missingId;
        }

        id = R.id.btn_redeem;
        TextView btnRedeem = ViewBindings.findChildViewById(rootView, id);
        if (btnRedeem == null) {
          break missingId;
        }

        // Throws ClassCastException if the group root is not a LinearLayout.
        return new ButtonViewBinding((LinearLayout) rootView, btnFlayout, btnMyVipCardAndInvitation, btnRedeem);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
