/*
 * Binds ArticleViewHolder's five view fields from its item view and clears them again. The
 * constructor resolves each id with ButterKnife's required lookups, which throw when a view is
 * missing or has the wrong type. unbind nulls the same fields.
 */
package com.garlator.artbasel.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class ArticleViewHolder_ViewBinding implements Unbinder {
    private ArticleViewHolder target;

    @UiThread
    public ArticleViewHolder_ViewBinding(ArticleViewHolder target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        // The title id here comes from androidx.media's R class, not from the app's R like the
        // other lookups.
        target.mTitle = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'mTitle'", TextView.class);
        target.mDateAndAuthor = Utils.findRequiredViewAsType(source, R.id.date_and_author_textView, "field 'mDateAndAuthor'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleViewHolder target = this.target;
        // A repeated unbind returns quietly instead of throwing.
        if (target == null) return;
        this.target = null;

        target.mContainer = null;
        target.mTitle = null;
        target.mDateAndAuthor = null;
        target.mImage = null;
        target.mDescriptionTextView = null;
    }

}
