/*
 * Shows a booth's label with a favorite icon at the end of its title, and passes taps to a
 * Listener. bindBooth writes into mBinding, so it must run after onCreateView. A touch on the icon
 * region while online asks for a favorite, and a click elsewhere on the root view asks for
 * details. onConnectivityChanged changes the alpha of that same end drawable through
 * setAlphaByState.
 */
package app.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.garlator.artbasel.feature.floormap.model.FloorMapBooth
import com.mch.artbasel.R

import app.binding.QuickMenuBinding
import app.ext.isNetworkConnected
import app.ext.setAlphaByState
import app.ext.tintDrawable

import connectivity.ConnectivityCallback

class BoothInfoFragment : BaseFragment(), ConnectivityCallback {
    private lateinit var mBinding: QuickMenuBinding
    /**
     * Index 2 of compoundDrawables is the end slot, which matches the third argument passed in
     * bindBooth.
     */
    private val iconIndex = 2 // compound drawable
    private var listener: Listener? = null

    /**
     * Binds the booth object to the view.
     *
     * @param floorMapBoothInfo booth to show
     */
    fun bindBooth(floorMapBoothInfo: FloorMapBooth) {
        mBinding.titleLabel.text = floorMapBoothInfo.boothLabel

        context?.let { context ->
            var favoriteDrawable = context.getDrawable(R.drawable.ic_detail_favorite_full)
            var unFavoriteDrawable = context.getDrawable(R.drawable.ic_detail_favorite_empty)
            // The drawables are tinted only when both load; if either is null, both stay untinted.
            if (favoriteDrawable != null && unFavoriteDrawable != null) {
                favoriteDrawable = favoriteDrawable.tintDrawable(R.color.MCH_Black)
                unFavoriteDrawable = unFavoriteDrawable.tintDrawable(R.color.MCH_Black)
            }

            // Either drawable may be null here, which leaves the end slot empty.
            mBinding.titleLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, if (floorMapBoothInfo.isFavorite) favoriteDrawable else unFavoriteDrawable, null)
        }

        // Retrigger layout
        val layoutParams = mBinding.titleLabel.parent as View
        // Assigning the parent its own layout params makes it lay out again, so the new drawable
        // size is measured.
        layoutParams.layoutParams = layoutParams.layoutParams
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the host context; if the chosen one does not
        // implement Listener, the cast throws.
        listener = if (parentFragment != null) parentFragment as Listener else context as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = QuickMenuBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener {
            onDetailClick(it)
        }

        val textView = mBinding.titleLabel
        textView.setOnTouchListener { v, event ->
            onFavoriteTouch(textView, v, event)
        }
    }

    override fun onConnectivityChanged(connected: Boolean) {
        // This throws if no end drawable is set yet, for example when called before bindBooth.
        val drawable = mBinding.titleLabel.compoundDrawables[iconIndex]!!
        drawable.setAlphaByState(connected)
    }

    private fun onFavoriteTouch(textView: TextView, view: View, event: MotionEvent): Boolean {
        // When the fragment is detached, the touch is not consumed.
        context?.let {
            val isConnected = mBinding.root.context.isNetworkConnected()
            // Example: with width 500, padding 16 and an icon 48 wide, a touch counts when x is
            // 436 or more. All events there are consumed but only ACTION_UP requests the favorite;
            // offline touches fall through.
            if (event.x >= textView.width - textView.paddingRight - textView.compoundDrawables[iconIndex].bounds.width() && isConnected) {
                if (event.action == MotionEvent.ACTION_UP)
                    listener!!.onFavoriteRequested()
                return true
            }

            return false
        }
        return false
    }

    private fun onDetailClick(view: View) {
        // listener is assigned in onAttach, so this relies on the fragment being attached.
        listener!!.onDetailRequested()
    }

    interface Listener {
        fun onFavoriteRequested()
        fun onDetailRequested()
    }

    companion object {
        private val TAG = BoothInfoFragment::class.java.simpleName
    }
}
