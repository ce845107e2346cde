/*
 * Shows one artist in the catalogue list, with a section letter, a name and a round thumbnail. The
 * constructor binds the views with ButterKnife and reads the thumbnail size once. bind fills the
 * views from a JArtistCompact on each reuse. setSectionTitleVisible shows or hides the letter
 * header separately.
 */
package com.garlator.artbasel.feature.onlinecatalog.list.viewholders;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlator.artbasel.adapters.viewholders.BaseViewHolder;
import com.garlator.artbasel.model.java.JArtistCompact;
import com.garlator.artbasel.util.image.ImageLoader;
import com.mch.artbasel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArtistViewHolder extends BaseViewHolder<JArtistCompact> {

    @BindView(R.id.textview_section_title)
    TextView mSectionTitleTextView;

    @BindView(R.id.circleimageview_artist_image)
    CircleImageView mArtistImageView;

    @BindView(R.id.textview_artist_name)
    TextView mNameTextView;

    private final int thumbnailWidth;
    private final int thumbnailHeight;
    private final int layoutMode;

    public ArtistViewHolder(View itemView, int mode) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Resources resources = itemView.getContext().getResources();
        thumbnailWidth = resources.getDimensionPixelSize(R.dimen.artist_list_thumbnail_image_width);
        thumbnailHeight = resources.getDimensionPixelSize(R.dimen.artist_list_thumbnail_image_height);
        layoutMode = mode;
    }

    @Override
    public void bind(JArtistCompact item) {
        // The letter is set on every bind even when the title is hidden, so showing it later needs
        // no rebind.
        mSectionTitleTextView.setText(item.getFirstLetter());
        mNameTextView.setText(item.getName());
        // The artist name doubles as the image's content description for screen readers.
        mArtistImageView.setContentDescription(item.getName());
        // An empty or null URL loads the placeholder drawable directly. A real URL is resized to
        // the thumbnail size, with the same drawable shown while it loads. Both branches set the
        // image, so a recycled row never keeps the previous artist's picture.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            new ImageLoader(mArtistImageView.getContext())
                    .loadUrl(item.getImageUrl())
                    .resize(thumbnailWidth, thumbnailHeight)
                    .placeholder(R.drawable.placeholder_images)
                    .into(mArtistImageView);
        } else {
            new ImageLoader(mArtistImageView.getContext())
                    .loadResource(R.drawable.placeholder_images)
                    .into(mArtistImageView);
        }
    }

    /**
     * Shows or hides the section title.
     * @param isVisible true to show it, false to hide it
     */
    public void setSectionTitleVisible(boolean isVisible) {
        // GONE, not INVISIBLE, so a hidden title takes up no space in the row.
        mSectionTitleTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
