package vn.galvalix.vtvgo.testing

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.children
import vn.galvalix.vtvgo.R

/** The button labelled [text] in the row of an app dialog's [View], if it has one. */
fun View.dialogButton(text: String): Button? =
    findViewById<LinearLayout>(R.id.layoutButtons).children.map { it as Button }.firstOrNull { it.text == text }
