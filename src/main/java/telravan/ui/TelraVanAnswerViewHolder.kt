/*
 * Binds one profiling answer row: a disabled answer is greyed out with a locked, ticked checkbox,
 * otherwise the checkbox follows the model, and row clicks report the holder's position to the
 * listener.
 */
package telravan.ui

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.TelraVanAnswerBinding
import app.zalrevex.event.AbstractImageViewHolder
import com.garlator.artbasel.model.telravan.TelraVanAnswerDataModel
import com.garlator.artbasel.newfeature.ui.telravan.TelraVanAnswerClickListener
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent

class TelraVanAnswerViewHolder(
    private val listener: TelraVanAnswerClickListener?,
    itemViewBinding: TelraVanAnswerBinding
) : AbstractImageViewHolder(itemViewBinding.root), KoinComponent {

    private val binding = itemViewBinding

    override fun resolveImageWidth(context: Context): Int = 0

    override fun resolveImageHeight(context: Context): Int = 0

    /**
     * The item must be a TelraVanAnswerDataModel, and any other type throws.
     */
    override fun bind(item: Any) {
        item as TelraVanAnswerDataModel
        binding.apply {
            txtAnswer.text = item.answer
            if (item.disableThisAnswer){
                txtAnswer.setTextColor(ContextCompat.getColor(binding.root.context, R.color.mch_color_light_base_neutrals_500))
                chkAnswer.isEnabled = false
                chkAnswer.isChecked = true
            } else {
                txtAnswer.setTextColor(ContextCompat.getColor(binding.root.context, R.color.mch_color_light_base_neutrals_1000))
                chkAnswer.isEnabled = true
                chkAnswer.isChecked = item.isChecked
            }

            // Replaces the listener the adapter set at inflation with one that reports
            // layoutPosition.
            telraVanAnswerItem.setOnClickListener(::onItemClick)
            // Called on every bind of every row, with true only when this row is a checked other
            // answer; for example, a plain row bound later reports false.
            listener?.onOtherAnswerSelected(item.isOther && item.isChecked)
        }


    }

    private fun onItemClick(view: View) {
        listener?.onAnswerClick(layoutPosition)
    }
}
