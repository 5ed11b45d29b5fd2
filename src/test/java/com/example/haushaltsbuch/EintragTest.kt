/*
 * Exercises the entry screen. open() seeds a Kontostand of 100.00 after setup, and save() picks a
 * spinner position, fills Verwendung and Betrag, then clicks Speichern. The tests check the date
 * field and its picker, the type and suggestion lists, and how an Einnahme or Ausgabe changes the
 * stored list and the balance. They also check that a comma is read as a decimal point and that a
 * blank field saves nothing.
 */
package com.example.haushaltsbuch

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class EintragTest {
    private fun open(): Eintrag {
        val activity = Robolectric.buildActivity(Eintrag::class.java).setup().get()
        activity.prefs().edit().putString("kontostand", "100.00").commit()
        return activity
    }

    /**
     * Spinner positions follow the order checked below: 0 is Ausgabe, 1 Einnahme, 2 Sparen. Betrag
     * defaults to 12.5.
     */
    private fun save(activity: Eintrag, position: Int, verwendung: String, betrag: String = "12.5") {
        activity.findViewById<Spinner>(R.id.spinner).setSelection(position)
        activity.findViewById<AutoCompleteTextView>(R.id.verwendung).setText(verwendung)
        activity.findViewById<EditText>(R.id.betrag).setText(betrag)
        activity.click(R.id.buttonSpeichern)
    }

    @Test
    fun savingAnEinnahmeStoresItAddsToKontostandAndLeadsBackToMain() {
        val activity = open()
        // The d.M.yyyy pattern has no leading zeros, matching stored dates such as 1.3.2026.
        val heute = SimpleDateFormat("d.M.yyyy").format(Date())
        assertEquals(heute, activity.text(R.id.datum))
        activity.click(R.id.datum)
        assertTrue(ShadowDialog.getLatestDialog() is DatePickerDialog)

        val spinner = activity.findViewById<Spinner>(R.id.spinner)
        assertEquals(listOf("Ausgabe", "Einnahme", "Sparen"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        val verwendung = activity.findViewById<AutoCompleteTextView>(R.id.verwendung)
        // The spinner's parent only serves as the ViewGroup that the adapter inflates its first
        // row into.
        assertEquals("Lohn und Gehalt", (verwendung.adapter.getView(0, null, spinner.parent as ViewGroup) as TextView).text)

        save(activity, 1, "Lohn")
        assertEquals(listOf("+12.5 €\nLohn ($heute)"), DatenbankHelper(activity).getDaten("5"))
        // An Einnahme adds to the balance: 100.00 + 12.5 = 112.50, written back with two decimals.
        assertEquals("112.50", activity.prefs().getString("kontostand", null))

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Eintrag wurde gespeichert!", shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs whatever the dialog button posted, so the start of
        // MainActivity is recorded before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, activity.nextStarted())
    }

    @Test
    fun anAusgabeSubtractsFromKontostand() {
        val activity = open()
        save(activity, 0, "Miete")
        // An Ausgabe subtracts from the balance: 100.00 - 12.5 = 87.50.
        assertEquals("87.50", activity.prefs().getString("kontostand", null))
    }

    @Test
    fun aDecimalCommaInBetragAndInTheSavedKontostandIsReadAsADecimalPoint() {
        val activity = open()
        activity.prefs().edit().putString("kontostand", "100,00").commit()
        save(activity, 0, "Miete", "12,5")
        assertEquals("87.50", activity.prefs().getString("kontostand", null))
        // Cutting the text at " (" drops the date, so the check does not depend on today.
        assertEquals("-12.5 €\nMiete", DatenbankHelper(activity).getDaten("5")[0].substringBefore(" ("))
    }

    @Test
    fun aBlankFieldStoresNothingAndZuruckLeadsBackToMain() {
        val activity = open()
        // A lone space counts as blank, so nothing is stored and the balance keeps its seeded
        // 100.00.
        save(activity, 1, " ")
        assertEquals("Es wurden nicht alle Felder korrekt ausgefüllt!", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), DatenbankHelper(activity).getDaten("5"))
        assertEquals("100.00", activity.prefs().getString("kontostand", null))

        activity.click(R.id.buttonZuruck)
        assertEquals(MainActivity::class.java.name, activity.nextStarted())
    }
}
