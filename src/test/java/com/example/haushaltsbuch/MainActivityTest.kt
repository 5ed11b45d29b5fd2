/*
 * Launches the app through its launcher entry. It then checks that startup created the Eingaben
 * table, that an empty balance shows as 0,00 €, and that each of the four buttons starts its
 * screen.
 */
package com.example.haushaltsbuch

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startCreatesTableShowsKontostandAndOpensEachScreen() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        // use closes the helper and the cursor after the sqlite_master lookup, which must find
        // exactly one table named Eingaben.
        DatenbankHelper(activity).use { helper ->
            helper.readableDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf("Eingaben"))
                .use { assertEquals(1, it.count) }
        }
        assertEquals("Dein Kontostand: 0,00 €", activity.text(R.id.kontostand))

        mapOf(
            R.id.buttonEintrag to Eintrag::class.java,
            R.id.buttonListe to ListeActivity::class.java,
            R.id.buttonEinstellungen to EinstellungenActivity::class.java,
            R.id.buttonStatistik to StatistikActivity::class.java,
        ).forEach { (button, screen) ->
            activity.click(button)
            // nextStarted takes the oldest recorded start, so each click is checked against the
            // intent it just fired.
            assertEquals(screen.name, activity.nextStarted())
        }
    }
}
