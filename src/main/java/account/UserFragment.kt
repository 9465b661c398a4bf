/*
 * Fills a user card once, when its view is created, from the stored account and from UserManager's
 * premium data. It does not refresh while it stays open.
 */
package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.EntryPointAccessors
import utils.DateUtils
import vn.galvalix.vtvgo.R

/** The signed-in user: name, id and the premium package while one is active. */
class UserFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_user, container, false)
        val context = requireContext()
        val account = AccountManager.getInstance().currentAccount(context)
        // The full name is shown when present, otherwise the user id. With no signed-in account,
        // account is null and both texts end up null.
        view.findViewById<TextView>(R.id.tvName).text = account?.fullName ?: account?.userId
        view.findViewById<TextView>(R.id.tvUserId).text = account?.userId
        val userManager = EntryPointAccessors
            .fromApplication(context.applicationContext, AccountManager.Dependencies::class.java).userManager()
        val premium = userManager.getPremiumData()
        view.findViewById<TextView>(R.id.tvPremium).apply {
            // The premium line is visible only when the user is premium and premium data exists.
            // Its text is still set whenever the data exists, even while the line is hidden.
            visibility = if (userManager.isPremium() && premium != null) View.VISIBLE else View.GONE
            // Multiplying by 1000L makes the product a Long before formatDate gets it, e.g.
            // 1700000000 becomes 1700000000000, which is beyond the Int range.
            if (premium != null) text = getString(R.string.user_premium, premium.packName, DateUtils.formatDate(premium.expiredTime * 1000L))
        }
        view.findViewById<Button>(R.id.btnClose).setOnClickListener { dismiss() }
        return view
    }
}
