package vn.galvalix.vtvgo.presenter.ui.drawer

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import drawer.MenuDrawerEvent
import yg.SingleLiveEvent
import javax.inject.Inject

/** Carries the drawer's one-shot events from the screens that post them to the main screen. */
@HiltViewModel
class MenuDrawerViewModel @Inject constructor() : ViewModel() {
    private val menuEvent = SingleLiveEvent<MenuDrawerEvent>()

    fun menuEvent(): LiveData<MenuDrawerEvent> = menuEvent

    fun postMenuEvent(event: MenuDrawerEvent) {
        menuEvent.value = event
    }
}
