package com.garlator.artbasel.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MonthViewHolder_ViewBinding implements Unbinder {

    /**
     * This constructor never returns normally: throw null raises a NullPointerException after the
     * title lookup.
     */
    @UiThread
    public MonthViewHolder_ViewBinding(MonthViewHolder target, View source) {
        TextView mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
