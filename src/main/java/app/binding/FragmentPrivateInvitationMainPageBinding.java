/*
 * Gives typed access to the private-invitation page: a tab strip and a view pager, plus a panel
 * for users who are not logged in, holding a title, a description and a login button. Both inflate
 * overloads end in bind, which resolves the six children in order. It returns a binding only when
 * all six exist; otherwise it throws, naming the first id it could not find. The root must be a
 * LinearLayout for the final cast to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mch.artbasel.R;

/**
 * Typed view references for fragment_private_invitation_main_page, whose root is a LinearLayout.
 */
public final class FragmentPrivateInvitationMainPageBinding implements ViewBinding {
  /**
   * The inflated or supplied root, returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout invitationNonLoginScreen;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button loginButton;

  private FragmentPrivateInvitationMainPageBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull ViewPager viewPager, @NonNull LinearLayout invitationNonLoginScreen, @NonNull TextView title, @NonNull TextView description, @NonNull Button loginButton) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.invitationNonLoginScreen = invitationNonLoginScreen;
    this.title = title;
    this.description = description;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateInvitationMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateInvitationMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so that the inflated view itself comes back; the parent only
    // supplies layout params, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_private_invitation_main_page, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateInvitationMainPageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      // Errors are reported in this lookup order. If tabs is present but view_pager and
      // login_button are both missing, the message names view_pager.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.invitation_non_login_screen;
      LinearLayout invitationNonLoginScreen = ViewBindings.findChildViewById(rootView, id);
      if (invitationNonLoginScreen == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new FragmentPrivateInvitationMainPageBinding((LinearLayout) rootView, tabs, viewPager, invitationNonLoginScreen, title, description, loginButton);
    }
    // getResourceName converts the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
