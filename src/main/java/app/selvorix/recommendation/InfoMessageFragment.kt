/*
 * Shows a full-screen message made of one icon and one text, both passed in through the arguments
 * bundle that newInstance builds. onAttach reads them back into fields, and onViewCreated binds
 * them into the layout once the binding has been inflated. The options menu holds a close action
 * that finishes the host activity. The host must be an AddRecommendationActivity, because the
 * toolbar styling casts to it.
 */
package app.selvorix.recommendation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.binding.RecommendationInfoMessageBinding
import app.fragments.BaseFragment
import com.garlator.artbasel.newfeature.ui.recommendation.AddRecommendationActivity
import com.mch.artbasel.R

class InfoMessageFragment : BaseFragment() {

    /**
     * Drawable resource shown in infoIcon; -1 only until onAttach replaces it with the argument,
     * which reads back as 0 if the key is absent.
     */
    @DrawableRes
    private var iconId: Int = -1

    private var messageId: String? = null

    private lateinit var binding: RecommendationInfoMessageBinding

    /**
     * Casts the host activity, so attaching this fragment to any other activity throws
     * ClassCastException when the view is created.
     */
    private fun configureToolbar() = (activity as AddRecommendationActivity).apply {
        styleToolbar()
        setTitle("")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Arguments are read in onAttach, before onCreateView and onViewCreated use the fields;
        // requireArguments throws if the fragment was not made through newInstance.
        requireArguments().apply {
            iconId = getInt(ARG_ICON_ID)
            messageId = getString(ARG_MESSAGE_ID)
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked, and the close item would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_close, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecommendationInfoMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_close -> {
                // Close ends the whole host activity, not just this fragment.
                activity!!.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar()
        binding.apply {
            infoIcon.setImageResource(iconId)
            infoMessage.setText(messageId)
        }
    }

    companion object {
        fun newInstance(@DrawableRes iconId: Int, infoMessage: String) = InfoMessageFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_ICON_ID, iconId)
                putString(ARG_MESSAGE_ID, infoMessage)
            }
        }

        private const val ARG_ICON_ID = "iconId"
        private const val ARG_MESSAGE_ID = "messageId"
    }

}
