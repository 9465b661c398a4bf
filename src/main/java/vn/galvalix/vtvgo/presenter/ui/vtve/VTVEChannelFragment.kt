/*
 * Shows a channel's categories as tabs backed by a ViewPager2, with one category-list fragment per
 * page. Once the view exists, the fragment binds the activity-scoped player view model into the
 * layout and observes its own view model. The title goes to the action bar, and each channel list
 * rebuilds the pager and its tabs. On every resume it reports a view event with the title current
 * at that moment.
 */
package vn.galvalix.vtvgo.presenter.ui.vtve

import utils.FirebaseTracking as AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import base.BaseFragment
import fragments.CategoryChannelsFragment as CategoryFragment
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentVtveChannelBinding
import extensions.withArgument
import vn.galvalix.tracking.ants.ANTSTrack
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.ui.digital.model.Category
import vn.galvalix.vtvgo.presenter.ui.vtve.viewmodel.VTVEChannelViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VTVEChannelFragment : BaseFragment<FragmentVtveChannelBinding>() {

    /**
     * Scoped to this fragment, while the player view model below is shared with the host activity
     * and other fragments in it.
     */
    private val channelViewModel: VTVEChannelViewModel by viewModels()
    private val sharedViewModel: PlayerViewModel by activityViewModels()

    lateinit var tracker: AnalyticsTracker

    override fun inflateBinding(): FragmentVtveChannelBinding {
        return FragmentVtveChannelBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Reads the LiveData value directly, so this sends null if no title has been emitted yet.
        ANTSTrack.getInstance().sendEventView("digital_category", channelViewModel.getChannelTitle().value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    private fun setupObservers() {
        binding.setPlayerViewModel(sharedViewModel)
        // Quan sát danh sách kênh và thiết lập ViewPager2
        channelViewModel.getChannelTitle().observe(viewLifecycleOwner) { channelName ->
            hostActivity.supportActionBar?.title = channelName
        }
        // Every emission creates a fresh adapter and mediator, so the pages restart from new
        // fragments.
        channelViewModel.getChannels().observe(viewLifecycleOwner) { channels ->
            val adapter = CategoryPagerAdapter(this, channels)
            // -1 is ViewPager2's default limit, which leaves page retention to RecyclerView's
            // caching.
            binding.viewPager.offscreenPageLimit = -1
            binding.viewPager.isUserInputEnabled = false // Vô hiệu hóa vuốt để chuyển tab
            binding.viewPager.isSaveEnabled = false
            binding.viewPager.adapter = adapter

            // setup tab layout
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = channels[position].categoryName
            }.attach()
        }
    }

    companion object

    /**
     * Must be built while the fragment's view exists, since pages use its child fragment manager
     * and view lifecycle. A null list gives zero pages, so createFragment is never reached with one.
     */
    private class CategoryPagerAdapter(fragment: Fragment, private val categories: List<Category>?) :
        FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {
        override fun getItemCount(): Int = categories?.size ?: 0
        /**
         * The page receives its category as a DTO under the "category" argument key.
         */
        override fun createFragment(position: Int): Fragment =
            CategoryFragment().withArgument("category", categories!![position].toCategoryDTO())
    }
}
