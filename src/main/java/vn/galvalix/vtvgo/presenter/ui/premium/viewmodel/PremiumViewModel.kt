/*
 * Drives premium activation through three LiveData streams, one for each step: code activation,
 * the re-activation request and OTP verification. The activation code given to activate is kept in
 * activationCode and reused by the later steps, so the expected order is activate, then
 * requestReActive, then verifyReActive. Each step posts Loading, runs its use case in
 * viewModelScope, and maps the result's status code or failure to a state. Successful activation
 * or verification stores the premium data in userManager and the token and code in shared
 * preferences.
 */
package vn.galvalix.vtvgo.presenter.ui.premium.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.Result2 as Result
import kotlinx.coroutines.launch
import activation.ActivateCodeUseCase
import utils.SharedPrefUtils
import utils.UserManager
import reactivation.RequestReActiveUseCase
import reactivation.VerifyReActiveUseCase
import vn.galvalix.vtvgo.http.premium.model.reactive.RequestReActiveParams
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PremiumViewModel @Inject constructor(
    private val activateCodeUseCase: ActivateCodeUseCase,
    private val requestReActiveUseCase: RequestReActiveUseCase,
    private val verifyReActiveUseCase: VerifyReActiveUseCase,
    private val sharedPrefUtils: SharedPrefUtils,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * Set only by activate; while it is null, requestReActive and verifyReActive return without
     * posting any state.
     */
    private var activationCode : String? = null

    private val activateState = MutableLiveData<PremiumState>()
    private val reActiveState = MutableLiveData<ReActiveState>()
    private val verifyState = MutableLiveData<PremiumStatus>()

    init {
        emitInitialState()
    }

    /**
     * Starts as Activated only when the user is logged in and premium data is stored, so a
     * logged-out user with stale data still sees Initial.
     */
    private fun emitInitialState() {
        val isLoggin = userManager.isLoggedIn()
        val premiumData = userManager.getPremiumData()

        if (isLoggin && premiumData != null) {
            activateState.postValue(PremiumState.Activated(premiumData))
        } else {
            activateState.postValue(PremiumState.Initial)
        }
    }

    fun getActivateState(): LiveData<PremiumState> {
        return activateState
    }

    fun getReActiveState(): LiveData<ReActiveState> {
        return reActiveState
    }

    fun getVerifyState(): LiveData<PremiumStatus> {
        return verifyState
    }

    fun activate(code: String) {
        // The code is stored before the network call, so it survives a failed or 6004 response and
        // the re-activation steps can still use it.
        activationCode = code
        activateState.postValue(PremiumState.Loading)
        viewModelScope.launch {
            when (val result = activateCodeUseCase(code)) {
                is Result.Success -> {

                    // A Success result can still carry a rejection: only status 200 activates, and
                    // 6001, 6002 and 6003 each map to a fixed error message.
                    when (result.value.code) {
                        // Thành công
                        200 -> {
                            userManager.savePremiumData(result.value.data)
                            sharedPrefUtils.setPremiumToken(result.value.data.premiumToken)
                            sharedPrefUtils.setActivationCode(code)
                            // This flag is cleared here even though the activation has just
                            // succeeded; verifyReActive does not touch it.
                            sharedPrefUtils.setActivated(false)
                            activateState.postValue(PremiumState.Activated(result.value.data))
                        }

                        6001 -> activateState.postValue(
                            PremiumState.Error("Mã kích hoạt không tồn tại")
                        )

                        6002 -> activateState.postValue(
                            PremiumState.Error("Mã kích hoạt bị khóa")
                        )

                        6003 -> activateState.postValue(
                            PremiumState.Error("Mã kích hoạt hết hạn")
                        )

                        // Unlike the other non-200 codes, 6004 is not an error; it posts Existing
                        // with the returned data.
                        6004 -> {
                            activateState.postValue(
                                PremiumState.Existing(result.value.data)
                            )
                        }

                        else -> activateState.postValue(
                            PremiumState.Error("Kích hoạt không thành công")
                        )
                    }
                }

                is Result.Failure -> {
                    // A transport failure shows the exception message, or a fixed fallback text
                    // when the message is null.
                    activateState.postValue(
                        PremiumState.Error(
                            result.exception.message ?: "Không thể kích hoạt vào lúc này"
                        )
                    )
                }
            }
        }
    }

    /**
     * Does nothing, and leaves the state unchanged, if activate has not been called first.
     */
    fun requestReActive(accountId: String, accountType: String) {
        if (activationCode != null) {
            reActiveState.postValue(ReActiveState.Loading)
            viewModelScope.launch {
                val params = RequestReActiveParams(activationCode, accountId, accountType)
                when (val requestReActiveResult = requestReActiveUseCase(params)) {
                    is Result.Success -> {
                        if (requestReActiveResult.value.code == 200) {
                            // Success carries the same params it sent, so the account id and type
                            // go back to the observer.
                            reActiveState.postValue(ReActiveState.Success(params))
                        } else {
                            reActiveState.postValue(
                                ReActiveState.Error("Thông tin bạn vừa nhập không đúng")
                            )
                        }
                    }

                    is Result.Failure -> {
                        reActiveState.postValue(
                            ReActiveState.Error(
                                requestReActiveResult.exception.message ?: "Không thể kích hoạt vào lúc này"
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the observable state is reset; the stored premium data, token and activationCode stay
     * as they are.
     */
    fun resetActivateState() {
        activateState.postValue(PremiumState.Initial)
    }

    fun verifyReActive(otpCode: String) {

        // The let binds the code at the time of the call, so the coroutine verifies that value
        // even if activate changes activationCode meanwhile.
        activationCode?.let {
            verifyState.postValue(PremiumStatus.Loading)
            viewModelScope.launch {
                when (val result = verifyReActiveUseCase(it, otpCode)) {
                    is Result.Success -> {
                        if (result.value.code == 200) {
                            // On status 200 the persistence mirrors activate, saving data, token
                            // and code, but without setting the activated flag.
                            userManager.savePremiumData(result.value.data)
                            sharedPrefUtils.setPremiumToken(result.value.data.premiumToken)
                            sharedPrefUtils.setActivationCode(it)
                            verifyState.postValue(PremiumStatus.Verified(result.value.data))
                        } else {
                            verifyState.postValue(
                                PremiumStatus.Error("Mã OTP không chính xác")
                            )
                        }
                    }

                    is Result.Failure -> {
                        verifyState.postValue(
                            PremiumStatus.Error(
                                result.exception.message ?: "Không thể kích hoạt vào lúc này"
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Activation codes are 8 characters long; activate passes whatever code it receives
         * without checking its length.
         */
        const val ACTIVATE_CODE_LENGTH = 8
    }
}
