package utils

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The application context for screens that ask for it (the player module injects it). */
class AppHelper @Inject constructor(@ApplicationContext val context: Context)
