/*
 * Shows the form for one booking and saves it. onCreate fills the purpose field's suggestions and
 * prepares the date field. clickButtonSpeichern then checks the input, writes the row through
 * DatenbankHelper, adjusts the balance kept under "kontostand" in the "my_preferences"
 * SharedPreferences, and opens a dialog whose only button returns to MainActivity. The row is
 * inserted before the balance changes, and both happen before the dialog appears.
 */
package com.example.haushaltsbuch

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.math.BigDecimal
import java.util.Calendar

class Eintrag : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eintrag)
        loadAutocompleteVerwendungszweck() //Autocomplete um Stichwörter zu hinterlegen
        loadDialogDatum() //Dialog für Datum um Datum anzuzeigen

    }
    /**
     * The suggestions only help with typing; any text may be entered and is saved as it stands.
     */
    fun loadAutocompleteVerwendungszweck() {
        val autocompleteText = findViewById<AutoCompleteTextView>(R.id.verwendung)
        val arrayStichworter = arrayOf("Lohn und Gehalt", "Rente oder Pension", "Krankgengeld", "Geschenke", "Kapitalanlagen","Rückzahlung","Wohnen","Gesundheit","Hobbys und Freizeit","Sport",
            "Mobilität","Weiterbildung","Tierhaltung","Versicherung","Steuern","Kredite und Finanzierung","Sonstiges","Miete","Strom","Wasser","Heizung","Müllgebühr","Telefon und Internet","Mobilfunk",
            "Rundfunkgebühren","Kontoführungsgebühren","Unterhaltszahlungen","Taschengeld","Mitgliedsbeitrag","Fahrkarte","Spenden","Kfz-Steuer","Kfz-Haftpflichtversicherung","Haftpflichtversicherung","Essen und Trinken","Hygieneartikel","Kleidung und Schuhe","Medikamente","Bücher und Zeitschriften",
            "Kino","Werkstatt","Urlaub und Reisen","Tanken","Geschenke","Strafzettel","Bausparvertrag","Renovierung","Betreuung","Feiern und Party","Restaurant","Medien","Tagesgeld","Sparbuch","Aktien und Fonds")

        val arrayAdapter = ArrayAdapter(this, R.layout.stichwoerter, arrayStichworter)
        autocompleteText.setAdapter(arrayAdapter)
    }
    fun loadDialogDatum() {
        val mTextField: EditText = findViewById(R.id.datum)
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)

        // Calendar.MONTH counts from 0, hence the +1; day and month are not zero-padded, so month
        // index 0 is shown as 1.
        mTextField.setText("$mDay.${mMonth + 1}.$mYear")

        // The picker always starts at the date captured when the screen was built, not at the date
        // last chosen.
        mTextField.setOnClickListener {
            DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->
                mTextField.setText("$dayOfMonth.${monthOfYear + 1}.$year")
            }, mYear, mMonth, mDay).show()
        }
    }
    fun clickButtonSpeichern(view : View) {
        // The spinner position indexes arraykategorie: position 0 saves A, 1 saves E and 2 saves
        // S, so the spinner's item order must match this array.
        val kategorie = findViewById<Spinner>(R.id.spinner).selectedItemPosition //Zugriff auf Auswahl
        val arraykategorie = arrayOf("A", "E", "S") //Zuordnung und Speichern in Array
        val datum = findViewById<EditText>(R.id.datum).text.toString() //Zugriff auf Eingabe und in Variable speichern
        val verwendung = findViewById<AutoCompleteTextView>(R.id.verwendung).text.toString()
        val betrag = findViewById<EditText>(R.id.betrag).text.toString().replace(',', '.')

        // Only blankness is checked; a decimal comma in betrag becomes a dot above.
        if(datum.isNotBlank() && verwendung.isNotBlank() && betrag.isNotBlank()) {
            val dbHelper = DatenbankHelper(this)
            // The category code is passed as the first argument, which insertEintrag stores in its
            // datum column.
            dbHelper.insertEintrag(arraykategorie[kategorie],datum,verwendung,betrag)
            berechneGuthaben(betrag,arraykategorie[kategorie])
            openDialog(view)
        } else {
            Toast.makeText(this, "Es wurden nicht alle Felder korrekt ausgefüllt!", Toast.LENGTH_LONG).show()
        }
    }
    fun clickZuruck(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP //Zurück zur vorhandenen Hauptseite statt eine weitere zu stapeln
        startActivity(intent)
    }
    /**
     * Example: a stored kontostand of "100,50" becomes 100.50; with betrag "20.25", art E yields
     * "120.75", while A and S both yield "80.25". The result is saved with a dot, which the
     * balance views turn back into a comma. apply updates the in-memory preferences at once and
     * writes them to disk in the background.
     */
    fun berechneGuthaben(betrag: String, art: String) {
        //Kontostand mit BigDecimal neu berechnen: bei E addieren, sonst abziehen
        val kontostand = getSharedPreferences("my_preferences", MODE_PRIVATE).getString("kontostand", "0.00")
        // The settings screen saves kontostand as typed, so a decimal comma becomes a dot here.
        val kontostandDecimal : BigDecimal? = if (kontostand != null) BigDecimal(kontostand.replace(',', '.')) else null
        val betragDecimal = BigDecimal(betrag)

        var berechnung = ""
        if(art == "E") {
            berechnung = kontostandDecimal?.add(betragDecimal).toString()
        } else {
            berechnung = kontostandDecimal?.subtract(betragDecimal).toString()
        }
        getSharedPreferences("my_preferences", MODE_PRIVATE).edit().putString("kontostand",berechnung).apply()
    }
    fun openDialog(view: View) {
        val dialogBuilder = AlertDialog.Builder(this)
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so
        // Okay is the only way back to the main page.
        dialogBuilder.setMessage("Sie werden zurück zur Hauptseite geleitet")
            .setCancelable(false)
            .setPositiveButton("Okay", DialogInterface.OnClickListener {
                    dialog, id ->
                clickZuruck(view) //Zurück zur Hauptseite
            })
        val alert = dialogBuilder.create()
        alert.setTitle("Eintrag wurde gespeichert!")
        alert.show() //Dialog anzeigen
    }

}
