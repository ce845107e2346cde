/*
 * Shows one gallery in the catalogue list. Each row has a section letter, a profile image and a
 * name, plus a favourite toggle and a city line unless the layout mode is 1. bind fills these from
 * a JGalleryCompact. The profile image is resized to the view's measured size, so when the view
 * has no width yet, bind subscribes to its layout events and loadProfileWhenLaidOut loads the
 * image once a width appears. profileDisposable holds that pending wait between binds.
 */
package com.garlator.artbasel.feature.onlinecatalog.list.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.jakewharton.rxbinding2.view.RxView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlator.artbasel.adapters.viewholders.BaseViewHolder;
import com.garlator.artbasel.model.java.JGalleryCompact;
import app.widgets.KeyboardUtils;
import com.garlator.artbasel.util.image.ImageLoader;
import com.mch.artbasel.R;

import io.reactivex.disposables.Disposable;

public class GalleryViewHolder extends BaseViewHolder<JGalleryCompact> {

    @BindView(R.id.textview_section_title)
    TextView mSectionTitleTextView;

    @BindView(R.id.imageview_gallery_profile)
    ImageView mProfileImageView;

    @BindView(R.id.textview_gallery_name)
    TextView mName;

    @BindView(R.id.textview_gallery_city)
    TextView mCityTextView;

    @BindView(R.id.button_favorite_toggle)
    AppCompatCheckBox mFavToggle;

    /**
     * Text that follows the count of extra locations in the city line.
     */
    private final String otherLocationsLabel;
    /**
     * The layout-event subscription that waits for a width. It is null until the first wait and is
     * kept even after it has been disposed.
     */
    private Disposable profileDisposable;
    /**
     * The value 1 hides the favourite toggle and the city line in bind; any other value shows
     * them.
     */
    private final int layoutMode;

    public GalleryViewHolder(View itemView, String label, int mode) {
        super(itemView);
        otherLocationsLabel = label;
        ButterKnife.bind(this, itemView);
        layoutMode = mode;
    }

    @Override
    public void bind(final JGalleryCompact item) {
        mSectionTitleTextView.setText(item.getFirstLetter());

        // Disposing first stops a wait started for an earlier item from loading that item's image
        // into this recycled row.
        if (profileDisposable != null) {
            profileDisposable.dispose();
        }
        // Only a URL that KeyboardUtils.isEmpty reports as non-empty is fetched; otherwise the
        // gallery placeholder drawable is shown.
        if (!KeyboardUtils.isEmpty(
                item.getProfileImageUrl())) {
            if (mProfileImageView.getWidth() > 0) {
                loadProfileImage(item);
            } else {
                // Wait until the image view has been laid out and has a size
                profileDisposable = RxView.globalLayouts(mProfileImageView)
                                                    .subscribe(o -> loadProfileWhenLaidOut(item, o));
            }
        } else {
            new ImageLoader(itemView.getContext())
                    .loadResource(R.drawable.ic_placeholder_gallery)
                    .into(mProfileImageView);
        }

        mName.setText(item.getName());
        // Visibility is set in both branches because recycled rows keep whatever visibility their
        // previous item left.
        if (layoutMode == 1) {
            mFavToggle.setVisibility(View.GONE);
            mCityTextView.setVisibility(View.GONE);
        }
        else {
            mFavToggle.setVisibility(View.VISIBLE);

            String city = item.getPrimaryLocation();

            if (!KeyboardUtils.isEmpty(city)) {
                mCityTextView.setVisibility(View.VISIBLE);
                int count = item.getOtherLocationCount();
                // With city "Paris", 2 other locations and the label "locations", the text becomes
                // "Paris & 2 locations". With a count of 0, only "Paris" is shown.
                if (count == 0) {
                    mCityTextView.setText(city);
                } else {
                    mCityTextView.setText(
                            String.format("%s & %s %s", city, count, otherLocationsLabel));
                }
            } else {
                mCityTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Use this method to show/hide the section title.
     *
     * @param isVisible set it to true to display it, or false to hide it
     */
    public void setSectionTitleVisible(boolean isVisible) {
        mSectionTitleTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Resizes to the image view's current width and height, so it is only called once the width is
     * positive.
     */
    private void loadProfileImage(final JGalleryCompact item) {
        new ImageLoader(itemView.getContext())
                .loadUrl(item.getProfileImageUrl())
                .placeholder(R.drawable.ic_placeholder_gallery)
                .resize(mProfileImageView.getWidth(), mProfileImageView.getHeight())
                .into(mProfileImageView);
    }

    /**
     * Runs on every global layout of the image view. Layouts that still report zero width are
     * ignored. The first layout with a width loads the image and disposes the subscription, so
     * later layouts do nothing.
     */
    private void loadProfileWhenLaidOut(JGalleryCompact item, Object o) throws Exception {
        if (mProfileImageView.getWidth() > 0) {
            loadProfileImage(item);
            profileDisposable.dispose();
        }
    }
}
