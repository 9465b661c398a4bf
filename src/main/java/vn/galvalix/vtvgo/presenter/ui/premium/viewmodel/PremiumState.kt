package vn.galvalix.vtvgo.presenter.ui.premium.viewmodel

import vn.galvalix.vtvgo.http.premium.model.PremiumData
import vn.galvalix.vtvgo.http.premium.model.reactive.RequestReActiveParams

/** The activation form: empty, waiting, activated, a code already used, or refused. */
sealed class PremiumState {
    object Initial : PremiumState()
    object Loading : PremiumState()
    object NavigateBack : PremiumState()
    data class Activated(val premiumData: PremiumData) : PremiumState()
    data class Existing(val premiumData: PremiumData) : PremiumState()
    data class Error(val message: String) : PremiumState()
}

/** The request for a re-activation OTP. */
sealed class ReActiveState {
    object Loading : ReActiveState()
    data class Success(val params: RequestReActiveParams) : ReActiveState()
    data class Error(val message: String) : ReActiveState()
}

/** The check of the re-activation OTP. */
sealed class PremiumStatus {
    object Loading : PremiumStatus()
    data class Verified(val premiumData: PremiumData) : PremiumStatus()
    data class Error(val message: String) : PremiumStatus()
}
