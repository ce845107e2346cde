/*
 * Shows one filter option as a checkable row. bind sets the title and checked state from the
 * FilterItem and installs a click handler. A click flips the check mark, then reports the row's
 * position and its new state to the listener.
 */
package com.garlator.artbasel.adapters.viewholders;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlator.artbasel.feature.onlinecatalog.filter.FilterItem;
import com.garlator.artbasel.feature.onlinecatalog.filter.FilterItemContract;
import com.mch.artbasel.R;

public class FilterItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.checkedtextview_filter_item)
    CheckedTextView mFilterItemView;

    public FilterItemViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bind(final FilterItem filterItem, final FilterItemContract.FilterItemListener listener) {
        // Setting the handler on every bind replaces the one from the previous item, so clicks
        // always reach the latest listener.
        mFilterItemView.setOnClickListener(v -> toggleItem(listener, v));
        String titleKey = filterItem.getTitle();
        mFilterItemView.setText(titleKey);
        mFilterItemView.setChecked(filterItem.isSelected());
    }

    private void toggleItem(FilterItemContract.FilterItemListener listener, View v) {
        // Toggling comes first so that isChecked below reports the new state; for example, a
        // selected item reports false.
        mFilterItemView.toggle();
        // getLayoutPosition gives the row's position in the current layout.
        listener.onItemToggled(getLayoutPosition(), mFilterItemView.isChecked());
    }
}
