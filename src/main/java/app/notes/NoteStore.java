/*
 * Wraps one writable connection to the note database in a shared singleton and offers create,
 * read, update and delete calls for notes and folders, plus an import from a backup file. Read
 * methods return either lists of integer ids or open cursors that the caller must close. The
 * import opens a backup note.db from shared storage and first copies any folder whose name and
 * color pair is not already present. It then copies each note whose title and memo are new,
 * linking it to the local folder with the same name and color.
 */
package app.notes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import app.resources.StringIds;

public class NoteStore {
    private static NoteStore instance;
    /**
     * Opened once in the constructor; every method here runs on this same connection, and nothing
     * in this class closes it.
     */
    private SQLiteDatabase database;
    private NoteStore(Context context) {
        NoteDatabaseHelper dbHelper = NoteDatabaseHelper.getInstance(context);
        this.database = dbHelper.getWritableDatabase();
    }

    /**
     * Collects column 0, which is folder_index because it is the first column of table_folder, in
     * ascending order; an empty table gives an empty list, since isAfterLast is true right away.
     */
    public ArrayList getFolderIds(){


        ArrayList ids = new ArrayList<>();

        final String getAllFolderIds = "select * from table_folder order by folder_index asc";
        Cursor cursor = database.rawQuery(getAllFolderIds, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ids.add(cursor.getInt(0));
            cursor.moveToNext();
        }
        cursor.close();
        return ids;
    }

    /**
     * The context passed on the first call decides how the database is opened; later contexts are
     * ignored.
     */
    public static NoteStore getInstance(Context context) {
        if (instance == null) {
            instance = new NoteStore(context);
        }
        return instance;
    }


    /**
     * note_index is the primary key, so the cursor holds at most one row and is empty for an
     * unknown index; the caller must close it.
     */
    public Cursor getNote(int index){
        String sql = " select * from table_note where note_index = "+index;
        return database.rawQuery(sql,null);
    }

    //add new note into database
    public void addNote(String title,String memo,String color,String datetime,int lock,int folder_index){
        // Title and memo are trimmed. note_favorite is not set and has no default, so it stays
        // NULL.
        ContentValues value = new ContentValues();
        // A null title or memo throws from trim() before anything is inserted.
        value.put("note_title",title.trim());
        value.put("note_memo",memo.trim());
        value.put("note_color",color);
        value.put("note_datetime",datetime);
        value.put("note_lock",lock);
        // The folder index is stored as given; nothing here checks that the folder exists.
        value.put("note_folder_index",folder_index);
        database.insert("table_note",null,value);

    }
    /**
     * A null title, memo, datetime or color leaves that column unchanged, but folder_index is
     * always written, so a caller must pass the note's current folder to keep it where it is.
     */
    public void updateNote(int note_index,String title,String memo,String color,String datetime,int folder_index){
        ContentValues value = new ContentValues();

        if(title != null){
            value.put("note_title",title.trim());
        }
        if(memo != null){
            value.put("note_memo",memo.trim());
        }
        if(datetime != null ){
            value.put("note_datetime",datetime);
        }
        if(color != null){
            value.put("note_color",color);
        }
        value.put("note_folder_index",folder_index);

        database.update("table_note",value,"note_index = ?", new String[]{String.valueOf(note_index)});
    }
    //delete function for folders
    public void deleteFolder(int id){
        // Because of the cascade rule on table_note, removing a folder can also remove its notes
        // when foreign keys are enforced.
        database.delete("table_folder","folder_index = ?",new String[]{String.valueOf(id)});
    }

    public void addFolder (String name, String color){
        ContentValues value = new ContentValues();
        value.put("folder_name",name.trim());
        // folder_color is declared not null, so a null color is replaced by a fixed default
        // string.
        if(color == null){
            value.put("folder_color","bdebc853");
        }
        else{
            value.put("folder_color",color);
        }
        database.insert("table_folder",null,value);


    }

