package vn.galvalix.vtvgo.presenter

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's screens after the splash: an AppCompat activity with its own toolbar. */
abstract class BaseActivity : AppCompatActivity()
