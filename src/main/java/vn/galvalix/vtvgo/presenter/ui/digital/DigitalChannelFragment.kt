/*
 * Shows one digital channel as a tab per category, each tab hosting a CategoryChannelsFragment. In
 * onCreate the channel JSON from the navigation arguments is parsed with Moshi and handed to the
 * fragment-scoped view model. In onViewCreated the fragment then observes that view model: the
 * channel name becomes the action bar title, and the category list builds the pager and its tabs.
 * The activity-scoped PlayerViewModel is bound into the layout, and onResume reports a view event
 * with the current channel name.
 */
package vn.galvalix.vtvgo.presenter.ui.digital

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.moshi.Moshi
import extensions.withArgument
import vn.galvalix.tracking.ants.ANTSTrack
import databinding.FragmentDigitalChannelBinding
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import base.BaseFragment
import vn.galvalix.vtvgo.presenter.ui.digital.model.Category
import vn.galvalix.vtvgo.presenter.ui.digital.model.DChannelDTOJsonAdapter
import vn.galvalix.vtvgo.presenter.ui.digital.viewmodel.DigitalChannelViewModel
import fragments.DigitalChannelArgs
import fragments.CategoryChannelsFragment
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DigitalChannelFragment : BaseFragment<FragmentDigitalChannelBinding>() {
    private val argsDelegate: Lazy<DigitalChannelArgs> = navArgs()
    private val args: DigitalChannelArgs get() = argsDelegate.value

    private val viewModelDelegate = viewModels<DigitalChannelViewModel>()
    private val viewModel: DigitalChannelViewModel get() = viewModelDelegate.value

    @Inject lateinit var moshi: Moshi

    private val viewModelActivityDelegate = activityViewModels<PlayerViewModel>()
    private val viewModelActivity: PlayerViewModel get() = viewModelActivityDelegate.value

    override fun inflateBinding(): FragmentDigitalChannelBinding {
        return FragmentDigitalChannelBinding.inflate(layoutInflater)
    }

    /**
     * Every emission of the category list builds a new adapter and attaches a new
     * TabLayoutMediator, so tabs and pages are rebuilt from the latest list.
     */
    fun bindObservers() {
        binding.setPlayerViewModel(viewModelActivity)
        viewModel.getChannelName().observe(viewLifecycleOwner) {
            hostActivity.supportActionBar?.title = it
        }
        viewModel.getCategories().observe(viewLifecycleOwner) { categories ->
            val adapter = CategoryPagerAdapter(this, categories)
            // -1 is ViewPager2's default limit, so only the RecyclerView's own caching keeps pages
            // around.
            binding.viewPager.offscreenPageLimit = -1
            // Swiping is off, so pages change only through the tabs.
            binding.viewPager.isUserInputEnabled = false
            binding.viewPager.isSaveEnabled = false
            binding.viewPager.adapter = adapter
            // Tạo Tab cho từng category
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = categories[position].categoryName
            }.attach()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // If parsing yields null, initChannel is not called, and the view model's name and
        // category data are whatever it holds by default.
        DChannelDTOJsonAdapter(moshi).fromJson(args.channelJson)?.also { dChannelDTO ->
            viewModel.initChannel(dChannelDTO)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item already placed in the menu, so this screen shows an empty options
        // menu.
        menu.clear()
    }

    override fun onResume() {
        super.onResume()
        ANTSTrack.getInstance().apply {
            // The name may still be null here if the view model has not set it yet.
            sendEventView("digital_category", viewModel.getChannelName().value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(hostActivity.supportActionBar) {
            this?.setDisplayHomeAsUpEnabled(true)
        }
        bindObservers()
    }

    private class CategoryPagerAdapter(fragment: Fragment, private val categories: List<Category>?) :
        FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {
        override fun getItemCount(): Int {
            return categories?.size ?: 0
        }

        override fun createFragment(position: Int): Fragment {
            // This runs only for positions below getItemCount, which is zero for a null list, so
            // categories is non-null here.
            return CategoryChannelsFragment().withArgument("category", categories!![position].toCategoryDTO())
        }

    }

    companion object

}
