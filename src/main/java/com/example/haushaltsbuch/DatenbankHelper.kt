/*
 * Stores bookings in one SQLite table, Eingaben, and provides inserting, listing, per-category
 * price lookup and emptying. SQLiteOpenHelper runs onCreate to build the table the first time a
 * connection is requested. Eintrag passes the category code as the first argument, so the code
 * lands in the datum column, and both read methods take the code from that column.
 */
package com.example.haushaltsbuch

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

/**
 * Every method opens its own connection and closes it before returning.
 */
class DatenbankHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME,null, DATABASE_VERSION) {
    companion object Contract {
        //DATENBANK Konstanten
        const val DATABASE_VERSION = 1
        const val DATABASE_NAME = "Haushaltsbuch"

        object Eingaben{
            const val TABLE_NAME = "Eingaben"
            /**
             * AUTOINCREMENT ids only grow and are not reused, so getDaten can treat the highest
             * ids as the newest rows.
             */
            const val COLUMN_NAME_ID = "id"
            const val COLUMN_NAME_DATUM = "datum"
            const val COLUMN_NAME_KATEGORIE = "kategorie"
            const val COLUMN_NAME_VERWENDUNG = "verwendung"
            const val COLUMN_NAME_PREIS = "preis"
        }
        //Datenbank erzeugen SQL Befehl
        const val SQL_CREATE_EINGABEN: String = "CREATE TABLE ${Eingaben.TABLE_NAME} (${Eingaben.COLUMN_NAME_ID} INTEGER PRIMARY KEY AUTOINCREMENT," +
                "${Eingaben.COLUMN_NAME_DATUM} TEXT NOT NULL,${Eingaben.COLUMN_NAME_KATEGORIE} TEXT NOT NULL,${Eingaben.COLUMN_NAME_VERWENDUNG} TEXT NOT NULL,${Eingaben.COLUMN_NAME_PREIS} REAL NOT NULL)"
    }



    override fun onCreate(db: SQLiteDatabase?) {
        // Runs only when no database file exists yet; if db is null, both the table creation and
        // the log are skipped.
        db?.execSQL(SQL_CREATE_EINGABEN)
        Log.i(javaClass.simpleName, "Datenbank erzeugt in: \"${db?.path}\"") //Protokoll-Eintrag
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        TODO("Not yet implemented")
    }

    /**
     * preis arrives as text, and the REAL column affinity makes SQLite store numeric text such as
     * "12.5" as a number. An SQLException is only logged, so the caller cannot tell whether the
     * row was written.
     */
    fun insertEintrag(datum: String, kategorie : String,verwendung: String, preis: String) {
        val values = ContentValues(4).apply {
            put(Eingaben.COLUMN_NAME_DATUM, datum)
            put(Eingaben.COLUMN_NAME_KATEGORIE ,kategorie)
            put(Eingaben.COLUMN_NAME_VERWENDUNG, verwendung)
            put(Eingaben.COLUMN_NAME_PREIS, preis)
        }
        val db = writableDatabase
        try {
            db.insertOrThrow(Eingaben.TABLE_NAME, null, values)
        } catch (ex:SQLException) {
            Log.d(javaClass.simpleName, ex.toString())
        } finally {
            db.close()
        }

    }
    /**
     * Returns at most anzahl rows, newest first, with anzahl used as the query LIMIT. A row with
     * datum "A", preis 12.5 and verwendung Miete becomes "-12.5 €\nMiete (" followed by its
     * kategorie value and ")".
     */
    fun getDaten(anzahl : String) : ArrayList<String>{
        val db = readableDatabase
        val cursor = db.query(Eingaben.TABLE_NAME, arrayOf(Eingaben.COLUMN_NAME_KATEGORIE,Eingaben.COLUMN_NAME_DATUM,Eingaben.COLUMN_NAME_VERWENDUNG,Eingaben.COLUMN_NAME_PREIS),
            null, null, null, null, "${Eingaben.COLUMN_NAME_ID} DESC", anzahl)
        val arrayDaten = ArrayList<String>()
        while (cursor.moveToNext()) {
            //Vorzeichen bestimmen und jeden Eintrag als Text an die Liste übergeben
            // Index 1 is the datum column, which holds the category code, so the sign is chosen
            // from it.
            val vorzeichen = getVorzeichen(cursor.getString(1))
            arrayDaten.add(vorzeichen + cursor.getString(3) + " €\n" + cursor.getString(2) + " (" + cursor.getString(0) + ")")
        }
        cursor.close()
        db.close()
        return arrayDaten
    }
    fun getDatenForCategorie(kategorie : String): ArrayList<Double>{ //Holt die Preise für eine bestimmte Kategorie und gibt diese zurück
        val db = readableDatabase
        // The wildcards around the code make "E" match every row whose datum contains an E.
        val cursor = db.query(Eingaben.TABLE_NAME,arrayOf(Eingaben.COLUMN_NAME_PREIS), "${Eingaben.COLUMN_NAME_DATUM} LIKE ?", arrayOf("%$kategorie%"), null, null, null)
        val arrayDaten = ArrayList<Double>()
        while(cursor.moveToNext()) {
            arrayDaten.add(cursor.getDouble(0))
        }
        cursor.close()
        db.close()
        return arrayDaten
    }
    fun getVorzeichen(kategorie: String) : String {
        var vorzeichen = "-"
        // "E" gives "+", "S" gives no sign, and any other value, including "A", gives "-"; the
        // comparison is case-sensitive.
        if(kategorie == "E") {
            vorzeichen = "+"
        } else if(kategorie == "S") {
            vorzeichen = ""
        }
        return vorzeichen
    }
    fun deleteAllEintraege() {
        val db = readableDatabase
        db.delete(Eingaben.TABLE_NAME, null, null)
        db.close()
    }


}
