/*
 * Serves a prebuilt SQLite database of symbols grouped under subparents, copied from the app's
 * assets into the databases folder on first use. Callers run prepareDatabase before querying so
 * the file exists. getSymbols and getSubparents then read through the helper's own connection,
 * while openDatabase and closeDatabase manage a separate direct connection held in a field.
 * onCreate adds no schema, because the tables come from the copied file.
 */
package app.symbols;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.symbols.model.Subparent;
import app.symbols.model.SymbolEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SymbolsDatabase extends SQLiteOpenHelper {
    private static final String tag = SymbolsDatabase.class.getSimpleName();
    /**
     * Static and overwritten by each constructor call with the path of the database named symbols.
     */
    private static String databasePath = "";
    private SQLiteDatabase database;
    private Context context;

    public SymbolsDatabase(Context context) {
        super(context, "symbols", null, 1);
        this.context = context;
        databasePath = this.context.getDatabasePath("symbols").toString();
    }

    private boolean hasDatabaseFile() {
        File dbFile;
        boolean exists;
        try {
            dbFile = new File(databasePath);
            exists = dbFile.exists();
        } catch (SQLiteException e) {
            exists = false;
        }
        return exists;
    }

    private void copyDatabaseFromAssets() throws IOException {
        OutputStream output = new FileOutputStream(databasePath);
        InputStream input = context.getAssets().open("symbols");
        byte[] bytes = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read signals the end of the asset.
        while ((length = input.read(bytes)) > 0)
            output.write(bytes, 0, length);
        input.close();
        output.flush();
        output.close();
    }

    private void deleteDatabaseFile() {
        File databaseFile = new File(databasePath);
        if (databaseFile.exists()) {
            databaseFile.delete();
            System.out.println("delete database file.");
        }
    }

    public synchronized void closeDatabase() {
        if (database != null)
            database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Removes the file so a later prepareDatabase finds it missing and copies the asset again;
        // this runs only once the version passed to super is above the one stored in the file.
        if (newVersion > oldVersion)
            deleteDatabaseFile();
    }

    public List<SymbolEntry> getSymbols(String value) {

        // The parameter binds the subparent's value, so each row is a symbol whose id_parent
        // points at a subparent with that value; columns come back in select order, matching
        // indexes 0 to 2 below.
        String select = "select symbols.id, symbols.value_symbol, symbols.id_parent " +
                " from symbols join subparent" +
                " where symbols.id_parent = subparent.id and subparent.value_parent = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(value)});
        List<SymbolEntry> symbols = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                SymbolEntry symbol = new SymbolEntry();
                symbol.setId(cursor.getInt(0));
                symbol.setValue(cursor.getString(1));
                symbol.setParentId(cursor.getInt(2));
                symbols.add(symbol);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed())
            cursor.close();
        return symbols;
    }

    public void prepareDatabase() throws IOException {
        hasDatabaseFile();
        if (!hasDatabaseFile()) {
            // database file was not found. copy database file from assets folder.
            this.getReadableDatabase();
            try {
                this.close();
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // A copy failure becomes an Error, so a caller's IOException handling does not
                // catch it.
                throw new Error("Error copying database");
            }
        }

    }

    public List<Subparent> getSubparents() {
        // SELECT * means indexes 0 and 1 rely on the table's column order being id, then value.
        String selectQuery = "SELECT  * FROM subparent";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Subparent> subparents = new ArrayList<Subparent>();

        if (cursor.moveToFirst()) {
            do {
                Subparent subparent = new Subparent();
                subparent.setId(cursor.getInt(0));
                subparent.setValue(cursor.getString(1));
                subparents.add(subparent);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed())
            cursor.close();
        return subparents;
    }

    public void openDatabase() {
        database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
    }
}
