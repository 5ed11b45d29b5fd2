/*
 * Start screen. It makes sure the database exists, shows the stored balance and opens the entry,
 * list, settings and statistics screens from its buttons. loadKontostandFromFile runs in onCreate,
 * so the balance shown is the one stored when this screen was created.
 */
package com.example.haushaltsbuch

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        //Datenbank beim Start der Anwendung erstellen indem eine Instanz erstellt und geöffnet wird
        val dbHelper = DatenbankHelper(this)
        // The connection is closed at once because each DatenbankHelper method opens its own;
        // requesting it is enough to make SQLiteOpenHelper run onCreate on the first start.
        val db = dbHelper.writableDatabase
        db.close()
        loadKontostandFromFile()
    }
    fun clickButtonEintrag(view: View) {
        val intent = Intent(this, Eintrag::class.java)
        startActivity(intent)
    }
    fun clickButtonListe(view: View) {
        val intent = Intent(this, ListeActivity::class.java)
        startActivity(intent)
    }
    fun clickButtonEinstellungen(view: View) {
        val intent = Intent(this, EinstellungenActivity::class.java)
        startActivity(intent)
    }
    fun clickButtonStatistik(view: View) {
        val intent = Intent(this, StatistikActivity::class.java)
        startActivity(intent)
    }
    fun loadKontostandFromFile() {
        val kontostand = findViewById<TextView>(R.id.kontostand)
        val kontostandFile = getSharedPreferences("my_preferences", MODE_PRIVATE).getString("kontostand", "0,00")
        kontostand.text = "Dein Kontostand: " + "$kontostandFile".replace('.',',') + " €"
    }
}
