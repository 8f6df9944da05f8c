/*
 * Keeps chat lines in a SQLite file where each conversation has its own table, created by name on
 * demand rather than in onCreate. A table must exist before insertMessage writes to it. Lines are
 * read back oldest first, trimmed from the front by serial number, and tables are dropped singly
 * or in bulk by name pattern. Table names are spliced into the SQL text, while row values and the
 * existence check use bound parameters. Most methods catch their own exceptions, log them and fall
 * back to false, zero or an empty list.
 */
package com.galsavik.gamificationengine.chatdb

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.galsavik.gamificationengine.SingletonHolder
import com.galsavik.gamificationengine.modal.ChatObject
import com.galsavik.gamificationenginecrowns.utils.Utils

class ChatDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    fun closeDatabase() {
        try {
            Utils.log(
                0, Utils.logTag, "CLosing the DB if open. is open? :"
                        + writableDatabase.isOpen
            )
            if (writableDatabase.isOpen) {
                writableDatabase.close()
            }
        } catch (e: Exception) {
            Utils.log(0, Utils.logTag, "Failed to get close the DB")
            e.printStackTrace()
        }
    }

    /**
     * IF NOT EXISTS makes repeated calls for the same name no-ops. Because SNO is an AUTOINCREMENT
     * key, numbers are never reused, so a lower SNO means an earlier insert.
     */
    fun createTable(tableName: String, context: Context) {
        try {
            writableDatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS $tableName (SNO INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "ID TEXT, " +
                        "ALIAS TEXT, " +
                        "UUID TEXT, " +
                        "TS INTEGER, " +
                        "TYP TEXT, " +
                        "MSG TEXT, " +
                        "STATUS TEXT)"
            )
        } catch (e: Exception) {
            Utils.log(1, Utils.logTag, "Failed creating table $tableName")
            e.printStackTrace()
        }
    }

    /**
     * Removes the row with the smallest SNO, the oldest line. With SNO 3, 4 and 5 present, row 3
     * goes, and on an empty table nothing is deleted. The count fetched afterwards is discarded.
     */
    fun deleteFirstRow(table: String) {
        try {
            writableDatabase.execSQL(
                "DELETE FROM " + table + " WHERE SNO = "
                        + "(SELECT MIN(SNO) FROM " + table + ")"
            )
            getRowCount(table)
        } catch (e: Exception) {
            Utils.log(0, Utils.logTag, "Failed to get delete first row")
            e.printStackTrace()
        }
    }

    /**
     * Appends one chat line; the values are bound as parameters, only the table name is spliced.
     */
    fun insertMessage(table: String, chatObject: ChatObject) {
        try {
            // UUID is left empty, TYP and STATUS are fixed as MSG and RECEIVED, and the ID column
            // receives the table name.
            writableDatabase.execSQL(
                "INSERT INTO $table (ID, ALIAS, UUID, TS, TYP, MSG, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(table, chatObject.alias, "", chatObject.ts, "MSG", chatObject.message, "RECEIVED")
            )
        } catch (e: Exception) {
            Utils.log(1, Utils.logTag, "Failed inserting into $table")
            e.printStackTrace()
        }
    }

    /**
     * The stored chat lines of a table, oldest first. A missing table gives an empty list.
     */
    fun getMessages(table: String): ArrayList<ChatObject> {
        val messages = ArrayList<ChatObject>()
        try {
            val cursor = writableDatabase.rawQuery("SELECT ALIAS, MSG, TS FROM $table ORDER BY SNO", null)
            while (cursor.moveToNext()) {
                // Null ALIAS or MSG values become empty strings, and rows added before an error
                // are still returned.
                messages.add(ChatObject(cursor.getString(0) ?: "", cursor.getString(1) ?: "", cursor.getLong(2)))
            }
            cursor.close()
        } catch (e: Exception) {
            Utils.log(0, Utils.logTag, "Failed reading $table")
            e.printStackTrace()
        }
        return messages
    }

    // table existence
    fun tableExists(tableName: String): Boolean {
        var isTableExists = false
        try {
            // DISTINCT collapses the rows that a table's indexes list under the same tbl_name. Any
            // error reports false.
            val cursor = writableDatabase
                .rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", arrayOf(tableName))
            if (cursor.count > 0) isTableExists = true
            cursor.close()
            Utils.log(
                0,
                Utils.logTag,
                "does $tableName table exists?? $isTableExists"
            )
        } catch (e: Exception) {
            Utils.log(0, Utils.logTag, "Failed table existence test")
            e.printStackTrace()
        }
        return isTableExists
    }

    fun getRowCount(table: String): Int {
        try {
            val mCursor = writableDatabase.rawQuery("SELECT COUNT(*) FROM $table", null)
            // An error and a missing row both yield 0, so 0 does not prove the table exists.
            if (mCursor.moveToFirst()) {
                val count = mCursor.getInt(0)
                mCursor.close()
                return count
            }
        } catch (e: Exception) {
            Utils.log(0, Utils.logTag, "Failed to get row count")
            e.printStackTrace()
        }
        return 0
    }

    fun dropTable(table: String) {
        try {
            writableDatabase.execSQL("DROP TABLE IF EXISTS " + table)
        } catch (e: Exception) {
            Utils.log(0, Utils.logTag, "Failed to get delete table")
            e.printStackTrace()
        }
    }

    @SuppressLint("Range", "LongLogTag")
    fun dropAeTables(context: Context) {
        // Unlike the other query methods, this one has no try, so a failing query reaches the
        // caller.
        val cursor =
            writableDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                val tname = cursor.getString(0)
                // This is a case-sensitive substring test: CHAT_AE_1 or AEX would be dropped,
                // chat_ae would not.
                if (tname.contains("AE")) {
                    Utils.log(0, Utils.logTag, "Table to drop name: $tname")
                    dropTable(tname)
                }
                cursor.moveToNext()
            }
        }
        cursor.close()
    }

    /**
     * Left empty because createTable makes tables per name. A version bump would leave existing
     * tables untouched.
     */
    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {}
    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * The constructor reference is handed to SingletonHolder, with Context as its argument type.
     */
    companion object :
        SingletonHolder<ChatDatabaseHelper, Context>(::ChatDatabaseHelper) {
        private const val DATABASE_NAME = "chat_database.db"
        private const val DATABASE_VERSION = 1
    }
}
