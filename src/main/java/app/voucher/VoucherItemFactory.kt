/*
 * Creates the view holders for the voucher list on top of LoadingAdapter. Each one inflates a
 * voucher row, makes the whole row clickable and hands the callbacks it was built with to a
 * VoucherViewHolder.
 */
package app.voucher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.ui.holder.BaseViewHolder
import com.mch.artbasel.R

class VoucherItemFactory(
    clickListener: View.OnClickListener,
    private val refreshAction: () -> Unit,
    private val deleteAction: (Int) -> Unit,
    private val labelProvider: (String) -> String,
    private val startProgressAction: () -> Unit
) : LoadingAdapter(clickListener) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        VoucherViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_vouchers_list, parent, false).apply {
                // The whole row gets this listener, so the holder's performClick for vouchers that
                // are not expired ends up here.
                setOnClickListener(clickListener)
            },
            refreshAction,
            deleteAction,
            labelProvider,
            startProgressAction
        )
}
