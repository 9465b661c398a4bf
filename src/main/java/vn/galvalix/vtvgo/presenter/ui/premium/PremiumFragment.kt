/*
 * Drives a premium-activation screen built from three stacked layouts: an account entry form, a
 * re-activation form that confirms a registered email or phone and then takes an OTP code, and an
 * info panel with the pack name and its dates. Clicks call PremiumViewModel, and three LiveData
 * observers set up in observeViewModel pick the visible layout and rebind button listeners as
 * states arrive. A single coroutine job in delayJob reveals a resend control sixty seconds after
 * each OTP request or code submission. The activity-scoped drawer view model is told when the
 * screen opens and closes.
 */
package vn.galvalix.vtvgo.presenter.ui.premium

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentPremiumBinding
import databinding.LayoutActiveBinding
import databinding.LayoutInfoBinding
import databinding.LayoutReactiveBinding
import drawer.MenuDrawerEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.DateUtils
import utils.KeyboardUtils
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.http.premium.model.reactive.RequestReActiveParams
import vn.galvalix.vtvgo.presenter.ui.drawer.MenuDrawerViewModel
import vn.galvalix.vtvgo.presenter.ui.premium.viewmodel.PremiumState
import vn.galvalix.vtvgo.presenter.ui.premium.viewmodel.PremiumStatus
import vn.galvalix.vtvgo.presenter.ui.premium.viewmodel.PremiumViewModel
import vn.galvalix.vtvgo.presenter.ui.premium.viewmodel.ReActiveState
import base.BaseFragment
import base.PremiumFragmentArgs
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PremiumFragment : BaseFragment<FragmentPremiumBinding>() {
    /**
     * Assigned in setupViews; reading it or layoutInfoBinding before that throws, since both are
     * lateinit.
     */
    lateinit var layoutActiveBinding: LayoutActiveBinding
    lateinit var layoutInfoBinding: LayoutInfoBinding
    private val viewModel: PremiumViewModel by viewModels()
    private val menuDrawerViewModel: MenuDrawerViewModel by activityViewModels()
    private lateinit var layoutReActiveBinding: LayoutReactiveBinding
    private val navArgs by navArgs<PremiumFragmentArgs>()
    /**
     * Holds the pending resend-reveal timer so a newer one can cancel it and only one runs at a
     * time.
     */
    private var delayJob: Job? = null

    override fun inflateBinding(): FragmentPremiumBinding = FragmentPremiumBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for menu callbacks so onCreateOptionsMenu below runs for this screen.
        setHasOptionsMenu(true)
        menuDrawerViewModel.postMenuEvent(MenuDrawerEvent.OpenPremium)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes items already placed in the menu, so no menu items appear while this screen is
        // shown.
        menu.clear()
    }

    override fun onDestroy() {
        // Pairs with the OpenPremium event posted in onCreate, passing sourceId back to the
        // drawer.
        menuDrawerViewModel.postMenuEvent(MenuDrawerEvent.ClosePremium(navArgs.sourceId))
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupViews assigns the lateinit bindings that observeViewModel and
        // prefillAccountId use, and the observers are registered before prefill triggers activate,
        // so its result is rendered.
        setupViews()
        observeViewModel()
        prefillAccountId()

    }

    private fun prefillAccountId() {
        val accountId = navArgs.accountId
        // Only an id of exactly 8 characters is filled in and submitted at once; a null id or any
        // other length leaves the form for manual entry.
        if (accountId?.length == 8) {
            layoutActiveBinding.etAccount.setText(accountId)
            viewModel.activate(accountId)
        }
    }

    private fun setupViews() {
        layoutReActiveBinding = binding.layoutReactive
        layoutActiveBinding = binding.layoutActive
        layoutInfoBinding = binding.layoutInfo

        layoutActiveBinding.tvTitle.run {
            // Paints the title with a horizontal two-colour gradient that runs from x = 0 to the
            // measured width of the current text and is clamped beyond it, so the text must be set
            // before this runs.
            paint.shader = LinearGradient(
                0f, 0f, paint.measureText(text.toString()), textSize,
                intArrayOf(Color.parseColor("#594014"), Color.parseColor("#A6751B")),
                null, Shader.TileMode.CLAMP
            )
        }

        layoutReActiveBinding.tvTitle.run {
            paint.shader = LinearGradient(
                0f, 0f, paint.measureText(text.toString()), textSize,
                intArrayOf(Color.parseColor("#594014"), Color.parseColor("#A6751B")),
                null, Shader.TileMode.CLAMP
            )
        }

        // The re-activation submit button is bound later, in the Existing and Success branches,
        // because its handler needs data from those states.
        layoutActiveBinding.btnSubmit.setOnClickListener(::onSubmitClick)
        layoutInfoBinding.btnClear.setOnClickListener(::onClearClick)
        layoutInfoBinding.btnBack.setOnClickListener(::onBackClick)
    }

    private fun onSubmitClick(view: View) {
        // INVISIBLE keeps the error line's space, so the form does not shift when the message
        // returns.
        layoutActiveBinding.tvError.visibility = View.INVISIBLE
        viewModel.activate(layoutActiveBinding.etAccount.text.toString())
    }

    private fun onClearClick(view: View) {
        layoutActiveBinding.etAccount.setText("")
        // The observer renders whatever state this posts; any state other than Activated, Error,
        // Existing or NavigateBack shows the account form.
        viewModel.resetActivateState()
    }

    private fun onBackClick(view: View) = findNavController().navigateUp()

    /**
     * accountId is the unmasked id from the Existing state, with a mobile number already rewritten
     * to a leading 0.
     */
    private fun onSubmitInputClick(registerType: String, accountId: String, view: View) {
        var text = layoutReActiveBinding.etInput.text.toString()
        // Empty input is ignored without any message.
        if (text.isEmpty()) return

        if (registerType == "email" && accountId.lowercase() != text.lowercase()) {
            layoutReActiveBinding.tvMsg.text = "Thông tin bạn vừa nhập không đúng"
            layoutReActiveBinding.tvMsg.visibility = View.VISIBLE
            return
        }

        if (registerType == "mobile") {
            if (isValidPhoneNumber(text).not()) {
                layoutReActiveBinding.tvMsg.text = "Thông tin bạn vừa nhập không đúng"
                layoutReActiveBinding.tvMsg.visibility = View.VISIBLE
                return
            }
            // Validation guarantees a leading 0, so only that digit is replaced: "0912345678" is
            // sent as "+84912345678". Any other registerType is sent as typed.
            text = text.replaceFirst("0", "+84")
        }

        viewModel.requestReActive(text, registerType)
    }

    /**
     * Despite its name, this submits the OTP code for verification; the actual resend is wired in
     * delayShowResendButton.
     */
    private fun onResendClick(params: RequestReActiveParams, view: View) {
        val code = layoutReActiveBinding.otpView.text.toString()
        // Codes shorter than 6 characters are rejected locally with a prompt to re-enter.
        if (code.isEmpty() || code.length < 6) {
            layoutReActiveBinding.tvMsg.text = "Bạn vui lòng nhập lại mã"
            layoutReActiveBinding.tvMsg.visibility = View.VISIBLE
            return
        }

        viewModel.verifyReActive(code)
        // Restarts the 60-second wait, so the resend control appears only after a minute without a
        // new submission.
        delayShowResendButton(params)
    }

    private fun delayShowResendButton(params: RequestReActiveParams) {
        // Cancelling first drops any earlier timer, so its listener and visibility change never
        // fire late.
        delayJob?.cancel()

        delayJob = lifecycleScope.launch(Dispatchers.Main) {
            // Suspends for 60,000 ms, i.e. one minute, then runs on the main thread to touch
            // views.
            delay(60_000)

            layoutReActiveBinding.containerResend.visibility = View.VISIBLE
            layoutReActiveBinding.tvMsg.visibility = View.GONE

            // Tapping resend hides the control and requests a new code with the same params; a
            // resulting Success starts the timer again.
            layoutReActiveBinding.btnResend.setOnClickListener {
                layoutReActiveBinding.containerResend.visibility = View.GONE
                viewModel.requestReActive(params.customerId, params.registerType)
            }
        }
    }

    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // Accepts a 0 followed by 9 or 10 digits, so 10- or 11-digit local numbers; "+84…" or
        // spaced input fails.
        val regex = Regex("^0[0-9]{9,10}$")
        return regex.matches(phoneNumber)
    }

    private fun observeViewModel() {
        viewModel.getActivateState().observe(viewLifecycleOwner) { state ->
            val isLoading = state is PremiumState.Loading
            layoutActiveBinding.loading.visibility = if (isLoading) View.VISIBLE else View.GONE
            layoutActiveBinding.btnSubmit.isEnabled = !isLoading
            // All three layouts are hidden first so each branch shows just one of them;
            // NavigateBack shows none before leaving.
            binding.layoutReactive.root.visibility = View.GONE
            binding.layoutActive.root.visibility = View.GONE
            binding.layoutInfo.root.visibility = View.GONE

            when (state) {
                is PremiumState.Activated -> {
                    layoutInfoBinding.root.visibility = View.VISIBLE
                    // The active and expiry times are scaled by 1000 before formatting; the
                    // Verified branch renders the same text.
                    layoutInfoBinding.tvInfo.text = getString(
                        R.string.premium_info,
                        state.premiumData.packName,
                        DateUtils.formatDate(state.premiumData.activeTime * 1000L),
                        DateUtils.formatDate(state.premiumData.expiredTime * 1000L),
                    )

                    layoutActiveBinding.etAccount.clearFocus()
                }

                is PremiumState.Error -> {
                    binding.layoutActive.root.visibility = View.VISIBLE
                    layoutActiveBinding.tvError.text = state.message
                    layoutActiveBinding.tvError.visibility = View.VISIBLE
                }

                is PremiumState.Existing -> {
                    binding.layoutReactive.root.visibility = View.VISIBLE
                    layoutReActiveBinding.etInput.requestFocus()
                    val type = state.premiumData.registerType
                    // A mobile id stored as "+84…" is shown in local form, e.g. "+84912345678"
                    // becomes "0912345678", matching what the user is asked to type.
                    val customerId = if (type == "email") {
                        state.premiumData.customerId
                    } else {
                        state.premiumData.customerId.replaceFirst("+84", "0")
                    }

                    // Mask the account id, keeping only its first and last character
                    var hint = ""
                    val maxLength = customerId.split("@")[0].length
                    // For a length of 0, 1 or 2 the range is empty and no stars are added; length
                    // 2 then replaces nothing.
                    for (i in 1..maxLength - 2) {
                        hint += "*"
                    }
                    layoutReActiveBinding.etInput.hint =
                        if (maxLength > 1) customerId.replaceRange(1, maxLength - 1, hint) else customerId
                    // Rebound on every Existing state, capturing the current type and unmasked id
                    // for the check in onSubmitInputClick.
                    layoutReActiveBinding.btnSubmit.setOnClickListener { onSubmitInputClick(type, customerId, it) }
                }

                PremiumState.NavigateBack -> {
                    findNavController().navigateUp()
                }

                else -> {
                    binding.layoutActive.root.visibility = View.VISIBLE
                }
            }
        }

        viewModel.getReActiveState().observe(viewLifecycleOwner) { state ->
            val isLoading = state is ReActiveState.Loading
            layoutReActiveBinding.loading.visibility = if (isLoading) View.VISIBLE else View.GONE
            // The message line is cleared on every state except Error, so a stale error disappears
            // when a new request starts.
            layoutReActiveBinding.tvMsg.visibility = if (state is ReActiveState.Error) View.VISIBLE else View.GONE

            when (state) {
                is ReActiveState.Error -> {
                    layoutReActiveBinding.tvMsg.text = state.message
                    layoutReActiveBinding.tvMsg.visibility = View.VISIBLE
                }

                is ReActiveState.Success -> {
                    val title = if (state.params.registerType == "mobile") {
                        "Mã OTP đã được gửi đến thiết bị của bạn"
                    } else {
                        "Mã OTP đã được gửi đến hòm thư của bạn"
                    }
                    layoutReActiveBinding.tvTitleOTP.visibility = View.VISIBLE
                    layoutReActiveBinding.tvTitleOTP.text = title
                    layoutReActiveBinding.otpView.visibility = View.VISIBLE
                    layoutReActiveBinding.otpView.requestFocus()
                    // Rebinds the same submit button from requesting a code to verifying it,
                    // carrying the params needed for a later resend.
                    layoutReActiveBinding.btnSubmit.setOnClickListener {
                        onResendClick(state.params, it)
                    }

                    // Starts the one-minute wait after each successful code request, including
                    // ones made from the resend button.
                    delayShowResendButton(state.params)
                }

                else -> Unit
            }
        }

        viewModel.getVerifyState().observe(viewLifecycleOwner) { state ->
            layoutReActiveBinding.loading.visibility =
                if (state is PremiumStatus.Loading) View.VISIBLE else View.GONE
            // Any earlier message is hidden on each new verify state; only Error shows it again
            // below.
            layoutReActiveBinding.tvMsg.visibility = View.GONE

            when (state) {
                is PremiumStatus.Verified -> {
                    layoutReActiveBinding.root.visibility = View.GONE
                    layoutInfoBinding.root.visibility = View.VISIBLE
                    layoutInfoBinding.tvInfo.text = getString(
                        R.string.premium_info,
                        state.premiumData.packName,
                        DateUtils.formatDate(state.premiumData.activeTime * 1000L),
                        DateUtils.formatDate(state.premiumData.expiredTime * 1000L)
                    )
                    // Verification ends the flow, so the keyboard opened for OTP entry is
                    // dismissed.
                    KeyboardUtils.hideKeyboard(hostActivity)
                }

                is PremiumStatus.Error -> {
                    layoutReActiveBinding.tvMsg.text = state.message
                    layoutReActiveBinding.tvMsg.visibility = View.VISIBLE
                    // A failed verification hides the resend control, but a pending timer can
                    // still reveal it later.
                    layoutReActiveBinding.containerResend.visibility = View.GONE
                }

                else -> Unit
            }
        }
    }
}
