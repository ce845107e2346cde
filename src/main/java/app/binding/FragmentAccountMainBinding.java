/*
 * Wraps an inflated account screen layout whose root is a NestedScrollView and exposes its
 * required child views as final fields. Callers either use inflate, which inflates the layout and
 * hands the result to bind, or call bind directly on a view they already hold. bind looks up each
 * child by resource id in a fixed order and runs the private constructor only after every lookup
 * has succeeded, so every public field is non-null for the life of the object. If a child is
 * missing, construction stops with an exception that names the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.newfeature.utils.customview.OVRFiltersView;
import com.mch.artbasel.R;

/**
 * Holds references only and registers no listeners, so filling in text, toggling switches or
 * reacting to taps is left to whoever owns the instance.
 */
public final class FragmentAccountMainBinding implements ViewBinding {
  /**
   * This is the same object that bind receives, cast to NestedScrollView; getRoot returns it, and
   * scrollView holds the same reference.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout LoginAndSecurityLv;

  @NonNull
  public final TextView MyCollectionHeaderLbl;

  @NonNull
  public final LinearLayout MyCollectionLv;

  @NonNull
  public final TextView accessibilityLabel;

  @NonNull
  public final TextView accountEmail;

  /**
   * Declared as plain View, so any view class under this id satisfies bind; typed fields such as
   * the TextView ones instead make bind throw ClassCastException if the layout holds a different
   * class under their id.
   */
  @NonNull
  public final View accountEmailSeparator;

  @NonNull
  public final TextView accountLbl;

  @NonNull
  public final LinearLayout accountLv;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView appDetailsLbl;

  @NonNull
  public final LinearLayout appDetailsLv;

  @NonNull
  public final View appUpdateIndicator;

  @NonNull
  public final TextView bioMetricLoginLbl;

  @NonNull
  public final LinearLayout bioMetricLoginLv;

  @NonNull
  public final SwitchCompat biometricTick;

  @NonNull
  public final TextView collectionsUseLbl;

  @NonNull
  public final TextView contactLbl;

  @NonNull
  public final LinearLayout contactLv;

  @NonNull
  public final TextView createOrChangePasswordLbl;

  @NonNull
  public final View createOrChangePasswordView;

  @NonNull
  public final TextView currentLanguage;

  /**
   * bind requires an ImageFilterView, or a subclass of it, under this id; a plain ImageView there
   * would fail the typed assignment.
   */
  @NonNull
  public final ImageFilterView deleteAccountImg;

  @NonNull
  public final TextView deleteAccountLbl;

  @NonNull
  public final LinearLayout deleteAccountLv;

  @NonNull
  public final TextView emailArtBasel;

  /**
   * The assignment in bind casts to this custom view type, so the layout must declare that class
   * or a subclass under this id.
   */
  @NonNull
  public final OVRFiltersView filtersView;

  @NonNull
  public final LinearLayout languageLv;

  @NonNull
  public final TextView languagePref;

  @NonNull
  public final TextView legalLbl;

  @NonNull
  public final LinearLayout legalLv;

  @NonNull
  public final TextView loginAndSecurityLbl;

  @NonNull
  public final TextView notificationHeaderLbl;

  @NonNull
  public final TextView notificationToggleLbl;

  @NonNull
  public final LinearLayout notificationToggleLv;

  @NonNull
  public final SwitchCompat notificationToggleTick;

  @NonNull
  public final TextView onBoardingLbl;

  @NonNull
  public final LinearLayout onBoardingLv;

  @NonNull
  public final TextView repeatOnBoarding;

  @NonNull
  public final TextView reviewArtBaselAppLbl;

  @NonNull
  public final LinearLayout reviewArtBaselAppLv;

