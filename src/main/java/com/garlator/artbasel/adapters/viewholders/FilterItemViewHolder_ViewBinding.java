/*
 * Assigns the filter row's CheckedTextView to FilterItemViewHolder and clears it on unbind; the
 * lookup throws if the view is missing or is not a CheckedTextView.
 */
package com.garlator.artbasel.adapters.viewholders;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class FilterItemViewHolder_ViewBinding implements Unbinder {
    private FilterItemViewHolder target;

    @UiThread
    public FilterItemViewHolder_ViewBinding(FilterItemViewHolder target, View source) {
        this.target = target;

        target.mFilterItemView = Utils.findRequiredViewAsType(source, R.id.checkedtextview_filter_item, "field 'mFilterItemView'", CheckedTextView.class);
    }

    @Override
    public void unbind() {
        FilterItemViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterItemView = null;
    }

}
