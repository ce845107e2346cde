/*
 * Binds the four child views of one collection popup row from the row's root view into the
 * holder's fields each time a binding is built; unbind clears nothing.
 */
package com.garlator.artbasel.newfeature.ui.collections.list.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlator.artbasel.view.CheckableImageView;
import com.mch.artbasel.R;

public final class CollectionPopupViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public CollectionPopupViewHolder_ViewBinding(CollectionPopupViewHolder target, View source) {
        target.mImage = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImage'", AppCompatImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'mTvTitle'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        // The check mark must be the project's CheckableImageView, so a plain ImageView under
        // R.id.check fails the type check and throws.
        target.mImgCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mImgCheck'", CheckableImageView.class);
    }

    public void unbind() {}
}
