/*
 * Builds the screen for adding a place recommendation in a city, or for editing one that already
 * exists. The city and an optional recommendation arrive through Parceler-wrapped arguments. A
 * non-null recommendation turns on edit mode: the place's details are fetched, the form is
 * prefilled and a delete menu item appears. In add mode the venue field runs debounced
 * place-prediction searches limited to the city's bounds. Picking a suggestion stores it, checks
 * whether it was already recommended and locks the field. The view models report through LiveData
 * of Resource, and its SUCCESS, LOADING and other states drive the progress overlay, the error
 * messages and finishing the activity.
 */
package app.recommendation.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.binding.AddRecommendationBinding
import app.selvorix.recommendation.InfoMessageFragment
import app.ext.applyVisibilityByTag
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.fragments.BaseFragment
import app.labels.LabelProvider
import app.labels2.LabelsViewModel
import app.loading.LoadingView
import app.resource.Resource
import app.resource.ResourceStatus
import app.widgets.AccountHelper
import app.widgets.DebounceTextWatcher
import app.widgets.SimpleTextWatcher
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommendationLabel
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.intents.EditProfileIntent
import com.garlator.artbasel.model.java.JVenueCategory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.Place
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import places.GooglePlacesViewModel
import java.util.regex.Pattern

class AddRecommendationFragment : BaseFragment() {

    companion object FACTORY {

        /**
         * Both values are wrapped with Parcels so that onAttach can unwrap them. Passing a null
         * recommendation makes onCreate open the screen in add mode.
         */
        fun create(city: JCity, recommendation: JRecommendation?): AddRecommendationFragment {
            val bundle = Bundle()
            bundle.putParcelable(AddRecommendationFragment.ARG_RECOMMENDATION, Parcels.wrap(recommendation))
            bundle.putParcelable(AddRecommendationFragment.ARG_CITY, Parcels.wrap(city))
            return AddRecommendationFragment().apply {
                arguments = bundle
            }
        }

        private const val ARG_RECOMMENDATION = "ARG_RECOMMENDATION"
        private const val ARG_CITY = "ARG_CITY"
        /**
         * Only onEditResult reads this code. It lets that method recognise results from the
         * profile editor.
         */
        private const val EDITION_REQUEST = 1
        /**
         * Tag shared by the views that tagContent makes visible once a place is chosen.
         */
        private const val TAG_ADD_RECOMMENDATION_CONTENT = "tag_add_recommendation_content"
    }

    override fun getLayoutId(): Int = R.layout.fragment_add_recommendation

    private lateinit var binding: AddRecommendationBinding
    private val recommendationViewModel: RecommendationViewModel by viewModel()
    private val profileViewModel: GooglePlacesViewModel by viewModel()
    private val labelsViewModel: LabelsViewModel by viewModel()
    private var recommendation: JRecommendation? = null
    private lateinit var city: JCity
    private var listener: LoadingView? = null
    private var isEditing = false
    /**
     * Read lazily because resources need an attached context. It serves as the counter's total and
     * as the base for the remaining count.
     */
    private val maxCommentLength: Int by lazy {
        resources.getInteger(R.integer.max_recommendation_comment_length)
    }
    /**
     * With a maximum of 300 and 120 typed characters this gives 180. It goes negative once the
     * comment is longer than the maximum.
     */
    private fun remainingCommentLength(commentLength: Int) = maxCommentLength - commentLength

    /**
     * For each debounced text change it starts a prediction search within the city bounds and
     * hides the profile card. It is skipped for null text or once a place has been selected.
     */
    private val searchTextWatcher = DebounceTextWatcher(lifecycle) {
        if (it != null && !suppressTextWatcher) {
            profileViewModel.searchPredictions(cityBounds, it)
            hideUserProfile()
        }
    }

    /**
     * Computed from city on every read, so it must not be read before onAttach has assigned city.
     */
    private val cityBounds: LatLngBounds
        get() {
            return city.latLngBounds
        }

    /**
     * Set to true by bindSelectedRecommendation and never reset in this class. From then on the
     * search watcher and showSuggestions do nothing, even for results that were already on their
     * way.
     */
    private var suppressTextWatcher = false

    /**
     * The observers are kept as fields so the same instance is registered each time.
     * saveStateObserver serves both commentState and profileState.
     */
    private val saveStateObserver = Observer<Resource<*>> { onSaveState(it) }
    private val deleteStateObserver = Observer<Resource<*>> { onDeleteState(it) }
    private val alreadyRecommendedObserver = Observer<Resource<*>> { onAlreadyRecommendedState(it) }
    private val placeDetailsObserver = Observer<Resource<*>> { onPlaceDetailsState(it) }

