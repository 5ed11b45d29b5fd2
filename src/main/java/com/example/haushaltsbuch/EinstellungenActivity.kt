package com.example.haushaltsbuch

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class EinstellungenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_einstellungen)
        loadContentFromFile()
    }
    fun clickZuruck(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP //Zurück zur vorhandenen Hauptseite statt eine weitere zu stapeln
        startActivity(intent)
    }
    fun clickDeleteData(view: View) {
        val dbHelp = DatenbankHelper(this)
        // Only the entries are removed; the saved kontostand keeps its value.
        dbHelp.deleteAllEintraege()
        Toast.makeText(this, "Die Datenbank wurde geleert!", Toast.LENGTH_LONG).show()
    }
    fun clickSpeichern(view: View) {
        val kontostand = findViewById<EditText>(R.id.kontostandE)
        val anzahlDaten = findViewById<EditText>(R.id.anzahlDaten)
        // Both values are saved as raw text. Eintrag turns a decimal comma in kontostand into a
        // dot before BigDecimal parses it, and ListeActivity uses anzahlDaten as a query LIMIT.
        getSharedPreferences("my_preferences", MODE_PRIVATE).edit().putString("kontostand", kontostand.text.toString()).apply()
        getSharedPreferences("my_preferences", MODE_PRIVATE).edit().putString("anzahlDaten", anzahlDaten.text.toString()).apply()
        Toast.makeText(this, "Einstellungen wurden gespeichert", Toast.LENGTH_LONG).show()

    }
    /**
     * "0" and "5" apply only while a key has never been saved; other screens pass their own
     * defaults for the same keys.
     */
    fun loadContentFromFile() {
        val kontostand = findViewById<EditText>(R.id.kontostandE)
        val anzahlDaten = findViewById<EditText>(R.id.anzahlDaten)
        val file = getSharedPreferences("my_preferences", MODE_PRIVATE)
        val kontostandFile = file.getString("kontostand","0")
        val anzahlDatenFile = file.getString("anzahlDaten","5")
        kontostand.setText(kontostandFile)
        anzahlDaten.setText(anzahlDatenFile)
    }
}
