/*
 * Base activity that inflates one layout, binds its views with ButterKnife and, on a fresh start,
 * places one fragment from createFragment into the container under getFragmentTag. Subclasses
 * choose the layout, tag and fragment, and whether that insertion goes on the back stack. The
 * error view required by the onboarding contract is optional, and showError and hideError do
 * nothing when the layout lacks it.
 */
package com.garlator.artbasel.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlator.artbasel.newfeature.ui.onboarding.OnboardingContract;
import com.mch.artbasel.R;

public abstract class OneFragmentChildActivity extends BaseActivity
    implements OnboardingContract.OnboardingErrorView {

  @BindView(R.id.layout_fragment_container) ViewGroup mFragmentContainer;

  @BindView(R.id.toolbar) Toolbar mToolbar;

  /**
   * Optional binding that stays null when the layout has no errorTextView, which is why both error
   * methods check for null.
   */
  @BindView(R.id.errorTextView) @Nullable TextView errorTextView;

  /** Which tag should we give the fragment? This will be used to find it in the FragmentManager */
  protected abstract String getFragmentTag();

  /** Create the fragment for us to display */
  protected abstract Fragment createFragment();

  /**
   * When true, the first insertion is recorded on the back stack, so Back first removes the
   * fragment and leaves the container empty before the activity finishes.
   */
  protected boolean shouldAddToBackStack() {
    return false;
  }

  protected int getLayoutResId() {
    return R.layout.activity_generic;
  }

  @Override
  public void showError(String message) {
    if (errorTextView != null) {
      errorTextView.setText(message);
      errorTextView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideError() {
    if (errorTextView != null) {
      errorTextView.setVisibility(View.GONE);
    }
  }

  @Override
  protected View getFragmentContainer() {
    return mFragmentContainer;
  }

  @Override
  protected Toolbar getToolbar() {
    return mToolbar;
  }

  /**
   * Only valid after onCreate has bound mToolbar; before that the field is null.
   */
  protected void setToolbarNavigationIcon(@DrawableRes int resId) {
    mToolbar.setNavigationIcon(resId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before bind, or required views such as the toolbar cannot be found
    // and binding throws.
    setContentView(getLayoutResId());
    ButterKnife.bind(this);

    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

    // On recreation the FragmentManager restores the earlier fragment itself, so adding again here
    // would put a second copy in the container.
    if (savedInstanceState == null) {
      final Fragment fragment = createFragment();

      trans.add(R.id.layout_fragment_container, fragment, getFragmentTag());

      if (shouldAddToBackStack()) {
        trans.addToBackStack(getFragmentTag());
      }

      trans.commit();
    }
  }
}
