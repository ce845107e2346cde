/*
 * Shows a paged, pull-to-refresh list of articles for one city, and opens an article's detail
 * screen when a row is tapped. The city id comes from the fragment arguments and is passed to
 * StoriesViewModel. Each Resource the view model emits drives the refresh spinner, the adapter
 * contents and the footer. Loading stories starts only after the title label has loaded, so the
 * title and the list appear together. Scrolling near the end asks the view model for the next
 * page.
 */
package stories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ArticleAdapter
import app.article.ArticleHolder
import app.binding.RecyclerViewSwipeRefreshBinding
import app.ext.requireArguments as fragmentArguments
import app.fragments.BasePageFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.log.LogForest
import app.main.AccountFragmentContract
import app.main.AccountHostCallbacks
import app.placedetails.EventListView
import app.presenter.StoriesViewState
import app.resource.Resource
import app.resource.ResourceStatus
import scroll.EndlessScrollListener2
import com.garlator.artbasel.feature.news.Article
import com.garlator.artbasel.intents.ArticleDetailIntent
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel3.LocationDetailContract

class StoriesFragment : BasePageFragment<LocationDetailContract, StoriesViewState>(),
		EventListView,
		LocationDetailContract, AccountFragmentContract {

	private lateinit var binding: RecyclerViewSwipeRefreshBinding

	private var listener: AccountHostCallbacks? = null

	private val storiesViewModel by viewModel<StoriesViewModel>()

	private val titleViewModel by viewModel<LabelsViewModel>()

	private lateinit var adapter: ArticleAdapter

	override fun getMvpView(): StoriesFragment = this

	fun onInitialize() {

	}

	override fun getLayoutResId(): Int {
		return R.layout.fragment_recyclerview_with_swiperefresh
	}

	fun onRelease() {

	}

	override fun createPresenter(): StoriesViewState {
		return StoriesViewState()
	}

	/**
	 * On success, the adapter contents are replaced only when the list is non-null, and only
	 * Article elements are kept. A null or empty list counts as empty and may mark the page
	 * visible. Errors stop the spinner and run the same empty check without touching the existing
	 * items.
	 */
	private val storiesObserver = Observer<Resource<*>> { it ->

		when (it.state) {
			ResourceStatus.SUCCESS -> {
				binding.swipeRefreshLayout.isRefreshing = false
				val list = it.data as List<*>?
				if (list != null) {
					LogForest.debug("resp stories length" + list.size)
					adapter.setArticles(list.filterIsInstance<Article>())
					flagPageFullyLoaded()
				}

				onEmptyStateChanged(list?.isEmpty() ?: true)
			}

			ResourceStatus.ERROR -> {
				binding.swipeRefreshLayout.isRefreshing = false
				refreshEmptyState()
			}

			ResourceStatus.LOADING -> {
				binding.swipeRefreshLayout.isRefreshing = true
			}

			ResourceStatus.LOADMORE -> {
				adapter.setFooterVisible(it.showFooter)

			}
			ResourceStatus.CLEAR -> clearAdapter()
			else -> {}
		}

	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// If the host activity does not implement AccountHostCallbacks, listener stays null and
		// every title update is skipped.
		listener = context as? AccountHostCallbacks
	}

	override fun onCreateView(
			inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		binding = RecyclerViewSwipeRefreshBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Blanks the title until the stories label arrives.
		listener?.showTitle("")

		adapter = createAdapter()
		binding.recyclerView.layoutManager = LinearLayoutManager(context)
		binding.recyclerView.adapter = adapter

		binding.recyclerView.addOnScrollListener(object :
				EndlessScrollListener2(20) {

			override fun onLoadMore() {
				storiesViewModel.loadMore()
			}
		})

		binding.swipeRefreshLayout.setOnRefreshListener {
			storiesViewModel.refresh()
		}

		val city = fragmentArguments().getString(ARG_CITY, null)
		// The city must be set before start() is called from the label observer, so that the first
		// fetch already uses it. It is null when the argument is missing.
		storiesViewModel.setCity(city)

		storiesViewModel.liveData.observe(viewLifecycleOwner, storiesObserver)

		titleViewModel.loadLabel(LabelScreen.APP_STORIES)
		// Stories are requested only once the label load reports true. Any later true emission
		// calls showTitle and start() again.
		titleViewModel.liveData.observe(viewLifecycleOwner, Observer {
			if (it.data == true) {
				listener?.showTitle(
						titleViewModel.labelsRepository.getLabel(
								"storiesMainTitleLabel"
						)
				)
				storiesViewModel.start()
			}
		})
	}

	/**
	 * Marks the page visible only when the adapter holds no items, so an empty result still
	 * reveals the page. A non-empty success uses flagPageFullyLoaded instead.
	 */
	private fun checkEmpty() {
		if (adapter.itemCount == 0) {
			flagPageVisible()
		}
	}

	private fun onEmptyStateChanged(isEmpty: Boolean) {
		if (isEmpty) {
			checkEmpty()
		}
	}

	private fun clearAdapter() {
		adapter.clearItems()
	}

	private fun refreshEmptyState() {
		checkEmpty()
	}

	private fun createAdapter(): ArticleAdapter {
		return ArticleAdapter {
			onItemClicked(it!!)
		}
	}

	private fun onItemClicked(childView: View) {
		// The position comes from the tapped child view. If getItem returns null, the tap is
		// ignored.
		val position = binding.recyclerView.getChildAdapterPosition(childView)
		val articleHolder = adapter.getItem(position) as ArticleHolder?
		if (articleHolder != null && context != null) {
			// Reads the same city that the fragment was created with, so the detail screen is
			// opened for the same city.
			val city = fragmentArguments().getString(ARG_CITY)
			startActivity(
					ArticleDetailIntent(
							context!!,
							articleHolder.article,
							city
					)
			)
		}
	}

	companion object FACTORY {

		private const val ARG_CITY = "ARG_CITY"

		fun create(cityId: String): StoriesFragment = newInstance(cityId)

		/**
		 * Stores cityId under ARG_CITY, where onViewCreated and onItemClicked read it back. create
		 * simply delegates here.
		 */
		fun newInstance(cityId: String): StoriesFragment {
			val fragment = StoriesFragment()
			val args = Bundle()
			args.putString(ARG_CITY, cityId)
			fragment.arguments = args
			return fragment
		}
	}
}
