/*
 * Shows one artist as a RecyclerView row, with a name and a round thumbnail. create inflates the
 * row and builds the holder. The constructor binds the views and reads the thumbnail size once.
 * bind then fills the views from a JArtistCompact each time the row is reused.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.artist;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.imageloader.ImageLoader;
import app.ui.holder.BaseViewHolder;
import com.garlator.artbasel.model.java.JArtistCompact;
import com.mch.artbasel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArtistLinkViewHolder extends BaseViewHolder {

    @BindView(R.id.circleimageview_artist_image)
    CircleImageView mArtistImageView;

    @BindView(R.id.textview_artist_name)
    TextView mNameTextView;

    /**
     * The thumbnail size in whole pixels, read once per holder so that bind does no resource
     * lookups.
     */
    private final int thumbnailWidth;
    private final int thumbnailHeight;

    private ArtistLinkViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds ArtistLinkViewHolder_ViewBinding and fills the two @BindView
        // fields, which bind then uses.
        ButterKnife.bind(this, itemView);
        Resources resources = itemView.getContext().getResources();
        thumbnailWidth = resources.getDimensionPixelSize(R.dimen.artist_list_thumbnail_image_width);
        thumbnailHeight = resources.getDimensionPixelSize(R.dimen.artist_list_thumbnail_image_height);
    }

    /**
     * Factory method for {@link ArtistLinkViewHolder} class.
     * @param parent the parent ViewGroup
     * @return ArtistLinkViewHolder object
     */
    public static RecyclerView.ViewHolder create(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent is still
        // passed so that the root view gets layout params suited to it.
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.viewholder_artist_link, parent, false);
        return new ArtistLinkViewHolder(view);
    }

    @Override
    public void bind(Object object) {
        // The cast throws ClassCastException for any other item type, so only JArtistCompact
        // objects may be passed.
        JArtistCompact item = (JArtistCompact) object;
        mNameTextView.setText(item.getMName());
        // Both branches load into the view because rows are recycled; without the else branch a
        // reused row would keep the previous artist's picture.
        if (!TextUtils.isEmpty(item.getMImageUrl())) {
            new ImageLoader(mArtistImageView.getContext())
                    .loadUrl(item.getMImageUrl())
                    .resize(thumbnailWidth, thumbnailHeight)
                    .placeholder(createPlaceholder(thumbnailWidth, thumbnailHeight))
                    .into(mArtistImageView);
        } else {
            new ImageLoader(mArtistImageView.getContext())
                    .loadResource(R.drawable.placeholder_images)
                    .into(mArtistImageView);
        }
    }
}
