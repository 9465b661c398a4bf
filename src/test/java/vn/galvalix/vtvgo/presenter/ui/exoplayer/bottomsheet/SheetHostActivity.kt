package vn.galvalix.vtvgo.presenter.ui.exoplayer.bottomsheet

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import vn.galvalix.vtvgo.R

/**
 * A host for the player's sheets under test: the app's graph (`mobile_navigation`) opened at the
 * player options sheet, as the player module opens it. It is joined to the app's Hilt components
 * as a generated `Hilt_` activity would be (the test sources get no Hilt processing), so the
 * sheets' injected fields and activity-scoped view models come from the app's graph.
 */
class SheetHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    lateinit var navHost: NavHostFragment

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager.savedStateHandleHolder.let { if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras) }
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        navHost = NavHostFragment()
        supportFragmentManager.beginTransaction().add(container.id, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        val navController = navHost.navController
        navController.graph = navController.navInflater.inflate(R.navigation.mobile_navigation)
            .apply { setStartDestination(R.id.BSPlayerOption) }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** The sheet of type [T] shown now, once its view is made. */
    inline fun <reified T> sheet(): T? =
        navHost.childFragmentManager.fragments.firstOrNull { it is T && it.view != null } as T?
}