    /**
     * folder_index is unique, so the ordering sorts at most one row; the caller owns the returned
     * cursor.
     */
    public Cursor getFolder(int id){
        StringBuilder query = new StringBuilder();

        query.append("select * from table_folder ");
        query.append("where folder_index = "+id+" ");
        query.append("order by folder_name asc");
        return database.rawQuery(query.toString(),null);
    }

    /**
     * Only non-null arguments are written. If both are null the value set is empty, and the
     * platform's update rejects an empty set with IllegalArgumentException.
     */
    public void updateFolder (int id,String name,String color){
        ContentValues values= new ContentValues();
        if(name != null) values.put("folder_name",name.trim());

        if(color != null)values.put("folder_color",color);
        database.update("table_folder",values,"folder_index = ?", new String[]{String.valueOf(id)});


    }

    /**
     * Reports its result with one short toast on activityContext, which also supplies the success
     * text.
     */
    public void importFromBackup(Context activityContext){


        Toast toast;
        String msg="";
        File f;
        // From API level 30 the backup is looked for in a folder under the public Documents
        // directory; older versions use a backup subfolder at the root of external storage.
        if(Build.VERSION.SDK_INT >=30){
            f= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),"DraraLin");

        }
        else{
            f= new File(Environment.getExternalStorageDirectory(),"/DraraLin/backup/" );
        }
        SQLiteDatabase restoreDB;
        File dbF = new File(f.getAbsolutePath(),"note.db");

        // If no file is found, a toast is shown and the whole import is skipped.
        if(!dbF.isFile()){
            toast = Toast.makeText(activityContext,"no file",Toast.LENGTH_SHORT);
        }
        else {
            // The flag value also selects read-write mode, because the read-write open flag is
            // zero.
            restoreDB = SQLiteDatabase.openDatabase(dbF.getAbsolutePath(),null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            if(!dbF.isFile()){
                msg = "File not Found!";

            }


            if(restoreDB != null) {
                Cursor folder_cursor= restoreDB.rawQuery("select * from table_folder",null);


                //import folder
                String folder_title,folder_color;
                int folder_id;
                // Folders are matched by name and color rather than by id, because backup ids can
                // differ from local ids. A pair that is already present is skipped, so repeating
                // the import, or finding the same pair twice in the backup, adds no extra folder.
                while(folder_cursor.moveToNext()) {

                    folder_id = folder_cursor.getInt(folder_cursor.getColumnIndexOrThrow("folder_index"));
                    folder_title = folder_cursor.getString(folder_cursor.getColumnIndexOrThrow("folder_name"));
                    folder_color = folder_cursor.getString(folder_cursor.getColumnIndexOrThrow("folder_color"));

                    Cursor dupcho = database.rawQuery("select * from table_folder where folder_name = ? and folder_color = ?",new String[]{folder_title,folder_color});

                    if(dupcho.moveToFirst()){
                        dupcho.close();
                        continue;
                    }
                    else{
                        dupcho.close();
                        addFolder(folder_title,folder_color);
                    }
                }
                folder_cursor.close();

                // The inner join leaves out backup notes that have no matching folder row,
                // including any whose note_folder_index is NULL, so such notes are never imported.
                Cursor note_cursor = restoreDB.rawQuery("select note_title, note_memo, note_datetime, note_color, note_lock," +
                        " note_favorite, table_folder.folder_name, table_folder.folder_color from table_note inner join table_folder on " +
                        "table_folder.folder_index = table_note.note_folder_index",null);
                String note_title,note_memo,note_datetime,note_color,old_folder_name,old_folder_color;
                int note_lock,note_favorite;

                while(note_cursor.moveToNext()){
                    note_title=note_cursor.getString(note_cursor.getColumnIndexOrThrow("note_title"));
                    note_memo=note_cursor.getString(note_cursor.getColumnIndexOrThrow("note_memo"));
                    note_datetime=note_cursor.getString(note_cursor.getColumnIndexOrThrow("note_datetime"));
                    note_color=note_cursor.getString(note_cursor.getColumnIndexOrThrow("note_color"));
                    note_lock=note_cursor.getInt(note_cursor.getColumnIndexOrThrow("note_lock"));
                    note_favorite=note_cursor.getInt(note_cursor.getColumnIndexOrThrow("note_favorite"));
                    old_folder_name=note_cursor.getString(note_cursor.getColumnIndexOrThrow("folder_name"));
                    old_folder_color=note_cursor.getString(note_cursor.getColumnIndexOrThrow("folder_color"));

                    // A note counts as a duplicate when any local note has the same title and
                    // memo, whatever its folder, so a note with the same text in another folder is
                    // also skipped.
                    Cursor duplicated = database.rawQuery("select * from table_note where note_title = ? and note_memo = ?",new String[]{note_title,note_memo});
                    if(duplicated.moveToFirst()){
                        duplicated.close();
                        continue;
                    }
                    duplicated.close();

                    // Translates the backup folder into a local id through its name and color. If
                    // no local folder matches, the note is dropped without an error.
                    Cursor cursor = database.rawQuery("select * from table_folder where folder_name = ? and folder_color = ?",new String[]{old_folder_name,old_folder_color});
                    if(cursor.moveToFirst()){

                        ContentValues values = new ContentValues();

                        values.put("note_title",note_title.trim());
                        values.put("note_memo",note_memo.trim());
                        values.put("note_color",note_color);
                        values.put("note_datetime",note_datetime);
                        values.put("note_lock",note_lock);
                        // Unlike addNote, the import copies the favorite flag.
                        values.put("note_favorite",note_favorite);
                        // Example: a backup note in folder 3, named Work, is attached to local
                        // folder 7 when the local folder with the same name and color has id 7.
                        values.put("note_folder_index",cursor.getInt(cursor.getColumnIndexOrThrow("folder_index")));

                        database.insert("table_note",null,values);
                    }
                    cursor.close();
                }
                note_cursor.close();
                restoreDB.close();
                // The success message is set only after both passes have finished without an
                // exception.
                msg = activityContext.getString(StringIds.import_success);
            }

            else{
                msg ="Import Failed!";
            }

            toast = Toast.makeText(activityContext,msg,Toast.LENGTH_SHORT);
        }

        // Both branches assign the toast, so one toast is shown per call unless an exception
        // escapes first.
        toast.show();
    }
            
    


    //delete function for notes
    public void deleteNote(int id){
        // Deletes by primary key; an unknown id removes nothing and raises no error.
        database.delete("table_note","note_index=?", new String[]{String.valueOf(id)});
    }

    /**
     * subquery and order are appended with no separator, so each must start with a space, e.g. "
     * where note_folder_index = ?" and " order by note_index desc"; args fill the ?s.
     */
    public ArrayList getNoteIds(String subquery,String order,String... args){
        // Empty strings for subquery and order select every note in the database's own order. Both
        // strings become part of the SQL text as they are, and only args are bound as parameters.
        ArrayList ids = new ArrayList<>();

        StringBuilder query = new StringBuilder();

        query.append("select note_index from table_note");
        query.append(subquery);
        query.append(order);

        Cursor cursor = database.rawQuery(query.toString(),args);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ids.add(cursor.getInt(0));
            cursor.moveToNext();
        }
        cursor.close();
        return ids;
    }

    /**
     * Writes only note_lock and leaves the other columns alone; the value is stored with no range
     * check.
     */
    public void setNoteLock(int id,int lock){
        ContentValues values = new ContentValues();

        values.put("note_lock",lock);
        database.update("table_note",values,"note_index=?", new String[]{String.valueOf(id)});
    }
    /**
     * The only method here that changes the favorite flag of an existing note, which addNote
     * leaves NULL.
     */
    public void setNoteFavorite(int id,int favorite){
        ContentValues values = new ContentValues();

        values.put("note_favorite",favorite);
        database.update("table_note",values,"note_index = ?", new String[]{String.valueOf(id)});
    }

    

}
