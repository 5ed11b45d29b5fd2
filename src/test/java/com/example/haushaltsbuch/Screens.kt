/*
 * Short helpers shared by the tests. prefs() only sees what the app stores if the app uses the
 * same my_preferences file.
 */
package com.example.haushaltsbuch

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

fun Context.prefs() = getSharedPreferences("my_preferences", Context.MODE_PRIVATE)

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Activity.nextStarted() = shadowOf(this).nextStartedActivity.component!!.className
