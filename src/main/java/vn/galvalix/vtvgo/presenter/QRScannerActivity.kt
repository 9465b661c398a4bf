/*
 * Links a TV session by submitting a code that the user either types into a PIN field or scans as
 * a QR code, where the scanned code is the text after the last slash. The screen switches between
 * a PIN container and a camera container. The back callback, the toolbar up button and onResume
 * all check whether qrCodeContainer is visible to decide which mode is active. Both input routes
 * call viewModel.submitCode, and the loginResult observer drives the spinners, the error views and
 * closing the screen.
 */
package vn.galvalix.vtvgo.presenter

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import util.ActivityUtils
import utils.UserManager
import codescanner.AutoFocusMode
import codescanner.CodeScanner
import codescanner.DecodeCallback
import codescanner.ErrorCallback
import codescanner.ScanMode
import com.gun0912.tedpermission.provider.TedPermissionProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import databinding.QrScannerBinding
import vn.galvalix.vtvgo.model.Resource
import permission.PermissionRequester
import vn.galvalix.vtvgo.R

@AndroidEntryPoint
class QRScannerActivity : BaseActivity() {

    private val viewModel: QRScannerViewModel by viewModels()
    /**
     * Created in initCodeScanner, which onCreate calls before any listener can start the preview.
     */
    private var codeScanner: CodeScanner? = null
    private lateinit var binding: QrScannerBinding
    @Inject lateinit var userManager: UserManager

    private fun initCodeScanner() {
        codeScanner = CodeScanner(this, binding.codeScannerView)

        codeScanner?.apply {
            // Cấu hình các thông số
            camera = CodeScanner.CAMERA_BACK
            formats = CodeScanner.ALL_FORMATS
            autoFocusMode = AutoFocusMode.SAFE
            // Retry restarts scanning through startPreview after a result or error.
            scanMode = ScanMode.SINGLE // Quét một lần là hiện kết quả ngay
            isAutoFocusEnabled = true
            isFlashEnabled = false

            // Callback nhận dữ liệu
            decodeCallback = DecodeCallback { rawText ->
                runOnUiThread {
                    val text = extractLastSegment(rawText.text)
                    if (text == null)
                        binding.qrErrorView.visibility = View.VISIBLE
                    else
                        viewModel.submitCode(text)
                }
            }

            // Callback lỗi camera
            errorCallback = ErrorCallback { error ->
                runOnUiThread {
                    Toast.makeText(this@QRScannerActivity, "Camera initialization error: ${error.message}", Toast.LENGTH_LONG).show()
                }
            }
        }

        // Used after a bad scan or a failed login in camera mode: hides the error overlay and
        // resumes the camera.
        binding.retryButton.setOnClickListener {
            binding.qrErrorView.visibility = View.GONE
            codeScanner?.startPreview()
        }
    }

    /**
     * Enabled from the start, so it replaces the default back behaviour for the whole life of the
     * activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Nếu đang mở camera quét mã, quay về màn hình nhập PIN
            if (binding.qrCodeContainer.visibility == View.VISIBLE) {
                binding.qrCodeContainer.visibility = View.GONE
                binding.inputCodeContainer.visibility = View.VISIBLE
                codeScanner?.stopPreview()
                setPinInputEnabled(true)
            } else {
                this@QRScannerActivity.finish()
            }
        }
    }

    /**
     * Turning focusability off keeps the focus listener from raising the keyboard over the camera
     * or the permission dialog. Turning it on requests focus, which makes that listener show the
     * keyboard.
     */
    private fun setPinInputEnabled(enabled: Boolean) {
        binding.pinView.apply {
            isCursorVisible = enabled
            isFocusable = enabled
            isFocusableInTouchMode = enabled

            if (enabled) {
                binding.pinView.requestFocus()
            }
        }
    }

