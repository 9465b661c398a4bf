package account

/** The answer of a sign-in check or of the login dialog: signed in or not, and as whom. */
fun interface LoginCallback {
    fun onResult(success: Boolean, account: Account?)
}
