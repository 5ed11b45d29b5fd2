/*
 * Lists the newest bookings and the current balance. The number of rows comes from the
 * "anzahlDaten" preference, default "5", and is passed to DatenbankHelper.getDaten as a limit.
 * Each returned string becomes one row of a simple ListView.
 */
package com.example.haushaltsbuch

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class ListeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_liste)
        val anzahlDaten = getSharedPreferences("my_preferences", MODE_PRIVATE).getString("anzahlDaten", "5")
        if (anzahlDaten != null) {
            loadDataList(anzahlDaten)
        }
        loadKontostandFromFile()
    }
    fun clickZuruck(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP //Zurück zur vorhandenen Hauptseite statt eine weitere zu stapeln
        startActivity(intent)
    }
    fun loadDataList(anzahl: String) {
        val dbHelper = DatenbankHelper(this)
        val eintraege = dbHelper.getDaten(anzahl)
        val listViewEintraege = findViewById<ListView>(R.id.eintraege)

        val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, eintraege)
        listViewEintraege.adapter = arrayAdapter
    }
    fun loadKontostandFromFile() {
        val kontostand = findViewById<TextView>(R.id.kontostand)
        val kontostandFile = getSharedPreferences("my_preferences", MODE_PRIVATE).getString("kontostand", "0,00")
        // The balance is stored with a dot, and replacing it gives the German decimal comma, so
        // "80.25" shows as "Dein Kontostand: 80,25 €".
        kontostand.text = "Dein Kontostand: " + "$kontostandFile".replace('.',',') + " €"
    }
}
