/*
 * Gives typed access to the views of the fragment_onboarding layout. inflate() inflates the
 * layout, optionally adds it to a parent, and passes the inflated root to bind(). bind() looks up
 * each required child by id in a fixed order. It stops at the first absent one and throws a
 * NullPointerException carrying that id's resource name; otherwise it builds the binding through
 * the private constructor. The root must be a RelativeLayout, because it is cast to that type both
 * for rootView and for parentLay.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

/**
 * Holds typed references to the views of fragment_onboarding. Every field is assigned once in the
 * constructor and is never null after bind() returns.
 */
public final class OnboardingBinding2 implements ViewBinding {
  /**
   * The inflated layout root; getRoot() returns it typed as RelativeLayout, so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueWithAccessCodeBtn;

  @NonNull
  public final LinearLayout layBiometric;

  @NonNull
  public final LinearLayout layBiometricParent;

  @NonNull
  public final LoadingButton normalLoginBtn;

  @NonNull
  public final LinearLayout onBoardingCloseBtn;

  /**
   * Refers to the same object as rootView: bind() fills it from the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout parentLay;

  @NonNull
  public final TextView orTv;

  @NonNull
  public final ImageView showImg;

  @NonNull
  public final TextView txtBiometricLabel;

  @NonNull
  public final TextView vipAccessInfoBtn;

  private OnboardingBinding2(@NonNull RelativeLayout rootView,
      @NonNull Button continueWithAccessCodeBtn, @NonNull LinearLayout layBiometric,
      @NonNull LinearLayout layBiometricParent, @NonNull LoadingButton normalLoginBtn,
      @NonNull LinearLayout onBoardingCloseBtn, @NonNull RelativeLayout parentLay,
      @NonNull TextView orTv, @NonNull ImageView showImg, @NonNull TextView txtBiometricLabel,
      @NonNull TextView vipAccessInfoBtn) {
    this.rootView = rootView;
    this.continueWithAccessCodeBtn = continueWithAccessCodeBtn;
    this.layBiometric = layBiometric;
    this.layBiometricParent = layBiometricParent;
    this.normalLoginBtn = normalLoginBtn;
    this.onBoardingCloseBtn = onBoardingCloseBtn;
    this.parentLay = parentLay;
    this.orTv = orTv;
    this.showImg = showImg;
    this.txtBiometricLabel = txtBiometricLabel;
    this.vipAccessInfoBtn = vipAccessInfoBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding2 bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.continueWithAccessCodeBtn;
      // findChildViewById is generic, so the cast to Button happens at this assignment; a view
      // with this id but of another class fails here with a ClassCastException rather than the
      // missing-view error.
      Button continueWithAccessCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueWithAccessCodeBtn == null) {
        break missingId;
      }

      id = R.id.layBiometric;
      LinearLayout layBiometric = ViewBindings.findChildViewById(rootView, id);
      if (layBiometric == null) {
        break missingId;
      }

      id = R.id.layBiometricParent;
      LinearLayout layBiometricParent = ViewBindings.findChildViewById(rootView, id);
      if (layBiometricParent == null) {
        break missingId;
      }

      id = R.id.normalLoginBtn;
      LoadingButton normalLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (normalLoginBtn == null) {
        break missingId;
      }

      id = R.id.onBoardingCloseBtn;
      LinearLayout onBoardingCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingCloseBtn == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is taken by cast instead.
      // This cast runs after the first five lookups: if one of those views is absent, the
      // NullPointerException comes first; if all five are present and the root is not a
      // RelativeLayout, a ClassCastException is thrown here.
      RelativeLayout parentLay = (RelativeLayout) rootView;

      id = R.id.orTv;
      TextView orTv = ViewBindings.findChildViewById(rootView, id);
      if (orTv == null) {
        break missingId;
      }

      id = R.id.showImg;
      ImageView showImg = ViewBindings.findChildViewById(rootView, id);
      if (showImg == null) {
        break missingId;
      }

      id = R.id.txtBiometricLabel;
      TextView txtBiometricLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtBiometricLabel == null) {
        break missingId;
      }

      id = R.id.vipAccessInfoBtn;
      TextView vipAccessInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipAccessInfoBtn == null) {
        break missingId;
      }

      return new OnboardingBinding2((RelativeLayout) rootView, continueWithAccessCodeBtn,
          layBiometric, layBiometricParent, normalLoginBtn, onBoardingCloseBtn, parentLay, orTv,
          showImg, txtBiometricLabel, vipAccessInfoBtn);
    }
    // id still holds the last id tried, which is the first absent one in lookup order; if both
    // layBiometric and showImg are absent, only layBiometric is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is always inflated detached and added afterwards, so bind() binds the inflated root
   * and never the parent. If attachToParent is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static OnboardingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
