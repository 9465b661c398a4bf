/*
 * Fills the drawer's list with text rows built in code and routes each tap through the
 * activity-scoped MenuDrawerViewModel, so the activity sharing that view model receives the event.
 * reloadMenu is the one place rows are built: it runs when the view is created and can run again
 * when sign-in changes, clearing the list first. The premium row works differently: it navigates
 * straight to the premium destination on the activity's nav host instead of posting an event.
 */
package drawer

import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMenuDrawerBinding
import utils.UserManager
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.presenter.ui.drawer.MenuDrawerViewModel
import javax.inject.Inject

/**
 * The drawer menu of the main screen: the user (or sign-in), the five tabs, TV activation, the
 * premium package and sign-out. Each entry posts its [MenuDrawerEvent] for the main screen.
 */
@AndroidEntryPoint
class MenuDrawerFragment : BaseFragment<FragmentMenuDrawerBinding>() {
    @Inject
    lateinit var userManager: UserManager

    private val menuDrawerViewModel: MenuDrawerViewModel by activityViewModels()

    override fun inflateBinding(): FragmentMenuDrawerBinding = FragmentMenuDrawerBinding.inflate(layoutInflater)

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadMenu()
    }

    /** Builds the entries again from the user's sign-in state. */
    fun reloadMenu() {
        // reloadMenu is public and can be called when there is no view; with no view there is no
        // list to fill, so it returns.
        if (view == null) return
        val loggedIn = userManager.isLoggedIn()
        binding.tvUser.text = getString(if (loggedIn) R.string.user_title else R.string.login_title)
        binding.tvUser.setOnClickListener {
            post(if (loggedIn) MenuDrawerEvent.ShowUser else MenuDrawerEvent.Login)
        }
        // Clearing first stops repeated reloads from stacking duplicate rows. Rows are added as
        // the tabs, then activate, then premium, then logout only when signed in.
        binding.menuList.removeAllViews()
        TABS.forEach { (tabId, title) -> addItem(getString(title)) { post(MenuDrawerEvent.SelectTab(tabId)) } }
        addItem(getString(R.string.menu_activate)) { post(MenuDrawerEvent.Activate) }
        addItem(getString(R.string.menu_premium)) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_activity_main)
                .navigate(R.id.premiumFragment)
        }
        if (loggedIn) addItem(getString(R.string.menu_logout)) { post(MenuDrawerEvent.Logout) }
    }

    private fun post(event: MenuDrawerEvent) = menuDrawerViewModel.postMenuEvent(event)

    private fun addItem(title: String, onClick: () -> Unit) {
        binding.menuList.addView(TextView(requireContext()).apply {
            text = title
            setTextColor(resources.getColor(R.color.text_default, null))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            // 16 dp in pixels: on a screen of density 3.0, 16 × 3 = 48 px of padding on each side.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            setOnClickListener { onClick() }
        })
    }

    companion object {
        /** Tab ids as MainActivity maps them to the tab destinations. */
        private val TABS = listOf(
            1 to R.string.title_home, 2 to R.string.title_live, 3 to R.string.title_vtve,
            4 to R.string.title_vod, 5 to R.string.title_digital
        )
    }
}
