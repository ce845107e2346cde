/*
 * Assigns the settings fragment's text, switch and seek bar views from its root view in a single
 * constructor pass; unbind leaves the fields set.
 */
package com.garlator.artbasel.fragments;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SettingsFragment_ViewBinding implements Unbinder {

    @UiThread
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        // The title id comes from the imported butterknife.R, while every later id is qualified
        // with com.mch.artbasel.R; both must resolve to views inside source.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSummary = Utils.findRequiredViewAsType(source, com.mch.artbasel.R.id.summary, "field 'mSummary'",
                TextView.class);
        target.mSwitchCompat = Utils.findRequiredViewAsType(source, com.mch.artbasel.R.id.switchWidget,
                "field 'mSwitchCompat'", SwitchCompat.class);
        target.mSeekValue = Utils.findRequiredViewAsType(source, com.mch.artbasel.R.id.seek_value,
                "field 'mSeekValue'", TextView.class);
        // mSeekBar must be a SeekBar and mSeekValue a TextView, and either lookup throws with its
        // field name if the id is missing or the type differs.
        target.mSeekBar = Utils.findRequiredViewAsType(source, com.mch.artbasel.R.id.seek_bar, "field 'mSeekBar'",
                SeekBar.class);
        target.mCacheConsumption = Utils.findRequiredViewAsType(source, com.mch.artbasel.R.id.cache_consumption,
                "field 'mCacheConsumption'", TextView.class);
    }

    public void unbind() {}
}
