/*
 * Submits a login code and reports progress to the screen through a one-shot event holding a
 * loading, success or error state. Loading is set before the coroutine starts, so it is published
 * first. The use case result then becomes either success true or a fixed error message.
 */
package vn.galvalix.vtvgo.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import vn.galvalix.vtvgo.model.Resource as DataState
import common.Result2
import kotlinx.coroutines.launch
import yg.SingleLiveEvent
import usecase.LoginByCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class QRScannerViewModel @Inject constructor(private val loginByCodeUseCase: LoginByCodeUseCase) : ViewModel() {

    val loginResult = SingleLiveEvent<DataState<Boolean>>()

    fun submitCode(code: String) {
        loginResult.setValue(DataState.Loading())
        viewModelScope.launch {
            when (val result = loginByCodeUseCase.execute(code)) {
                is Result2.Success -> loginResult.setValue(DataState.Success(true))
                is Result2.Failure -> loginResult.setValue(DataState.Error("Mã không chính xác"))
            }
        }
    }

}
