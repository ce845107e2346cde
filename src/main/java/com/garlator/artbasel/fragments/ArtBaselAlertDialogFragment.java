/*
 * Shows an alert dialog whose content comes from its arguments Bundle, which the nested
 * AlertDialogBuilder fills. onViewCreated refuses to run without the dialogId key, then copies the
 * arguments into fields and binds the title, message, icon, progress view and three buttons,
 * hiding each text view whose text is null or empty. A button click passes its DialogInterface
 * constant to a DialogButtonListener and dismisses. A click on the content layout dismisses only
 * when the cancelable flag is set.
 */
package com.garlator.artbasel.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.widgets.KeyboardUtils;
import com.mch.artbasel.R;

import java.util.Objects;

public class ArtBaselAlertDialogFragment extends BaseDialogFragment {
  @BindView(R.id.layout_content) ViewGroup mContentLayout;
  @BindView(androidx.media.R.id.title) TextView mTitleView;
  @BindView(R.id.message) TextView mMessageView;
  @BindView(R.id.progress) View mProgressView;
  @BindView(R.id.image) ImageView mImageView;
  @BindView(R.id.positive_button) TextView mPositiveButton;
  @BindView(R.id.neutral_button) TextView mNeutralButton;
  @BindView(R.id.negative_button) TextView mNegativeButton;

  private String title;
  private String message;
  private boolean noImage;
  private boolean showProgress;
  private String positiveText;
  private String neutralText;
  private String negativeText;
  private boolean cancelable;

  /**
   * Missing keys read back as null strings and false flags, and with no Bundle at all the fields
   * keep those same defaults.
   */
  private void readArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      title = arguments.getString("title");
      message = arguments.getString("message");
      noImage = arguments.getBoolean("no_image", false);
      showProgress = arguments.getBoolean("progress", false);
      positiveText = arguments.getString("positiveButtonText");
      neutralText = arguments.getString("neutralButtonText");
      negativeText = arguments.getString("negativeButtonText");
      cancelable = arguments.getBoolean("cancelable", false);
    }
  }

  private void onContentClick(View v) {
    dismiss();
  }

  /**
   * buttonId is the constant bindButton passed; a fresh listener gets it with a null dialog, and
   * the dialog then closes whichever button was pressed.
   */
  private void onButtonClick(int buttonId, View v) {
    BaseDialogFragment.DialogButtonListener listener = new DialogButtonListener();
    listener.onClick(null, buttonId);
    dismiss();
  }

  /**
   * Null or empty text hides the view with GONE so it takes no layout space; otherwise the view is
   * made visible, undoing any earlier hide.
   */
  private void bindText(TextView textView, String text) {
    if (!TextUtils.isEmpty(text)) {
      textView.setVisibility(View.VISIBLE);
      textView.setText(text);
    } else {
      textView.setVisibility(View.GONE);
    }
  }

  private void bindButton(TextView button, String text, int which) {
    bindText(button, text);
    button.setOnClickListener(v -> onButtonClick(which, v));

    bindText(button, text);
  }

  /**
   * With the flag off, the warning drawable is set and the view keeps the visibility its layout
   * gives it.
   */
  private void bindIcon(ImageView imageView) {
    if (noImage) {
      imageView.setVisibility(View.GONE);
      return;
    }

    imageView.setImageResource(R.drawable.ic_warning_svg);
  }

  private void bindMessage(String message) {
    if (TextUtils.isEmpty(message)) {
      mMessageView.setVisibility(View.GONE);
    } else {
      mMessageView.setVisibility(View.VISIBLE);
      mMessageView.setText(message);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // requireNonNull throws if onStart runs while the fragment has no view.
    KeyboardUtils.hideKeyboardIfNeeded(getActivity(), Objects.requireNonNull(getView()));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The builder's constructor always writes dialogId, so fragments made through it pass; any
    // other instance fails here before anything is bound.
    if (getArguments() == null || !getArguments().containsKey("dialogId")) {
      throw new IllegalStateException("Use the builder class to generate this dialog.");
    }

    // Fields must be filled first, since each bind call below reads them.
    readArguments();
    bindText(mTitleView, title);
    bindMessage(message);
    bindIcon(mImageView);
    mProgressView.setVisibility(showProgress ? View.VISIBLE : View.GONE);

    bindButton(mPositiveButton, positiveText, DialogInterface.BUTTON_POSITIVE);
    bindButton(mNeutralButton, neutralText, DialogInterface.BUTTON_NEUTRAL);
    bindButton(mNegativeButton, negativeText, DialogInterface.BUTTON_NEGATIVE);

    if (cancelable) {
      mContentLayout.setOnClickListener(this::onContentClick);
    }
  }

  /**
   * Has no setter for progress, neutralButtonText or cancelable, so its dialogs show no progress,
   * no neutral button and ignore content clicks.
   */
  public static class AlertDialogBuilder {
    private final Bundle arguments = new Bundle();

    public AlertDialogBuilder(int dialogId) {
      arguments.putInt("dialogId", dialogId);
    }

    public ArtBaselAlertDialogFragment build() {
      ArtBaselAlertDialogFragment fragment = new ArtBaselAlertDialogFragment();
      fragment.setArguments(arguments);

      return fragment;
    }

    public AlertDialogBuilder setTitle(String title) {
      arguments.putString("title", title);
      return this;
    }

    public AlertDialogBuilder setMessage(String message) {
      arguments.putString("message", message);
      return this;
    }

    public AlertDialogBuilder setNoImage() {
      arguments.putBoolean("no_image", true);
      return this;
    }

    public AlertDialogBuilder setNegativeText(String text) {
      arguments.putString("negativeButtonText", text);
      return this;
    }

    public AlertDialogBuilder setPositiveText(String text) {
      arguments.putString("positiveButtonText", text);
      return this;
    }
  }
}
