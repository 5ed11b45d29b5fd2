/*
 * Drives the settings screen through Robolectric. One test checks the default Kontostand and entry
 * count, saves new values and reopens the screen to see them kept. The other seeds a row and a
 * saved balance, deletes, and checks that only the table is emptied before Zurück returns to
 * MainActivity.
 */
package com.example.haushaltsbuch

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EinstellungenActivityTest {
    private fun open() = Robolectric.buildActivity(EinstellungenActivity::class.java).setup().get()

    @Test
    fun showsDefaultsAndSavesBothValues() {
        val activity = open()
        assertEquals("0", activity.text(R.id.kontostandE))
        assertEquals("5", activity.text(R.id.anzahlDaten))

        activity.findViewById<EditText>(R.id.kontostandE).setText("250.00")
        activity.findViewById<EditText>(R.id.anzahlDaten).setText("3")
        activity.click(R.id.buttonSpeichern)
        assertEquals("Einstellungen wurden gespeichert", ShadowToast.getTextOfLatestToast())

        // A second, fresh instance can show the new values only if saving wrote them to the
        // preferences it reads on setup.
        val wieder = open()
        assertEquals("250.00", wieder.text(R.id.kontostandE))
        assertEquals("3", wieder.text(R.id.anzahlDaten))
    }

    @Test
    fun deleteEmptiesTheTableKeepsKontostandAndZuruckLeadsBackToMain() {
        val activity = open()
        val db = DatenbankHelper(activity)
        db.insertEintrag("E", "1.3.2026", "Lohn", "20")
        activity.prefs().edit().putString("kontostand", "20.00").commit()

        activity.click(R.id.buttonDelete)
        assertEquals("Die Datenbank wurde geleert!", ShadowToast.getTextOfLatestToast())
        // getDaten takes its row limit as a string, and "5" would cover the one seeded row, so an
        // empty list shows the delete removed it.
        assertEquals(emptyList<String>(), db.getDaten("5"))
        assertEquals("20.00", activity.prefs().getString("kontostand", null))

        activity.click(R.id.buttonZuruck)
        assertEquals(MainActivity::class.java.name, activity.nextStarted())
    }
}
