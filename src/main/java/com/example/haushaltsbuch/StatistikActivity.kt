/*
 * Shows a summary of the stored entries. On creation the layout is inflated, and loadData fills
 * six text views with the count and the total for each of three categories read through
 * DatenbankHelper.
 */
package com.example.haushaltsbuch

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import java.text.DecimalFormat

class StatistikActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistik)
        // Must follow setContentView, because loadData looks up its views in that layout.
        loadData()
    }

    fun clickZuruck(view: View){
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP //Zurück zur vorhandenen Hauptseite statt eine weitere zu stapeln
        startActivity(intent)
    }

    fun loadData(){
        val anzahlEinnahmen = findViewById<TextView>(R.id.anzahlEinnahmen)
        val anzahlAusgaben = findViewById<TextView>(R.id.anzahlAusgaben)
        val anzahlGespart = findViewById<TextView>(R.id.anzahlGespart)
        val betragEinnahmen = findViewById<TextView>(R.id.betragEinnahmen)
        val betragAusgaben = findViewById<TextView>(R.id.betragAusgaben)
        val betragGespart = findViewById<TextView>(R.id.betragGespart)

        val helper = DatenbankHelper(this)
        // Each category is fetched with its own query. An empty result shows a count of 0 and
        // "0,00 €".
        val arrAusgaben = helper.getDatenForCategorie("A")
        val arrEinnahmen = helper.getDatenForCategorie("E")
        val arrSparen = helper.getDatenForCategorie("S")
        // The pattern has no grouping separator and always shows two decimals. In a locale that
        // uses a point, 1234.5 becomes "1234.50", and then "1234,50 €" after the replace below.
        val formatter = DecimalFormat("#0.00")
        anzahlEinnahmen.text = arrEinnahmen.size.toString()
        anzahlAusgaben.text = arrAusgaben.size.toString()
        anzahlGespart.text = arrSparen.size.toString()
        // Amounts are shown with a comma as decimal separator
        betragEinnahmen.text = formatter.format(arrEinnahmen.sum()).replace('.',',') + " €"
        betragAusgaben.text = formatter.format(arrAusgaben.sum()).replace('.',',') + " €"
        betragGespart.text = formatter.format(arrSparen.sum()).replace('.',',') + " €"
    }
}
