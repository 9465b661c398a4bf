/*
 * Builds the premium view model by hand from the three use cases over the real API service, with
 * the same preferences object the user manager reads, and sends a code the stub server does not
 * know. The state LiveData is awaited twice: first for the Initial value it holds before any call,
 * then for the Error the failed activation posts.
 */
package vn.galvalix.vtvgo.presenter.ui.premium

import activation.ActivateCodeUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reactivation.RequestReActiveUseCase
import reactivation.VerifyReActiveUseCase
import utils.SharedPrefUtils
import utils.UserManager
import vn.galvalix.vtvgo.api.ApiModule
import vn.galvalix.vtvgo.presenter.ui.premium.viewmodel.PremiumState
import vn.galvalix.vtvgo.presenter.ui.premium.viewmodel.PremiumViewModel
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitValue

/** A premium code is never paid: activation is refused and nothing is stored. */
@RunWith(RobolectricTestRunner::class)
class PremiumViewModelTest {
    @Test
    fun activationIsRefused() {
        StubServerProcess.ensureStarted(18080)
        val context = RuntimeEnvironment.getApplication()
        val api = ApiModule.provideApiService(context, ApiModule.provideOkHttpClient())
        val prefs = SharedPrefUtils(context)
        val userManager = UserManager(prefs)
        val viewModel = PremiumViewModel(
            ActivateCodeUseCase(api), RequestReActiveUseCase(api), VerifyReActiveUseCase(api),
            prefs, userManager
        )
        // Initial is already posted before activate is called, so this await ends at once.
        assertEquals(PremiumState.Initial, awaitValue(viewModel.getActivateState()) { it != null })

        viewModel.activate("ABCD1234")

        val state = awaitValue(viewModel.getActivateState()) { it is PremiumState.Error }
        // The error state carries the message as the server sent it.
        assertEquals(PremiumState.Error("Mã kích hoạt không tồn tại"), state)
        // A refused code leaves the premium data, the token and the activation code all unset.
        assertNull(userManager.getPremiumData())
        assertNull(prefs.getPremiumToken())
        assertNull(prefs.getActivationCode())
    }
}