  /**
   * Not looked up by id: bind assigns the root itself here, so scrollView and getRoot() return the
   * same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView signOutLbl;

  @NonNull
  public final LinearLayout signoutLv;

  @NonNull
  public final TextView termsOfUseLbl;

  @NonNull
  public final TextView updateVersionTv;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView versionLbl;

  @NonNull
  public final LinearLayout versionLv;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null; arguments must follow the field order exactly, because many share a type and a swapped
   * pair would still compile.
   */
  private FragmentAccountMainBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout LoginAndSecurityLv, @NonNull TextView MyCollectionHeaderLbl,
      @NonNull LinearLayout MyCollectionLv, @NonNull TextView accessibilityLabel,
      @NonNull TextView accountEmail, @NonNull View accountEmailSeparator,
      @NonNull TextView accountLbl, @NonNull LinearLayout accountLv, @NonNull TextView accountName,
      @NonNull TextView appDetailsLbl, @NonNull LinearLayout appDetailsLv,
      @NonNull View appUpdateIndicator, @NonNull TextView bioMetricLoginLbl,
      @NonNull LinearLayout bioMetricLoginLv, @NonNull SwitchCompat biometricTick,
      @NonNull TextView collectionsUseLbl, @NonNull TextView contactLbl,
      @NonNull LinearLayout contactLv, @NonNull TextView createOrChangePasswordLbl,
      @NonNull View createOrChangePasswordView, @NonNull TextView currentLanguage,
      @NonNull ImageFilterView deleteAccountImg, @NonNull TextView deleteAccountLbl,
      @NonNull LinearLayout deleteAccountLv, @NonNull TextView emailArtBasel,
      @NonNull OVRFiltersView filtersView, @NonNull LinearLayout languageLv,
      @NonNull TextView languagePref, @NonNull TextView legalLbl, @NonNull LinearLayout legalLv,
      @NonNull TextView loginAndSecurityLbl, @NonNull TextView notificationHeaderLbl,
      @NonNull TextView notificationToggleLbl, @NonNull LinearLayout notificationToggleLv,
      @NonNull SwitchCompat notificationToggleTick, @NonNull TextView onBoardingLbl,
      @NonNull LinearLayout onBoardingLv, @NonNull TextView repeatOnBoarding,
      @NonNull TextView reviewArtBaselAppLbl, @NonNull LinearLayout reviewArtBaselAppLv,
      @NonNull NestedScrollView scrollView, @NonNull TextView signOutLbl,
      @NonNull LinearLayout signoutLv, @NonNull TextView termsOfUseLbl,
      @NonNull TextView updateVersionTv, @NonNull TextView version, @NonNull TextView versionLbl,
      @NonNull LinearLayout versionLv) {
    this.rootView = rootView;
    this.LoginAndSecurityLv = LoginAndSecurityLv;
    this.MyCollectionHeaderLbl = MyCollectionHeaderLbl;
    this.MyCollectionLv = MyCollectionLv;
    this.accessibilityLabel = accessibilityLabel;
    this.accountEmail = accountEmail;
    this.accountEmailSeparator = accountEmailSeparator;
    this.accountLbl = accountLbl;
    this.accountLv = accountLv;
    this.accountName = accountName;
    this.appDetailsLbl = appDetailsLbl;
    this.appDetailsLv = appDetailsLv;
    this.appUpdateIndicator = appUpdateIndicator;
    this.bioMetricLoginLbl = bioMetricLoginLbl;
    this.bioMetricLoginLv = bioMetricLoginLv;
    this.biometricTick = biometricTick;
    this.collectionsUseLbl = collectionsUseLbl;
    this.contactLbl = contactLbl;
    this.contactLv = contactLv;
    this.createOrChangePasswordLbl = createOrChangePasswordLbl;
    this.createOrChangePasswordView = createOrChangePasswordView;
    this.currentLanguage = currentLanguage;
    this.deleteAccountImg = deleteAccountImg;
    this.deleteAccountLbl = deleteAccountLbl;
    this.deleteAccountLv = deleteAccountLv;
    this.emailArtBasel = emailArtBasel;
    this.filtersView = filtersView;
    this.languageLv = languageLv;
    this.languagePref = languagePref;
    this.legalLbl = legalLbl;
    this.legalLv = legalLv;
    this.loginAndSecurityLbl = loginAndSecurityLbl;
    this.notificationHeaderLbl = notificationHeaderLbl;
    this.notificationToggleLbl = notificationToggleLbl;
    this.notificationToggleLv = notificationToggleLv;
    this.notificationToggleTick = notificationToggleTick;
    this.onBoardingLbl = onBoardingLbl;
    this.onBoardingLv = onBoardingLv;
    this.repeatOnBoarding = repeatOnBoarding;
    this.reviewArtBaselAppLbl = reviewArtBaselAppLbl;
    this.reviewArtBaselAppLv = reviewArtBaselAppLv;
    this.scrollView = scrollView;
    this.signOutLbl = signOutLbl;
    this.signoutLv = signoutLv;
    this.termsOfUseLbl = termsOfUseLbl;
    this.updateVersionTv = updateVersionTv;
    this.version = version;
    this.versionLbl = versionLbl;
    this.versionLv = versionLv;
  }

  /**
   * Satisfies ViewBinding by returning the scroll view root, the same instance as scrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and returns its binding; when attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static FragmentAccountMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from that parent without adding it; attaching happens separately below, and only on request.
    View root = inflater.inflate(R.layout.fragment_account_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Resolves every required child under rootView and builds the binding; rootView must be the
   * layout's NestedScrollView root, or the cast partway through throws ClassCastException.
   */
  @NonNull
  public static FragmentAccountMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is set before each search so that, after a break,
    // it still names the view that was not found.
    int id;
    // Labeled block: any break jumps past the return straight to the error path below, which
    // avoids nesting every lookup or carrying a flag.
    missingId: {
      id = R.id.LoginAndSecurityLv;
      // findChildViewById searches the descendants of rootView, not rootView itself; a view of
      // another class under this id makes the typed assignment throw ClassCastException.
      LinearLayout LoginAndSecurityLv = ViewBindings.findChildViewById(rootView, id);
      // Checks run in this fixed order, so when several ids are absent only the first is reported;
      // for example, with both accountEmail and version missing, the message names accountEmail.
      if (LoginAndSecurityLv == null) {
        break missingId;
      }

      id = R.id.MyCollectionHeaderLbl;
      TextView MyCollectionHeaderLbl = ViewBindings.findChildViewById(rootView, id);
      if (MyCollectionHeaderLbl == null) {
        break missingId;
      }

      id = R.id.MyCollectionLv;
      LinearLayout MyCollectionLv = ViewBindings.findChildViewById(rootView, id);
      if (MyCollectionLv == null) {
        break missingId;
      }

      id = R.id.accessibilityLabel;
      TextView accessibilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityLabel == null) {
        break missingId;
      }

      id = R.id.accountEmail;
      TextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.accountEmailSeparator;
      View accountEmailSeparator = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailSeparator == null) {
        break missingId;
      }

      id = R.id.accountLbl;
      TextView accountLbl = ViewBindings.findChildViewById(rootView, id);
      if (accountLbl == null) {
        break missingId;
      }

      id = R.id.accountLv;
      LinearLayout accountLv = ViewBindings.findChildViewById(rootView, id);
      if (accountLv == null) {
        break missingId;
      }

      id = R.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.appDetailsLbl;
      TextView appDetailsLbl = ViewBindings.findChildViewById(rootView, id);
      if (appDetailsLbl == null) {
        break missingId;
      }

      id = R.id.appDetailsLv;
      LinearLayout appDetailsLv = ViewBindings.findChildViewById(rootView, id);
      if (appDetailsLv == null) {
        break missingId;
      }

      // The resource id is app_update_indicator while the field is camel case, so renaming either
      // side requires this lookup to follow.
      id = R.id.app_update_indicator;
      View appUpdateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateIndicator == null) {
        break missingId;
      }

      id = R.id.bioMetricLoginLbl;
      TextView bioMetricLoginLbl = ViewBindings.findChildViewById(rootView, id);
      if (bioMetricLoginLbl == null) {
        break missingId;
      }

      id = R.id.bioMetricLoginLv;
      LinearLayout bioMetricLoginLv = ViewBindings.findChildViewById(rootView, id);
      if (bioMetricLoginLv == null) {
        break missingId;
      }

      id = R.id.biometricTick;
      SwitchCompat biometricTick = ViewBindings.findChildViewById(rootView, id);
      if (biometricTick == null) {
        break missingId;
      }

      id = R.id.collectionsUseLbl;
      TextView collectionsUseLbl = ViewBindings.findChildViewById(rootView, id);
      if (collectionsUseLbl == null) {
        break missingId;
      }

      id = R.id.contactLbl;
      TextView contactLbl = ViewBindings.findChildViewById(rootView, id);
      if (contactLbl == null) {
        break missingId;
      }

      id = R.id.contactLv;
      LinearLayout contactLv = ViewBindings.findChildViewById(rootView, id);
      if (contactLv == null) {
        break missingId;
      }

      id = R.id.createOrChangePasswordLbl;
      TextView createOrChangePasswordLbl = ViewBindings.findChildViewById(rootView, id);
      if (createOrChangePasswordLbl == null) {
        break missingId;
      }

      id = R.id.createOrChangePasswordView;
      View createOrChangePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (createOrChangePasswordView == null) {
        break missingId;
      }

      id = R.id.currentLanguage;
      TextView currentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (currentLanguage == null) {
        break missingId;
      }

      id = R.id.deleteAccountImg;
      ImageFilterView deleteAccountImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountImg == null) {
        break missingId;
      }

      id = R.id.deleteAccountLbl;
      TextView deleteAccountLbl = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLbl == null) {
        break missingId;
      }

      id = R.id.deleteAccountLv;
      LinearLayout deleteAccountLv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLv == null) {
        break missingId;
      }

      id = R.id.emailArtBasel;
      TextView emailArtBasel = ViewBindings.findChildViewById(rootView, id);
      if (emailArtBasel == null) {
        break missingId;
      }

      id = R.id.filtersView;
      OVRFiltersView filtersView = ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }

      id = R.id.languageLv;
      LinearLayout languageLv = ViewBindings.findChildViewById(rootView, id);
      if (languageLv == null) {
        break missingId;
      }

      id = R.id.languagePref;
      TextView languagePref = ViewBindings.findChildViewById(rootView, id);
      if (languagePref == null) {
        break missingId;
      }

      id = R.id.legalLbl;
      TextView legalLbl = ViewBindings.findChildViewById(rootView, id);
      if (legalLbl == null) {
        break missingId;
      }

      id = R.id.legalLv;
      LinearLayout legalLv = ViewBindings.findChildViewById(rootView, id);
      if (legalLv == null) {
        break missingId;
      }

      id = R.id.loginAndSecurityLbl;
      TextView loginAndSecurityLbl = ViewBindings.findChildViewById(rootView, id);
      if (loginAndSecurityLbl == null) {
        break missingId;
      }

      id = R.id.notificationHeaderLbl;
      TextView notificationHeaderLbl = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeaderLbl == null) {
        break missingId;
      }

      id = R.id.notificationToggleLbl;
      TextView notificationToggleLbl = ViewBindings.findChildViewById(rootView, id);
      if (notificationToggleLbl == null) {
        break missingId;
      }

      id = R.id.notificationToggleLv;
      LinearLayout notificationToggleLv = ViewBindings.findChildViewById(rootView, id);
      if (notificationToggleLv == null) {
        break missingId;
      }

      id = R.id.notificationToggleTick;
      SwitchCompat notificationToggleTick = ViewBindings.findChildViewById(rootView, id);
      if (notificationToggleTick == null) {
        break missingId;
      }

      id = R.id.onBoardingLbl;
      TextView onBoardingLbl = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLbl == null) {
        break missingId;
      }

      id = R.id.onBoardingLv;
      LinearLayout onBoardingLv = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLv == null) {
        break missingId;
      }

      id = R.id.repeatOnBoarding;
      TextView repeatOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (repeatOnBoarding == null) {
        break missingId;
      }

      id = R.id.reviewArtBaselAppLbl;
      TextView reviewArtBaselAppLbl = ViewBindings.findChildViewById(rootView, id);
      if (reviewArtBaselAppLbl == null) {
        break missingId;
      }

      id = R.id.reviewArtBaselAppLv;
      LinearLayout reviewArtBaselAppLv = ViewBindings.findChildViewById(rootView, id);
      if (reviewArtBaselAppLv == null) {
        break missingId;
      }

      // The root doubles as scrollView and is taken by cast rather than lookup, because the child
      // search never matches the root itself; a root of any other class throws ClassCastException
      // here, after all earlier lookups have passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.signOutLbl;
      TextView signOutLbl = ViewBindings.findChildViewById(rootView, id);
      if (signOutLbl == null) {
        break missingId;
      }

      id = R.id.signoutLv;
      LinearLayout signoutLv = ViewBindings.findChildViewById(rootView, id);
      if (signoutLv == null) {
        break missingId;
      }

      id = R.id.termsOfUseLbl;
      TextView termsOfUseLbl = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseLbl == null) {
        break missingId;
      }

      // The resource id is update_version_tv with underscores, unlike the field name
      // updateVersionTv, so both must be renamed together.
      id = R.id.update_version_tv;
      TextView updateVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionTv == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.versionLbl;
      TextView versionLbl = ViewBindings.findChildViewById(rootView, id);
      if (versionLbl == null) {
        break missingId;
      }

      id = R.id.versionLv;
      LinearLayout versionLv = ViewBindings.findChildViewById(rootView, id);
      if (versionLv == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast again for the rootView
      // parameter and also passed as scrollView, so both fields hold the same object.
      return new FragmentAccountMainBinding((NestedScrollView) rootView, LoginAndSecurityLv,
          MyCollectionHeaderLbl, MyCollectionLv, accessibilityLabel, accountEmail,
          accountEmailSeparator, accountLbl, accountLv, accountName, appDetailsLbl, appDetailsLv,
          appUpdateIndicator, bioMetricLoginLbl, bioMetricLoginLv, biometricTick,
          collectionsUseLbl, contactLbl, contactLv, createOrChangePasswordLbl,
          createOrChangePasswordView, currentLanguage, deleteAccountImg, deleteAccountLbl,
          deleteAccountLv, emailArtBasel, filtersView, languageLv, languagePref, legalLbl, legalLv,
          loginAndSecurityLbl, notificationHeaderLbl, notificationToggleLbl, notificationToggleLv,
          notificationToggleTick, onBoardingLbl, onBoardingLv, repeatOnBoarding, reviewArtBaselAppLbl,
          reviewArtBaselAppLv, scrollView, signOutLbl, signoutLv, termsOfUseLbl, updateVersionTv,
          version, versionLbl, versionLv);
    }
    // Reached only through a break, with id still holding the failed lookup's resource id;
    // getResourceName turns it into the package:type/entry form, which ends in id/accountLv when
    // that view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
