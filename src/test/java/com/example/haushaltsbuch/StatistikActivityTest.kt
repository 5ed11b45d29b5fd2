/*
 * Seeds two Einnahmen and one Ausgabe, then opens the statistics screen. It checks the count and
 * German-formatted sum for each category before Zurück returns to MainActivity.
 */
package com.example.haushaltsbuch

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StatistikActivityTest {
    @Test
    fun showsCountAndSumOfEachCategory() {
        val db = DatenbankHelper(RuntimeEnvironment.getApplication())
        db.insertEintrag("E", "1.3.2026", "Lohn", "10.5")
        db.insertEintrag("E", "2.3.2026", "Geschenke", "2")
        db.insertEintrag("A", "3.3.2026", "Kino", "3.25")

        val activity = Robolectric.buildActivity(StatistikActivity::class.java).setup().get()
        // Einnahmen: 10.5 + 2 = 12,50 € from two rows. Ausgaben: one row of 3,25 €. Gespart has no
        // rows, giving 0 and 0,00 €.
        assertEquals(
            listOf("2", "12,50 €", "1", "3,25 €", "0", "0,00 €"),
            listOf(R.id.anzahlEinnahmen, R.id.betragEinnahmen, R.id.anzahlAusgaben, R.id.betragAusgaben,
                R.id.anzahlGespart, R.id.betragGespart).map { activity.text(it) })

        activity.click(R.id.buttonZuruck)
        assertEquals(MainActivity::class.java.name, activity.nextStarted())
    }
}
