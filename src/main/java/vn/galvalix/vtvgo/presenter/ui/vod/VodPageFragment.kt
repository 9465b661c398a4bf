/*
 * Shows the VOD categories from app config as tabs over a ViewPager2, with one VodCategoryFragment
 * per category that receives its category as a parcelable argument. The binding gets the
 * activity-scoped PlayerViewModel. Tabs are built in onViewCreated because the adapter needs the
 * view lifecycle owner. If config has no categories, the pager gets no adapter and no tabs are
 * attached.
 */
package vn.galvalix.vtvgo.presenter.ui.vod

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import databinding.VodPageBinding

import com.google.android.material.tabs.TabLayoutMediator

import config.AppConfigProvider

import base.BaseFragment
import fragments.VodCategoryFragment

import utils.AppLogger

import vn.galvalix.vtvgo.domain.media.model.AppConfig
import vn.galvalix.vtvgo.presenter.PlayerViewModel

class VodPageFragment : BaseFragment<VodPageBinding>() {
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    private val viewModel: PlayerViewModel by activityViewModels()
    override fun inflateBinding(): VodPageBinding {
        return VodPageBinding.inflate(layoutInflater)
    }
    companion object {}
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.log("jdoe", "${VodPageFragment::class.java.canonicalName} onCreate()")
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }
    /**
     * Requires a fragment with a created view, and createFragment requires non-null
     * categories; a null list yields zero pages.
     */
    private class VodCategoryAdapter(
        fragment: Fragment,
        private val vodCategories: List<AppConfig.VodCategory>?
    ) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {
        override fun createFragment(position: Int): Fragment {
            // A new fragment per page; the category goes under "category_name", the key
            // VodViewModel reads from its SavedStateHandle.
            val fragment = VodCategoryFragment()
            val bundle = Bundle().apply {
                putParcelable("category_name", vodCategories!![position])
            }
            fragment.arguments = bundle
            return fragment
        }

        override fun getItemCount(): Int = vodCategories?.size ?: 0
    }
    private fun setupTabs() {

        // Set before the empty check, so the binding has its view model even when no tabs are
        // shown.
        binding.setViewModel(viewModel)
        val vodCategories = AppConfigProvider.getAppConfig()?.vodCategories
        if (vodCategories.isNullOrEmpty()) return

        val adapter = VodCategoryAdapter(this, vodCategories)
        binding.viewPager.apply {

            // Swiping is disabled so pages change only through the tabs, and view state saving is
            // off so the pager does not restore its previous page itself.
            offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            isUserInputEnabled = false
            isSaveEnabled = false
            this.adapter = adapter
        }
        // Titles come from the same list given to the adapter, so each tab position matches its
        // page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = vodCategories[position].menuName
        }.attach()
    }

}
