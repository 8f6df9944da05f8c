/*
 * Exposes one SQLite table of sub_id and user_name rows to other components through an Android
 * content provider addressed by URI. The static UriMatcher sorts each incoming URI into code 1 for
 * the whole table or code 2 for one row picked by its numeric id. onCreate opens the writable
 * database once, and every CRUD method then uses that shared handle. Only query and getType accept
 * the single-row form; insert, update and delete throw for anything but the table URI.
 */
package com.galsavik.jiogamestore.contentProvider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

// Here we define ContentProvider class by extending the ContentProvider base class.
public class ContentProviderClass extends ContentProvider  {

    /**
     * The system creates the provider through this no-argument constructor, so setup belongs in
     * onCreate rather than here.
     */
    public ContentProviderClass(){
    }
//Define final content URI
    public static final Uri contentUri = Uri.parse("content://com.galsavik.jiogamestore.contentProvider.ContentProviderClass/subId");

//Create UriMatcher
    static final UriMatcher uriMatcher;
    static{
        // NO_MATCH makes match return -1 for any URI not registered below, which sends it to the
        // default branch or the rejecting check in each method.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
//        register the table uri and the single-row uri
        uriMatcher.addURI("com.galsavik.jiogamestore.contentProvider.ContentProviderClass", "subId",1);
        // "#" matches only a numeric segment, so "subId/7" yields 2 while "subId/abc" yields
        // NO_MATCH.
        uriMatcher.addURI("com.galsavik.jiogamestore.contentProvider.ContentProviderClass","subId/#",2);
    }

    /**
     * Used both by the CREATE TABLE statement and by every CRUD call, so the two stay in step.
     */
    static final String TABLE_NAME = "subId";
    /**
     * Null until onCreate runs; all CRUD methods share this one handle.
     */
    private SQLiteDatabase db;

    // The rows that ContentProviderModule.addSubId inserts: sub_id and user_name.
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Database file "subIdDb" at schema version 1; raising the version sends existing
            // databases through onUpgrade instead of onCreate.
            super(context, "subIdDb", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet; AUTOINCREMENT gives each insert
            // a fresh _id, which insert appends to the URI it returns.
            db.execSQL("CREATE TABLE " + TABLE_NAME
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, sub_id TEXT, user_name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        // getWritableDatabase creates the file on first use, which runs the helper's onCreate; the
        // boolean tells the system whether the provider loaded.
        db = new DatabaseHelper(getContext()).getWritableDatabase();
        return db != null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
            case 2:
                // The single-row form ignores the caller's selection and filters by the id in the
                // URI, so "subId/7" reads only the row with _id 7.
                return db.query(TABLE_NAME, projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/subId";
            case 2:
                return "vnd.android.cursor.item/subId";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // SQLiteDatabase.insert returns -1 on failure, which the check below turns into an
        // SQLException.
        long rowId = db.insert(TABLE_NAME, null, values);
        if (rowId < 0) {
            throw new android.database.SQLException("Failed to add a record into " + uri);
        }
        // A new row id of 5 yields contentUri plus "/5", which matches code 2 and can be passed
        // back to query.
        return ContentUris.withAppendedId(contentUri, rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // A null selection deletes every row; the result is the number of rows removed.
        return db.delete(TABLE_NAME, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return db.update(TABLE_NAME, values, selection, selectionArgs);
    }
}
