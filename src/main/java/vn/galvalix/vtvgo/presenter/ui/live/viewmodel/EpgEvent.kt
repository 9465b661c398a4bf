package vn.galvalix.vtvgo.presenter.ui.live.viewmodel

import epg.EpgItem

/** About a programme of the guide: show its detail, or an error code. */
sealed class EpgEvent {
    data class ShowEpgDetail(val item: EpgItem) : EpgEvent()
    data class ShowError(val code: String) : EpgEvent()
}
