/*
 * Shows the user's vouchers in a paged, swipe-to-refresh list and, depending on the stored session
 * key, runs an invitation-key redemption when the view is created. listViewModel sends list states
 * through listObserver to onListStateChanged, and its results stream tells onRefreshChanged to
 * drop the row picked for deletion. labelsViewModel's redemption states reach
 * onRedeemStateChanged, which toggles the loader, records the outcome through redeemViewModel and
 * opens a ScanResultDialog. Those dialogs target this fragment, so their button presses come back
 * through onButtonClick. selectedPosition is written by the adapter's delete callback and read
 * later by onRefreshChanged, so it must be set before the delete result arrives.
 */
package dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentVouchersListBinding
import app.fragments.BaseFragment
import app.fragments.ClickDialogFragment
import app.fragments.NavigationDrawerFragment
import app.intents.RedeemVoucherIntents
import app.intents.TelraVanIntents
import app.intents.VipIntents
import app.main.AccountFragmentContract
import app.main.AccountHostCallbacks
import app.main.DrawerPosition
import app.resource.Resource
import app.resource.ResourceStatus
import app.voucher.VoucherItemFactory
import app.voucher.redeem.VoucherRedeemViewModel
import app.voucher.redeem.ScanResultDialog
import app.widgets.AccountHelper
import app.labels2.LabelsViewModel
import app.rooms.ContentViewModel
import analytics.AnalyticsTracker2
import localization.AccessibilityStrings
import vipcard.ui.InvitationViewModel
import com.garlator.artbasel.feature.content.modules.telravan.TelraVanModule
import com.garlator.artbasel.feature.event.model.JVoucher
import com.garlator.artbasel.feature.event.model.VoucherState
import com.garlator.artbasel.model.enums.SnackBarMassageType
import com.garlator.artbasel.newfeature.ui.vouchers.redeem.VoucherListActivity
import com.garlator.artbasel.security.SecurityError
import com.garlator.artbasel.view.NewEmptyStateView
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.mch.artbasel.R
import java.util.Locale
import app.ext.show
import app.ext.hide
import app.ext.contextOf as safeContext
import scroll.EndlessScrollListener2
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements ClickDialogFragment.ClickListener so that the ScanResultDialogs opened by showDialog
 * can report their button presses to onButtonClick.
 */
class VoucherListFragment : BaseFragment(), AccountFragmentContract, ClickDialogFragment.ClickListener {

    /**
     * Supplies the voucher list (liveData), delete outcomes (results), and the start, refresh and
     * loadMore requests behind them.
     */
    private val listViewModel: VoucherViewModel by viewModel()
    /**
     * Set in onAttach only when the host implements the interface; every use goes through a safe
     * call, so a host without it simply skips drawer navigation.
     */
    private var listener: NavigationDrawerFragment.MenuCallbacks? = null
    /**
     * Host that receives the screen title; null when the attaching context does not implement
     * AccountHostCallbacks.
     */
    private var titleHost: AccountHostCallbacks? = null
    private lateinit var adapter: VoucherItemFactory
    private lateinit var binding: FragmentVouchersListBinding
    /**
     * Adapter index of the voucher whose deletion was last requested; stays -1 until the first
     * delete.
     */
    private var selectedPosition = -1
    private val sharedViewModel: InvitationViewModel by viewModel()

    /**
     * Provides the screen's labels and runs the redeem call, whose state arrives on its liveData.
     */
    private val labelsViewModel: VoucherRedeemViewModel by viewModel()
    private val userViewModel: LabelsViewModel by viewModel()
    private val redeemViewModel: ContentViewModel by viewModel()

    /**
     * Observers are kept as fields so the same instance is passed to each observe call.
     */
    private val redeemObserver = Observer<Resource<*>> { onRedeemStateChanged(it) }
    private val refreshObserver = Observer<Boolean> { onRefreshChanged(it) }
    private val listObserver = Observer<Resource<*>> { onListStateChanged(it) }
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Captured from userService when a redemption starts; when true, the error dialogs are built
     * without a positive button.
     */
    var isVip = false
        private set