    /**
     * Registered while the fragment is constructed, because the activity result API must be
     * registered before the fragment is created. Results go to onEditProfileResult.
     */
    private val editProfileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ::onEditProfileResult)

    /**
     * showSuggestions creates a new adapter for each result list. The item click listener reads
     * from it, so clicks can only arrive after a list has been shown.
     */
    private lateinit var suggestionAdapter: ArrayAdapter<JRecommendation>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host receives loading and error callbacks only if it implements LoadingView.
        // Otherwise listener stays null and those calls are skipped.
        listener = context as? LoadingView
        arguments?.let { args ->
            val recommendationParcel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(AddRecommendationFragment.ARG_RECOMMENDATION, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(AddRecommendationFragment.ARG_RECOMMENDATION)
            }
            recommendation = Parcels.unwrap(recommendationParcel)
            val cityParcel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(AddRecommendationFragment.ARG_CITY, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(AddRecommendationFragment.ARG_CITY)
            }
            // city is lateinit. If there are no arguments it stays unassigned, and reading
            // cityBounds would then throw.
            city = Parcels.unwrap(cityParcel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edit mode is decided once, here, from the argument unwrapped in onAttach. Choosing a
        // suggestion in add mode later changes recommendation but not isEditing.
        if (recommendation != null) {
            setHasOptionsMenu(true)
            isEditing = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_delete, menu)
        // The localized title is set, read back and wrapped in a span that covers its full length
        // so it renders white. A null title gives a zero-length span.
        menu.findItem(R.id.menu_item_delete).let {
            it.title = labelsViewModel.labelsRepository.getLabel("deleteRecommendationsCTATitleLabel")
            val deleteTitle = it.title
            val s = SpannableString(deleteTitle).apply {
                val white = ContextCompat.getColor(activity!!, android.R.color.white)
                setSpan(
                    ForegroundColorSpan(white),
                    0, deleteTitle?.length ?: 0, 0
                )
            }
            it.title = s
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddRecommendationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_delete) {
            // The delete item is only inflated in edit mode, where recommendation is non-null. The
            // !! relies on that.
            recommendationViewModel.deleteRecommendation(recommendation!!.id)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The profile is reloaded on every resume, so changes made in the profile editor appear
        // when the user returns.
        recommendationViewModel.loadProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(savedInstanceState)
        bindLabels()

        // Registers the profile observer only if no active observer is present yet.
        if (!recommendationViewModel.liveData.hasActiveObservers()) {
            recommendationViewModel.liveData.observe(viewLifecycleOwner) { onProfileState(it) }
        }
    }

    private fun onEditProfileResult(result: ActivityResult) {
        onEditResult(EDITION_REQUEST, result)
    }

    /**
     * Any result from the profile editor, whatever its result code, sets this activity's result to
     * RESULT_OK with an empty intent.
     */
    fun onEditResult(requestCode: Int, result: ActivityResult) {
        if (requestCode == EDITION_REQUEST) {
            activity?.setResult(Activity.RESULT_OK, Intent())
        }
    }

    private fun hideUserProfile() {
        binding.userProfileView.hide()
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressLayout.root.show()
        } else {
            binding.progressLayout.root.hide()
        }
    }

    /**
     * LOADING leaves the profile card as it is. Any state other than SUCCESS or LOADING hides it.
     */
    private fun onProfileState(resource: Resource<*>) {
        when (resource.state) {
            ResourceStatus.SUCCESS -> onProfileLoaded(resource)
            ResourceStatus.LOADING -> {//nothing
            }
            else -> hideUserProfile()
        }
    }

    private fun onProfileLoaded(resource: Resource<*>) {
        // The missing-information label is passed to the card along with the profile. A null
        // profile leaves the card untouched, because bindProfile skips it.
        val profile = resource.data as JsonProfile?
        val label = JsonRecommendationLabel(labelsViewModel.labelsRepository.getLabel("missingProfileInformation"))
        bindProfile(profile, label)
    }

    /**
     * SUCCESS finishes the activity with RESULT_OK. Every state other than SUCCESS or LOADING is
     * treated as an error, and the screen stays open.
     */
    private fun onSaveState(state: Resource<*>) {
        when (state.state) {
            ResourceStatus.SUCCESS -> {
                setLoading(false)
                finishWithResult()
            }
            ResourceStatus.LOADING -> setLoading(true)
            else -> {
                setLoading(false)
                showSaveError()
            }
        }
    }

    /**
     * Unlike a save, a successful delete does not finish the activity. showDeleteSuccess replaces
     * this fragment with a confirmation instead.
     */
    private fun onDeleteState(state: Resource<*>) {
        when (state.state) {
            ResourceStatus.SUCCESS -> {
                setLoading(false)
                showDeleteSuccess()
            }
            ResourceStatus.LOADING -> setLoading(true)
            else -> {
                setLoading(false)
                showDeleteError()
            }
        }
    }

    private fun showDeleteError() {
        val message = labelsViewModel.labelsRepository.getLabel("couldNotDeleteRecommendationErrorLabel")
        AccountHelper.showMessage(view, message)
    }

    private fun onAlreadyRecommendedState(state: Resource<*>) {
        // The warning is shown only for a successful, positive result; any other emission hides it.
        if (state.state == ResourceStatus.SUCCESS && state.data == true) {
            binding.placeAlreadyRecommendedMessage.show()
        } else {
            binding.placeAlreadyRecommendedMessage.hide()
        }
    }

    /**
     * Only SUCCESS carrying a non-null Place is applied. A null Place just hides the overlay. An
     * error also closes the activity through showPlaceDetailsError.
     */
    private fun onPlaceDetailsState(state: Resource<*>) {
        when (state.state) {
            ResourceStatus.SUCCESS -> {
                setLoading(false)
                val place = state.data as Place?
                place?.let { applyPlace(it) }
            }
            ResourceStatus.LOADING -> setLoading(true)
            else -> {
                setLoading(false)
                showPlaceDetailsError()
            }
        }
    }

    /**
     * Only the address comes from the Place; name, comment and category come from the stored
     * recommendation. The category listener is attached after the group has been checked, so
     * prefilling does not call updateSaveEnabled. A missing category checks the None id.
     */
    private fun applyPlace(place: Place) {
        recommendation = recommendation?.copy(addressName = place.address)
        bindSelectedRecommendation()
        binding.recommendationCommentEditText.setText(recommendation?.comment)
        binding.venueCategoryGroup.check(recommendation?.category?.id ?: JVenueCategory.None.id)
        setupCategoryListener()
    }

    private fun showPlaceDetailsError() {
        val message = labelsViewModel.labelsRepository.getLabel("couldNotFetchRecommendationDetailsErrorLabel")
        AccountHelper.showMessage(view, message)
        // Edit mode has nothing to show without the place, so the activity is closed right after
        // the message is posted.
        activity?.finish()
    }

    private fun showDeleteSuccess() {
        // RESULT_OK is set before the confirmation fragment is swapped in. The caller therefore
        // learns about the deletion whenever the activity eventually finishes.
        requireActivity().setResult(Activity.RESULT_OK)
        fragmentManager?.beginTransaction()?.replace(
            R.id.layout_fragment_container, InfoMessageFragment.newInstance(
                R.drawable.ic_delete_dark_active,
                labelsViewModel.labelsRepository.getLabel("recommendationsDeleteMsgLabel")
            )
        )?.commit()
    }

    private fun showSaveError() {
        AccountHelper.showMessage(
            view,
            labelsViewModel.labelsRepository.getLabel("couldNotAddOrUpdateRecommendationErrorLabel")
        )
    }

    private fun finishWithResult() {
        // Reached from a LiveData callback bound to the view lifecycle, where the fragment is
        // expected to still be attached.
        val activity = this.activity!!
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private fun setupViews(savedInstanceState: Bundle?) {
        contextOf()?.let {
            binding.progressLayout.root.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    android.R.color.transparent
                )
            )
        }
        // The counter starts at the full maximum, e.g. 300 of 300, before any text is entered.
        showRemainingLength(maxCommentLength)
        binding.recommendationCommentEditText.addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                updateSaveEnabled()
                // An empty or null editable resets the counter to the maximum. Otherwise it shows
                // maximum minus length. Every change also re-checks whether saving is allowed.
                if (editable?.isNotEmpty() == true) {
                    showRemainingLength(remainingCommentLength(editable.length))
                } else {
                    showRemainingLength(maxCommentLength)
                }
            }
        })

        // Comment saves and profile saves share one observer. A SUCCESS from either stream
        // finishes the activity.
        if (!recommendationViewModel.commentState.hasActiveObservers()) {
            recommendationViewModel.commentState.observe(viewLifecycleOwner,saveStateObserver)
        }

        if (!recommendationViewModel.profileState.hasActiveObservers()) {
            recommendationViewModel.profileState.observe(viewLifecycleOwner, saveStateObserver)
        }

        if (!recommendationViewModel.deleteState.hasActiveObservers()) {
            recommendationViewModel.deleteState.observe(viewLifecycleOwner, deleteStateObserver)
        }

        binding.recommendButton.setOnClickListener {
            submit()
        }

        // isEditing was set in onCreate, so it is already final when the view is built.
        if (isEditing) {
            setupUpdateMode()
        } else {
            setupSearch(savedInstanceState)
        }
    }

    /**
     * Fills every static text from the label repository. It runs after setupViews, so any text set
     * here replaces what the mode setup wrote to the same views.
     */
    private fun bindLabels(): LabelProvider {
        val labels = labelsViewModel.labelsRepository
        binding.sectionHeader.text = labels.getLabel("personalCommentLabel")
        binding.recommendationCommentEditText.hint = labels.getLabel("placeholderCommentLabel")
        binding.venueNameText.text = labels.getLabel("venueNameOrAddressLabel")
        binding.venueSearchEditText.hint = labels.getLabel("recommenderPlaceholderSearchLabel")
        binding.noResultFoundMessage.text = labels.getLabel("noResultMsgFoundLabel")
        binding.englishPreferredLabel.text = labels.getLabel("englishPreferredLabel")
        binding.sectionLabel.text = labels.getLabel("recommendationsCategoryLabel")
        binding.sectionFooter.text = labels.getLabel("recommendationsDescCategoryLabel")
        binding.placeAlreadyRecommendedMessage.text = labels.getLabel("recommendationExistWarningDescLabel")
        binding.recommendButton.text = labels.getLabel("recommendCTATitleLabel")
        binding.hotelRadioButton.text = labels.getLabel("categoryHotelLabel")
        binding.instituteRadioButton.text = labels.getLabel("categoryInstitutionLabel")
        binding.restaurantRadioButton.text = labels.getLabel("categoryRestaurantBarLabel")
        return labels
    }

    /**
     * Formats the string resource with the remaining and maximum counts, for example 180 and 300.
     */
    private fun showRemainingLength(remainingLength: Int) {
        val text = getString(R.string.default_comment_length, remainingLength, maxCommentLength)
        binding.commentTextLength.text = text
    }

    /**
     * Both the place stream and the general liveData feed placeDetailsObserver. The fetch starts
     * right after the observers are registered, and the profile card stays hidden in this mode.
     */
    private fun setupUpdateMode() {
        binding.recommendButton.text =
            labelsViewModel.labelsRepository.getLabel("saveRecommendationCTATitleLabel")
        profileViewModel.placeLiveData.observe(viewLifecycleOwner, placeDetailsObserver)
        profileViewModel.liveData.observe(viewLifecycleOwner, placeDetailsObserver)
        loadPlaceDetails()
        hideUserProfile()
    }

    /**
     * Any change of the checked button re-evaluates whether the recommend button is enabled.
     */
    private fun setupCategoryListener() {
        binding.venueCategoryGroup.setOnCheckedChangeListener { radioGroup, _ ->
            onCategoryChanged(radioGroup)
        }
    }

    private fun onCategoryChanged(radioGroup: RadioGroup?) {
        updateSaveEnabled()
    }

    private fun loadPlaceDetails() {
        // Needs a non-null recommendation, which only holds in edit mode, where this is called.
        profileViewModel.fetchPlace(recommendation!!.placeId)
    }

    private fun setupSearch(savedInstanceState: Bundle?) {
        // Focus goes to the search field only on first creation, not after a state restore.
        if (savedInstanceState == null) {
            binding.venueSearchEditText.requestFocus()
        }
        setupCategoryListener()
        binding.venueSearchEditText.addTextChangedListener(searchTextWatcher)
        // Each new prediction list updates the no-result message and rebuilds the dropdown. Both
        // steps read the current text of the field.
        profileViewModel.recommendationsLiveData.observe(viewLifecycleOwner, { entries ->
            val isVisible = hasNoResults(binding.venueSearchEditText.text?.toString(), entries)
            setNoResultVisible(isVisible)
            showSuggestions(entries)
        })
        recommendationViewModel.likeState.observe(
            viewLifecycleOwner,
            alreadyRecommendedObserver
        )
        // Choosing a suggestion asks whether the place was already recommended, stores the entry
        // as recommendation and locks the field. The warning then follows likeState through
        // onAlreadyRecommendedState.
        binding.venueSearchEditText.setOnItemClickListener { adapterView :AdapterView<*>, view: View, position: Int, id: Long->
            val recommendation = suggestionAdapter.getItem(position)
            recommendationViewModel.likeRecommendation(recommendation?.placeId)
            this.recommendation = recommendation
            bindSelectedRecommendation()
        }
        // Tapping the profile card opens the profile editor. Its result comes back through
        // editProfileLauncher.
        binding.userProfileView.setCardClickListener { launchEditProfile(it) }
    }

    private fun launchEditProfile(view: View) {
        val label = labelsViewModel.labelsRepository.getLabel("updateProfileTitleLabel")
        editProfileLauncher.launch(EditProfileIntent(
            context = requireActivity(),
            updateProfileLabel = label
        ))
    }

    private fun setNoResultVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.noResultFoundMessage.show()
        } else {
            binding.noResultFoundMessage.hide()
        }
    }

    /**
     * True only when something was typed and no entries came back. For example, "abc" with an
     * empty list returns true. An empty field never shows the message.
     */
    private fun hasNoResults(
        predictionText: String?,
        entries: List<JRecommendation>
    ) = !predictionText.isNullOrEmpty() && entries.isEmpty()

    /**
     * Saving needs a selected place and a checked category other than None. The radio button ids
     * are compared directly with category ids, so each button's id must equal its category's id.
     * getCategoryById in submit and check in applyPlace depend on this too.
     */
    private fun updateSaveEnabled() {
        binding.recommendButton.isEnabled = recommendation != null &&
                binding.venueCategoryGroup.checkedRadioButtonId != JVenueCategory.None.id
    }

    private fun showSuggestions(entries: List<JRecommendation>) {
        // Skipped once a place is selected, so late results cannot reopen the dropdown over the
        // locked field.
        if (!suppressTextWatcher) {
            contextOf()?.let {
                suggestionAdapter = ArrayAdapter(
                    it,
                    R.layout.view_recommendation_search_item,
                    R.id.text_view_recommendation_name
                )
                suggestionAdapter.addAll(entries)
                binding.venueSearchEditText.setAdapter(suggestionAdapter)
                binding.venueSearchEditText.showDropDown()
            }
        }
    }

    private fun bindSelectedRecommendation() {
        // The flag is set and the watcher removed before setText. Otherwise writing the address
        // into the field would start a new search.
        suppressTextWatcher = true
        binding.venueSearchEditText.removeTextChangedListener(searchTextWatcher)
        binding.venueNameText.text = recommendation?.name
        binding.venueSearchEditText.setText(recommendation?.addressName)
        styleSearchField()
        tagContent()
    }

    private fun tagContent() {
        // The cast requires the layout root to be a ViewGroup. It is made visible together with
        // all views carrying the content tag.
        val view = view as ViewGroup
        // Reveals the tagged content once a place is chosen.
        view.applyVisibilityByTag(TAG_ADD_RECOMMENDATION_CONTENT, View.VISIBLE)
    }

    /**
     * Nothing happens without a selected recommendation and place id. The comment is trimmed and
     * checked for emoji before loading is shown, so a rejected comment never starts a request.
     * Edit mode updates by the existing id; add mode creates a new entry.
     */
    private fun submit() {
        recommendation?.let { recommendation ->
            recommendation.placeId?.let { placeId ->
                val comment = binding.recommendationCommentEditText.text.trim().toString()
                val category =
                    JVenueCategory.getCategoryById(binding.venueCategoryGroup.checkedRadioButtonId)
                if (comment.containsEmoji()) {
                    listener?.showError(labelsViewModel.labelsRepository.getLabel("addRecommendationInvalidCommentLabel"))
                    return
                }
                listener?.showLoading()
                if (isEditing) {
                    recommendationViewModel.updateRecommendation(
                        recommendation.id,
                        category,
                        placeId,
                        comment
                    )
                } else {
                    recommendationViewModel.addComment(category, placeId, comment)
                }
            }
        }

    }

    private fun bindProfile(
        profile: JsonProfile?,
        label: JsonRecommendationLabel
    ) {
        profile?.let {
            binding.userProfileView.bind(it, label)
        }
    }

    /**
     * Returns true as soon as the pattern matches once anywhere in the string. The pattern is
     * compiled on every call.
     */
    private fun String.containsEmoji(): Boolean {
        val matcher = Pattern.compile("([\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee])").matcher(this)
        return matcher.find()
    }

    /**
     * Turns the autocomplete field into a read-only display. It cannot take focus, shows no
     * cursor, accepts no key input and has a transparent background.
     */
    private fun styleSearchField() {
        binding.venueSearchEditText.let {
            it.isFocusable = false
            it.isFocusableInTouchMode = false
            it.isCursorVisible = false
            it.keyListener = null
            it.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
