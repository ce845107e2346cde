/*
 * Shows a partner image sized to its view and, when a link is given, opens that link in a web view
 * on tap. newInstance stores both strings as arguments and onCreate copies them into fields.
 * onViewCreated waits for the first layout with a positive width, then loads the image at the
 * view's measured size. Each resume reports the screen to the analytics tracker.
 */
package com.garlator.artbasel.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlator.artbasel.intents.WebViewIntent;
import com.garlator.artbasel.util.analytics.AnalyticsTracker;
import com.garlator.artbasel.util.image.ImageLoader;
import com.mch.artbasel.R;

public class PartnerDetailFragment extends BaseFragment {
  @BindView(R.id.imageview_partner_detail) ImageView mPartnerDetailImage;

  private String imageUrl;
  private String url;

  private void onImageClick(View v) {
    startActivity(new WebViewIntent(getActivity(), url));
  }

  public static PartnerDetailFragment newInstance(String imageUrl, String url) {
    Bundle bundle = new Bundle();
    bundle.putString("image", imageUrl);
    bundle.putString("url", url);

    PartnerDetailFragment partnerDetailFragment = new PartnerDetailFragment();
    partnerDetailFragment.setArguments(bundle);

    return partnerDetailFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments both fields stay null, and a null url leaves the image without a click
    // listener.
    if (getArguments() != null) {
      imageUrl = getArguments().getString("image");
      url = getArguments().getString("url");
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_partner_detail, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsTracker.instance.trackScreen(this);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // This will be called once layout is calculated and image display size is ready
    mPartnerDetailImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero-width pass, such as left 0 and right 0, is skipped and the listener stays; the
        // first pass with, say, left 0 and right 1080 removes it, so the image loads once.
        if (right - left > 0) {
          mPartnerDetailImage.removeOnLayoutChangeListener(this);

          ImageLoader imageLoader = new ImageLoader(mPartnerDetailImage.getContext());
          imageLoader.request()
              .url(imageUrl)
              .size(mPartnerDetailImage.getWidth(), mPartnerDetailImage.getHeight())
              .apply()
              .into(mPartnerDetailImage);
        }
      }
    });

    // A null or empty url gets no click listener, so onImageClick only runs with a non-empty url.
    if (!TextUtils.isEmpty(url)) {
      mPartnerDetailImage.setOnClickListener(this::onImageClick);
    }
  }
}
