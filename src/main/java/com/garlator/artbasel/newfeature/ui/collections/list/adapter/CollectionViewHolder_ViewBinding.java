/*
 * Binds a collection row's image views and text labels from the row's root view into the holder's
 * fields in one constructor pass; unbind is a no-op, so the fields stay set.
 */
package com.garlator.artbasel.newfeature.ui.collections.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class CollectionViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public CollectionViewHolder_ViewBinding(CollectionViewHolder target, View source) {
        // The three image slots need only be ImageView, while imgMore must be an
        // AppCompatImageView; a mismatch throws with the field named.
        target.mImageBig = Utils.findRequiredViewAsType(source, R.id.img_big, "field 'mImageBig'", ImageView.class);
        target.mImageRightBottom = Utils.findRequiredViewAsType(source, R.id.img_right_bottom, "field 'mImageRightBottom'",
                ImageView.class);
        target.mImageRightTop = Utils.findRequiredViewAsType(source, R.id.img_right_top, "field 'mImageRightTop'",
                ImageView.class);
        // tvtitle and tv_count are the same ids the popup row holder binds as required, so each of
        // the two row layouts must define both.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvTitle'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", AppCompatImageView.class);
    }

    public void unbind() {}
}
