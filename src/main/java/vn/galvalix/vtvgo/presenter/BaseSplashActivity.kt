package vn.galvalix.vtvgo.presenter

import androidx.appcompat.app.AppCompatActivity

/** The base of the launcher screen, which shows no toolbar. */
abstract class BaseSplashActivity : AppCompatActivity()
