/*
 * Defines the schema of note.db through the platform's SQLiteOpenHelper and keeps one shared
 * instance. The first open of the database runs onCreate, which builds the note table and the
 * folder table.
 */
package app.notes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//SQLite helper for the note database
public class NoteDatabaseHelper extends SQLiteOpenHelper {
    private static NoteDatabaseHelper instance;
    private NoteDatabaseHelper(Context context){
        // Schema version 1. onUpgrade is empty, so raising this number would run it and leave the
        // existing tables as they are.
        super(context,"note.db",null,1);
    }
    /**
     * The first call creates the helper with its context, and every later call returns that same
     * helper whatever context it passes.
     */
    public static NoteDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NoteDatabaseHelper(context);
        }
        return instance;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        // The constraint ties each note's note_folder_index to a folder row, so deleting or
        // renumbering that folder carries over to its notes when SQLite foreign key enforcement is
        // on.
        final String CREATE_TABLE_NOTE="create table table_note(note_index integer primary key autoincrement, "+
                "note_title text, "+
                "note_memo text, "+
                "note_datetime text, "+
                "note_color text, "+
                "note_lock integer, "+
                "note_favorite integer, "+
                "note_folder_index integer,  "+
                "constraint fk FOREIGN KEY(note_folder_index) REFERENCES table_folder(folder_index) on delete cascade on update cascade)";

        final String CREATE_TABLE_FOLDER="create table table_folder("+
                "folder_index integer primary key autoincrement, "+
                "folder_name text not null, "+
                "folder_color text not null)";
        db.execSQL(CREATE_TABLE_NOTE);
        db.execSQL(CREATE_TABLE_FOLDER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
