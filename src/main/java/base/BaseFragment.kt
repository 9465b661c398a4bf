package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import vn.galvalix.vtvgo.R

/**
 * A fragment whose view is the binding that the subclass inflates in [inflateBinding]. The binding
 * lives from onCreateView to onDestroyView.
 */
abstract class BaseFragment<B : ViewBinding> : Fragment() {
    private var viewBinding: B? = null

    val binding: B
        get() = checkNotNull(viewBinding) { "binding read outside the fragment's view lifetime" }

    /** The activity hosting this fragment; read only while attached. */
    val hostActivity: AppCompatActivity
        get() = requireActivity() as AppCompatActivity

    protected abstract fun inflateBinding(): B

    /** Tells the user that content did not load; a swipe on the page retries it. */
    protected fun showLoadError() = Toast.makeText(hostActivity, R.string.err_load, Toast.LENGTH_SHORT).show()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding().also { viewBinding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