    init {
        // Registering in the initializer meets the rule that result callbacks are registered
        // before the fragment is created; the callback passes 104 with the result to
        // refreshOnResult, which reloads the list.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            refreshOnResult(104, result)
        }
    }

    /**
     * The profiling questionnaire comes first while the status asks for it, else the VIP card. The
     * host activity finishes after opening it, so going back does not return here.
     */
    private fun onMyVipCardClicked(view: View?) {
        // Only asks for the modules; navigation happens later, when telraVanModules emits to the
        // observer set in onViewCreated and onTelraVanLoaded runs.
        sharedViewModel.loadTelraVan()
    }

    /**
     * With no modules this opens the VIP screen, otherwise the TelraVan screen carrying the
     * modules, then finishes the host activity; nothing happens if the fragment has no context.
     */
    private fun onTelraVanLoaded(modules: List<TelraVanModule>) {
        val context: Context? = safeContext()
        if (context != null) {
            startActivity(if (modules.isEmpty()) VipIntents.newIntent(context) else TelraVanIntents.newIntent(context, modules))
            activity?.finish()
        }
    }

    /**
     * Goes through resultLauncher so that returning from the redeem screen refreshes the list via
     * refreshOnResult.
     */
    private fun onRedeemClicked(view: View?) {
        val context: Context? = safeContext()
        if (context != null) {
            AnalyticsTracker2.trackRedeemVoucherClicked()
            resultLauncher.launch(RedeemVoucherIntents.newIntent(context, false))
        }
    }

    fun refreshList() {
        listViewModel.refresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vouchers_list
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? NavigationDrawerFragment.MenuCallbacks
        titleHost = context as? AccountHostCallbacks
    }

    /**
     * Button 2 relaunches the redeem screen with the flag set to true and finishes the host with
     * RESULT_OK. Button 3 clears the invitation code and the redeem-in-progress flag before
     * finishing with RESULT_OK. Button 4 restarts the list load. Any other value is ignored.
     */
    override fun onButtonClick(dialogId: Int, which: Int, extraData: Parcelable?) {
        when (which) {
            2 -> {
                resultLauncher.launch(RedeemVoucherIntents.newIntent(requireContext(), true))
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            3 -> {
                userViewModel.userService.setInvitationCode("")
                userViewModel.userService.setRedeemInProgress(false)
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            4 -> {
                listViewModel.start()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept because every later view update goes through it.
        binding = FragmentVouchersListBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackVouchersHomeScreen(this)
    }

    /**
     * The adapter is created before the observers are registered because LiveData can deliver a
     * stored value as soon as observe is called, and onListStateChanged uses the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleHost?.setTitle("")
        val activity = getActivity() as? VoucherListActivity
        val supportActionBar: ActionBar? = activity?.getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setTitle(userViewModel.getLabelsRepository().getLabel("vouchersMainTitleLabel"))
        }
        adapter = createAdapter()
        binding.recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        binding.recyclerView.setAdapter(adapter)
        // Requests the next page from listViewModel when the scroll listener decides more items
        // are needed.
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener2(25) {
            override fun onLoadMore() {
                listViewModel.loadMore()
            }
        })
        binding.swipeRefresh.setOnRefreshListener { onRefresh(this) }
        listViewModel.liveData.observe(viewLifecycleOwner, listObserver)
        listViewModel.results.observe(viewLifecycleOwner, refreshObserver)
        binding.buttonView.btnFlayout.show()
        binding.gettingThingsLabel.text = labelsViewModel.getLabel("voucherRedeemingLoaderMessage")
        binding.buttonView.btnMyVipCardAndInvitation.text = labelsViewModel.getLabel("myVipCardCTALabel")
        binding.buttonView.btnRedeem.text = userViewModel.getLabelsRepository().getLabel("redeemVoucherCTALabel")
        // A non-null but empty session key only starts the list. Any other value, null included,
        // observes and starts a redemption instead; a null key is sent as "", and the list is then
        // started only after a failed redeem.
        val value: String? = userViewModel.userService.sessionKey
        if (value != null && value.length == 0) {
            listViewModel.start()
        } else {
            labelsViewModel.liveData.observe(viewLifecycleOwner, redeemObserver)
            isVip = userViewModel.userService.isVip
            labelsViewModel.redeem(value ?: "", isVip)
            // A non-empty pending message sets the snackbar type to BLANK and is formatted
            // together with the current loader text into the loader message.
            val pendingMessage: CharSequence = AccountHelper.getPendingMessage()
            if (pendingMessage.length > 0) {
                userViewModel.userService.setSnackBarType(SnackBarMassageType.BLANK)
                binding.gettingThingsLabel.text = resources.getString(
                    R.string.redeem_invitation_loader_message,
                    pendingMessage, binding.gettingThingsLabel.getText()
                )
            }
        }
        sharedViewModel.telraVanModules.observe(viewLifecycleOwner) { onTelraVanLoaded(it) }
        binding.buttonView.btnMyVipCardAndInvitation.setOnClickListener { onMyVipCardClicked(it) }
        binding.buttonView.btnRedeem.setOnClickListener { onRedeemClicked(it) }
    }

    /**
     * Looks up the tapped row's voucher and turns its status into a VoucherState for analytics and
     * navigation; a voucher with a null status is neither tracked nor navigated.
     */
    private fun onVoucherClicked(view: View) {
        val position: Int = binding.recyclerView.getChildAdapterPosition(view)
        val voucher: JVoucher? = adapter.getItem(position) as JVoucher?
        if (voucher != null) {
            voucher.status?.let {
                val voucherStatusUppercase = it.uppercase(Locale.getDefault())
                // valueOf throws for names that are not enum constants, so an unknown status such
                // as "PENDING_X" is reported as INVALID. For example, "activated" is upper-cased
                // to ACTIVATED and navigates the drawer home.
                val voucherStatus = try {
                    VoucherState.valueOf(voucherStatusUppercase)
                } catch (e: Exception) {
                    VoucherState.INVALID
                }
                AnalyticsTracker2.trackVoucherView(voucher.id, voucherStatus.value)
                if (voucherStatus == VoucherState.ACTIVATED) {
                    listener?.onMenuItemNavigated(DrawerPosition.POSITION_HOME)
                }
            }
        }
    }

    private fun onRefresh(fragment: VoucherListFragment) {
        listViewModel.refresh()
    }

    /**
     * Reloads the list whatever the request code or result.
     */
    fun refreshOnResult(requestCode: Int, result: ActivityResult) {
        listViewModel.refresh()
    }

    private fun onItemClicked(view: View) {
        onVoucherClicked(view)
    }

    /**
     * The callbacks, in order, handle a row tap, a refresh request, a delete at an index, and a
     * label lookup; the last one does nothing.
     */
    private fun createAdapter(): VoucherItemFactory {
        return VoucherItemFactory(
            { onItemClicked(it) },
            { listViewModel.refresh() },
            { index ->
                selectedPosition = index
                val voucher = adapter.getItem(index) as JVoucher?
                val voucherCode = voucher?.code ?: ""
                AnalyticsTracker2.trackVoucherDelete(voucherCode)
                listViewModel.deleteVoucher(voucherCode)
            },
            { listViewModel.lazyDataSource().getLabel(it) },
            {}
        )
    }

    /**
     * ERROR and NETWORK_EXCEPTION stop the spinner and show a replacement view; SUCCESS replaces
     * all rows; LOADMORE only toggles the footer; other states are ignored.
     */
    private fun onListStateChanged(resource: Resource<*>) {
        when (resource.state) {
            ResourceStatus.ERROR -> {
                binding.swipeRefresh.setRefreshing(false)
                showEmptyState()
            }
            ResourceStatus.SUCCESS -> {
                binding.swipeRefresh.setRefreshing(false)
                // Null data stops the spinner but leaves the rows, the title and the VIP button as
                // they were.
                val items = resource.data as List<JVoucher>?
                if (items != null) {
                    // An activated voucher bound to an event or sub-event enables the VIP card button
                    val validVoucher = items.firstOrNull { voucher ->
                        (voucher.event != null || voucher.subEvent != null) && voucher.status == "ACTIVATED" // status check
                    }
                    // When such a voucher exists, the VIP card button is shown and userService's
                    // cached VIP card list is cleared and notified with null.
                    if (validVoucher != null) {
                        binding.buttonView.btnMyVipCardAndInvitation.show()
                        userViewModel.userService.setVipCardList(null)
                        userViewModel.userService.notifyVipCardChanged(null)
                    } else {
                        binding.buttonView.btnMyVipCardAndInvitation.hide()
                    }
                    adapter.replaceItems(items)
                    // Clears any earlier empty-state or network-error view, so a successful load
                    // never leaves a stale one behind; an empty result adds a new empty state
                    // below.
                    binding.emptyView.removeAllViews()
                    AccessibilityStrings.getLabel("myRedeemKeysVoiceOverTitle")
                    // The title follows the result: the redeem label for an empty list, the main
                    // vouchers title otherwise.
                    if (items.isEmpty()) {
                        titleHost?.setTitle(userViewModel.getLabelsRepository().getLabel("redeemVoucherCTALabel"))
                        showEmptyState()
                    } else {
                        titleHost?.setTitle(userViewModel.getLabelsRepository().getLabel("vouchersMainTitleLabel"))
                    }
                }
            }
            ResourceStatus.LOADING -> {
                binding.swipeRefresh.setRefreshing(true)
            }
            ResourceStatus.LOADMORE -> {
                adapter.setFooterVisible(resource.showFooter)
            }
            ResourceStatus.NETWORK_EXCEPTION -> {
                binding.swipeRefresh.setRefreshing(false)
                showNetworkError()
            }
            else -> {

            }
        }
    }

    /**
     * Fed by listViewModel.results after a delete. The spinner stops either way, and true removes
     * the row at selectedPosition.
     */
    private fun onRefreshChanged(refreshing: Boolean) {
        binding.swipeRefresh.setRefreshing(false)
        if (refreshing) {
            adapter.removeItem(selectedPosition)
        }
    }

    /**
     * Drives the full-screen redeem loader and, on a final state, records the outcome, resets the
     * redeem state in userService and opens the matching dialog.
     */
    private fun onRedeemStateChanged(resource: Resource<*>) {
        when (resource.state) {
            ResourceStatus.SUCCESS -> {
                val key: String? = userViewModel.userService.sessionKey
                if (key != null) {
                    val invitationSource: String =
                        userViewModel.userService.fromWhereInvitationKeyRedeem
                    // The invitation source picks the record saved with the key: 22 from home, 26
                    // from the VIP access code. An empty or unknown source saves nothing.
                    if (invitationSource.length > 0) {
                        if (invitationSource == "REDEEM_INVITATION_KEY_FROM_HOME") {
                            redeemViewModel.saveElement(22, key)
                        } else if (invitationSource == "REDEEM_INVITATION_KEY_FROM_VIP_ACCESS_CODE") {
                            redeemViewModel.saveElement(26, key)
                        }
                    }
                }
                // The invitation code, redeem flag and source are cleared after success so that a
                // later redemption starts from empty state.
                userViewModel.userService.setInvitationCode("")
                userViewModel.userService.setRedeemInProgress(false)
                userViewModel.userService.fromWhereInvitationKeyRedeem = ""
                (activity as? VoucherListActivity)?.supportActionBar?.show()
                binding.rippleLoader.stop()
                binding.progressView.hide()
                showRedeemSuccess()
            }
            ResourceStatus.ERROR -> {
                val error: SecurityError? = resource.securityError
                // A failure is recorded (23 from home, 27 from VIP access code) only when there is
                // a security error whose message resolves and a session key exists.
                if (error != null) {
                    val message: String? = error.resolveMessage()
                    val key: String? = userViewModel.userService.sessionKey
                    if (key != null && message != null) {
                        val invitationSource: String =
                            userViewModel.userService.fromWhereInvitationKeyRedeem
                        if (invitationSource.length > 0) {
                            if (invitationSource == "REDEEM_INVITATION_KEY_FROM_HOME") {
                                redeemViewModel.saveElement(23, key, message)
                            } else if (invitationSource == "REDEEM_INVITATION_KEY_FROM_VIP_ACCESS_CODE") {
                                redeemViewModel.saveElement(27, key, message)
                            }
                        }
                    }
                }

                // Only a signed-out user loses the invitation code and redeem flag on failure; the
                // source is reset in both cases.
                if (!userViewModel.userService.isLoggedIn()) {
                    userViewModel.userService.setInvitationCode("")
                    userViewModel.userService.setRedeemInProgress(false)
                }
                userViewModel.userService.fromWhereInvitationKeyRedeem = ""
                (activity as? VoucherListActivity)?.supportActionBar?.show()
                binding.rippleLoader.stop()
                binding.progressView.hide()
                // The list is loaded here because the redeem path in onViewCreated did not start
                // it.
                listViewModel.start()
                val throwable = error?.getThrowable()
                // The HTTP status picks the dialog: 404 shows the invalid-voucher text, 400 shows
                // the server's resolved message. Any other code, a non-HTTP throwable or a missing
                // error falls back to the generic label; for example, an HttpException with 500
                // shows voucherUnidentifiedErrorMessage.
                val code = if (throwable is HttpException) throwable.code() else null
                when (code) {
                    404 -> showInvalidVoucherError()
                    400 -> showErrorMessage(resource.securityError!!.resolveMessage())
                    else -> showErrorMessage(labelsViewModel.getLabel("voucherUnidentifiedErrorMessage"))
                }
            }
            // While redeeming, the action bar is hidden and the ripple loader covers the screen;
            // every non-loading state restores both.
            ResourceStatus.LOADING -> {
                (activity as? VoucherListActivity)?.supportActionBar?.hide()
                binding.rippleLoader.start()
                binding.progressView.show()
            }
            else -> {
                (activity as? VoucherListActivity)?.supportActionBar?.show()
                binding.rippleLoader.stop()
                binding.progressView.hide()
            }
        }
    }

    /**
     * Dialog id 13 is shared with showInvalidVoucherError; only non-VIP users get the
     * call-to-action button.
     */
    private fun showErrorMessage(errorMsg: String?) {
        val builder: ScanResultDialog.Builder = ScanResultDialog.Builder(13)
            .setTitle(labelsViewModel.getLabel("voucherErrorInfoLabel"))
            .setDescription(errorMsg)
        if (!isVip) {
            builder.setPositiveButton(labelsViewModel.getLabel("voucherErrorCallToAction"), false)
        }
        showDialog(builder)
    }

    private fun showRedeemSuccess() {
        val context: Context? = safeContext()
        if (context != null) {
            // Builds the success dialog with id 12 and its call-to-action button; it is skipped if
            // the fragment has no context.
            val builder: ScanResultDialog.Builder = ScanResultDialog.Builder(12)
                .setTitle(labelsViewModel.getLabel("voucherSuccessInfoLabel"))
                .setDescription(labelsViewModel.getLabel("voucherSuccessDetailLabel"))
                .setScanSuccess(true)
                .setPositiveButton(labelsViewModel.getLabel("voucherSuccessCallToAction"), false)
            showDialog(builder)
        }
    }

    /**
     * Replaces whatever is in emptyView with a centered empty-state view built from the vouchers
     * empty labels.
     */
    private fun showEmptyState() {
        val context: Context? = safeContext()
        if (context != null) {
            binding.emptyView.removeAllViews()
            val emptyStateView: NewEmptyStateView =
                NewEmptyStateView.Builder(context).withTitleAndDescription(
                    userViewModel.getLabelsRepository().getLabel("vouchersEmptyTitleLabel"),
                    userViewModel.getLabelsRepository().getLabel("vouchersEmptyDescriptionLabel")
                ).withGravity(Gravity.CENTER).build()
            emptyStateView.setEnable(true)
            binding.emptyView.addView(emptyStateView)
        }
    }

    private fun showInvalidVoucherError() {
        val context: Context? = safeContext()
        if (context != null) {
            val builder: ScanResultDialog.Builder = ScanResultDialog.Builder(13)
                .setTitle(labelsViewModel.getLabel("voucherErrorInfoLabel"))
                .setDescription(labelsViewModel.getLabel("voucherInvalidError"))

            if (!isVip) {
                builder.setPositiveButton(labelsViewModel.getLabel("voucherErrorCallToAction"), false)
            }
            showDialog(builder)
        }
    }

    /**
     * emptyView is cleared even without a context, so with no context the old content is removed
     * and nothing is added.
     */
    private fun showNetworkError() {
        binding.emptyView.removeAllViews()
        val context: Context? = safeContext()
        if (context != null) {
            val view: NetworkErrorView = NetworkErrorView(context)
            view.setRetryClickListener { clicked ->
                onRetryClicked(view, clicked)
            }
            binding.emptyView.addView(view)
        }
    }

    /**
     * Removes only the error view that was clicked before the list load is started again.
     */
    private fun onRetryClicked(view: NetworkErrorView, clicked: View) {
        binding.emptyView.removeView(view)
        listViewModel.start()
    }

    /**
     * Setting this fragment as the target is what routes the dialog's button presses to
     * onButtonClick; without an activity, a null manager is passed.
     */
    private fun showDialog(builder: ScanResultDialog.Builder) {
        val dialog: ScanResultDialog = builder.build()
        dialog.setTargetFragment(this, 0)
        dialog.showDialog(activity?.supportFragmentManager)
    }

    companion object {
        /**
         * Attaches an empty arguments bundle, so the fragment's arguments are non-null from the
         * start.
         */
        fun newInstance(): VoucherListFragment {
            val fragment: VoucherListFragment = VoucherListFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
