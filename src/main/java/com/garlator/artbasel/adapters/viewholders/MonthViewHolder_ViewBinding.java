package com.garlator.artbasel.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MonthViewHolder_ViewBinding implements Unbinder {

    /**
     * This constructor looks up the title view; the target holder has no field to assign it to.
     */
    @UiThread
    public MonthViewHolder_ViewBinding(MonthViewHolder target, View source) {
        TextView mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
