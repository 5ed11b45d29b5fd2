/*
 * Seeds three rows and the settings anzahlDaten = 2 and kontostand = 87.50. It then checks that
 * the list screen shows only the two newest rows and the balance in German format, and that Zurück
 * returns to MainActivity.
 */
package com.example.haushaltsbuch

import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListeActivityTest {
    @Test
    fun showsTheNewestEntriesUpToAnzahlDatenAndKontostand() {
        val context = RuntimeEnvironment.getApplication()
        val db = DatenbankHelper(context)
        db.insertEintrag("A", "1.3.2026", "Alt", "1")
        db.insertEintrag("A", "2.3.2026", "Miete", "12.5")
        db.insertEintrag("E", "3.3.2026", "Lohn", "20.25")
        context.prefs().edit().putString("anzahlDaten", "2").putString("kontostand", "87.50").commit()

        val activity = Robolectric.buildActivity(ListeActivity::class.java).setup().get()
        val liste = activity.findViewById<ListView>(R.id.eintraege)
        // Rows come newest first and are capped at two, so the 1.3.2026 row Alt is left out.
        // Einnahmen carry a + sign and Ausgaben a - sign.
        assertEquals(
            listOf("+20.25 €\nLohn (3.3.2026)", "-12.5 €\nMiete (2.3.2026)"),
            (0 until liste.count).map { liste.getItemAtPosition(it) })
        assertEquals("Dein Kontostand: 87,50 €", activity.text(R.id.kontostand))

        activity.click(R.id.buttonZuruck)
        assertEquals(MainActivity::class.java.name, activity.nextStarted())
    }
}
