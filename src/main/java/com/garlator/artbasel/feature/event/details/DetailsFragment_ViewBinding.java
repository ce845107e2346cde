/*
 * Binds the views shared by the event and exhibition detail fragments: scroll and content
 * containers, loading indicator, titles, description, labels, directions, account name, disclaimer
 * and type text. Subclass bindings call this constructor first and then add their own fields.
 * Every lookup except the event labels is required and throws on a missing or mistyped view.
 * unbind throws if called twice and is marked CallSuper, so an override must call it to clear
 * these fields.
 */
package com.garlator.artbasel.feature.event.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlator.artbasel.feature.event.details.titles.EventTitlesView;
import com.garlator.artbasel.view.widget.AutoHideTextView;
import com.mch.artbasel.R;

public class DetailsFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the binding as cleared.
     */
    private DetailsFragment target;

    @UiThread
    public DetailsFragment_ViewBinding(DetailsFragment target, View source) {
        this.target = target;

        // mScrollView is looked up under the scrollView id, so the scrolling view in each layout
        // must carry that id.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mDirectionsContainer = Utils.findRequiredViewAsType(source, R.id.directions_container, "field 'mDirectionsContainer'", ViewGroup.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", ViewGroup.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_indicator, "field 'mLoadingView'");
        target.mTitlesView = Utils.findRequiredViewAsType(source, R.id.titles, "field 'mTitlesView'", EventTitlesView.class);
        target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionView'", TextView.class);
        // This lookup is optional: when the layout has no eventLabels view, mEventLabelsView is
        // left null, so code using it must check for null.
        target.mEventLabelsView = Utils.findOptionalViewAsType(source, R.id.eventLabels, "field 'mEventLabelsView'", EventFlowLabelsView.class);
        target.mGetDirectionsView = Utils.findRequiredView(source, R.id.get_directions, "field 'mGetDirectionsView'");
        // The accountName view must be an AutoHideTextView, not a plain TextView.
        target.mAccountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'mAccountName'", AutoHideTextView.class);
        target.mDisclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'mDisclaimer'", TextView.class);
        target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mDirectionsContainer = null;
        target.mContentView = null;
        target.mLoadingView = null;
        target.mTitlesView = null;
        target.mDescriptionView = null;
        target.mEventLabelsView = null;
        target.mGetDirectionsView = null;
        target.mAccountName = null;
        target.mDisclaimer = null;
        target.mTypeTextView = null;
    }

}
