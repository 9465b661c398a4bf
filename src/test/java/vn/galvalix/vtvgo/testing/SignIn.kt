package vn.galvalix.vtvgo.testing

import account.LoginDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import vn.galvalix.vtvgo.R

/** Fills the login dialog with [phone] and [password] and submits it; gives the dialog's view. */
fun LoginDialog.submit(phone: String, password: String): View {
    val view = requireView()
    view.findViewById<EditText>(R.id.etPhone).setText(phone)
    view.findViewById<EditText>(R.id.etPassword).setText(password)
    view.findViewById<Button>(R.id.btnLogin).performClick()
    return view
}