    private fun extractLastSegment(url: String): String? {
        return try {
            val uri = url.split("/")
            uri[uri.size - 1]
        } catch (e: Exception) {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QrScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        //Init UI Camera
        initCodeScanner()

        ActivityUtils.setUp(this)

        binding.pinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Submits as soon as exactly six characters are present. Editing back to six
                // submits again, and this includes text set from the intent extra below.
                if (s != null && s.length == 6) {
                    viewModel.submitCode(s.toString())
                }
            }
        })

        if (userManager.isPremium()) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.bg_premium)
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_premium))
            binding.mainContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_premium))
            binding.scanCodeButton.background = ContextCompat.getDrawable(this, R.drawable.bg_btt_qrcode_premium)
        }

        binding.pinView.setOnFocusChangeListener { view, hasFocus ->
            if (view == binding.pinView) {
                // Shows the keyboard when the PIN field gains focus and hides it when focus is
                // lost.
                val imm = TedPermissionProvider.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (hasFocus) {
                    imm.showSoftInput(binding.pinView, InputMethodManager.SHOW_FORCED)
                } else {
                    imm.hideSoftInputFromWindow(binding.pinView.windowToken, 0)
                }
            }
        }

        setPinInputEnabled(true)

        binding.scanCodeButton.setOnClickListener {
            // Input stays disabled while the permission is checked, and is turned back on only if
            // the permission is refused.
            setPinInputEnabled(false)
            // A coroutine is used because the permission check suspends, and lifecycleScope
            // cancels it if the activity is destroyed.
            lifecycleScope.launch {
                val result = PermissionRequester.create()
                    .setPermissions(Manifest.permission.CAMERA)
                    .check()
                if (result.isGranted()) {
                    binding.qrCodeContainer.visibility = View.VISIBLE
                    binding.inputCodeContainer.visibility = View.GONE
                    codeScanner?.startPreview()
                } else {
                    setPinInputEnabled(true)
                }
            }
        }

        // Shared by both input routes, so both spinners are toggled together.
        viewModel.loginResult.observe(this) { res ->
            when (res) {
                is Resource.Success -> {
                    binding.pinCodeLoading.visibility = View.GONE
                    binding.qrCodeLoading.visibility = View.GONE
                    Toast.makeText(this, "Kết nối SmartTV thành công!", Toast.LENGTH_LONG).show()
                    finish()
                }
                is Resource.Loading -> {
                    binding.pinCodeLoading.visibility = View.VISIBLE
                    binding.qrCodeLoading.visibility = View.VISIBLE

                    // Clears any earlier error message while a new attempt is loading.
                    binding.textResult.visibility = View.GONE
                }
                is Resource.Error -> {
                    binding.pinCodeLoading.visibility = View.GONE
                    binding.qrCodeLoading.visibility = View.GONE
                    // The retry overlay is shown only in camera mode. In PIN mode, textResult
                    // alone reports the failure.
                    if(binding.qrCodeContainer.visibility == View.VISIBLE)
                        binding.qrErrorView.visibility = View.VISIBLE
                    binding.textResult.visibility = View.VISIBLE
                }
            }
        }

        // A "code_active" extra prefills the PIN field. If it has six characters, the TextWatcher
        // submits it at once.
        val bundle = intent.extras

        if(bundle != null) {
            val saved = bundle.getString("code_active")
            binding.pinView.setText(saved)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Điều hướng quay lại bằng một nút back khi đang chọn qr
            if (binding.qrCodeContainer.visibility == View.VISIBLE) {
                binding.qrCodeContainer.visibility = View.GONE
                binding.inputCodeContainer.visibility = View.VISIBLE
                codeScanner?.stopPreview()
                setPinInputEnabled(true)
            } else {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The camera is released whenever the activity leaves the foreground. onResume starts the
        // preview again if camera mode is still showing.
        codeScanner?.releaseResources()
        setPinInputEnabled(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Picks the mode that was active before the pause, restarting the camera or re-enabling
        // the PIN field.
        if (binding.qrCodeContainer.visibility == View.VISIBLE) {
            codeScanner?.startPreview()
        } else {
            setPinInputEnabled(true)
        }
    }
}
