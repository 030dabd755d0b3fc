/*
 * Lists folders by id in a RecyclerView and handles renaming, recoloring and deleting them.
 * bindFolder reads a folder's name and color from NoteStore by column index and counts its notes.
 * It opens FolderActivity on click and attaches a FolderLongClickListener for long press. That
 * listener's menu, through FolderMenuListener and FolderColorCallback, calls back into this
 * adapter via the package-level static methods. Those methods open the rename and delete dialogs
 * or expose the folder list and context.
 */
package notelist;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import draralin.com.note.FolderActivity;
import app.notes.NoteStore;

import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;

public class FolderAdapter extends RecyclerView.Adapter {
  private Context context;
  private ArrayList folders;

  public FolderAdapter(Context context, ArrayList folders) {
    this.context = context;
    this.folders = folders;
  }

  /**
   * Package-level static entry points for the long-click menu classes, which hold the adapter but
   * cannot reach its private members.
   */
  static void setFolderList(FolderAdapter adapter, ArrayList list) {
    adapter.folders = list;
  }

  static void renameFolder(FolderAdapter adapter, int position) {
    adapter.showRenameDialog(position);
  }

  static void deleteFolder(FolderAdapter adapter, int position) {
    adapter.showDeleteDialog(position);
  }

  /**
   * Stores the entered text as the folder's new name, as typed and even if empty. It passes null
   * for the color, the reverse of FolderColorCallback, which passes a null name with a color.
   */
  private void showRenameDialog(int position) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(context.getString(StringIds.rename_folder));
    final EditText input = new EditText(context);
    builder.setView(input);
    builder.setPositiveButton(context.getString(StringIds.ok), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        String string = input.getText().toString();
        NoteStore.getInstance(FolderAdapter.this.context).updateFolder((Integer) FolderAdapter.this.folders.get(position), string, null);
        dialog.dismiss();
        // Redrawing makes bindFolder re-query the folder, so the new name appears.
        FolderAdapter.this.notifyDataSetChanged();
      }
    }).setNegativeButton(context.getString(StringIds.cancel), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.show();
  }

  private void showDeleteDialog(final int position) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(context.getString(StringIds.delete_folder));
    builder.setMessage(context.getString(StringIds.question_delete) + " " + context.getString(StringIds.folder));
    builder.setPositiveButton(context.getString(StringIds.delete_folder), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        NoteStore.getInstance(FolderAdapter.this.context).deleteFolder((Integer) FolderAdapter.this.folders.get(position));
        // position is an int, so remove(int) drops the element at that index, not an equal Integer
        // value.
        FolderAdapter.this.folders.remove(position);
        // Keep at least one folder: recreate the default one when the last is deleted
        if (FolderAdapter.this.folders.size() == 0) {
          NoteStore.getInstance(FolderAdapter.this.context).addFolder(FolderAdapter.this.context.getString(StringIds.default_folder), null);
          // Reloads every folder id from the store so the list holds the new default folder's id.
          setFolderList(FolderAdapter.this, NoteStore.getInstance(FolderAdapter.this.context).getFolderIds());
        }

        // Full refresh, since rows after the removed one shift down by one position.
        FolderAdapter.this.notifyDataSetChanged();
        Toast.makeText(FolderAdapter.this.context, FolderAdapter.this.context.getString(StringIds.folder_deleted), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
      }
    }).setNegativeButton(context.getString(StringIds.cancel), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.show();
  }

  static ArrayList getFolders(FolderAdapter adapter) {
    return adapter.folders;
  }

  static Context getContext(FolderAdapter adapter) {
    return adapter.context;
  }

  public void bindFolder(FolderAdapter.FolderHolder holder, final int position) {
    // Columns are read by index: 1 is the name, 2 the color.
    Cursor cursor = NoteStore.getInstance(context).getFolder((Integer) folders.get(position));
    String title;
    String color;
    if (cursor.moveToFirst()) {
      title = cursor.getString(1);
      color = cursor.getString(2);
    } else {
      title = null;
      color = null;
    }
    cursor.close();

    // The folder id is concatenated into the where clause, and only the size of the result is
    // used. Zero notes hides the counter; three notes shows "3".
    ArrayList noteIds = NoteStore.getInstance(context).getNoteIds(" where note_folder_index = " + folders.get(position), " order by note_lock asc, note_title asc");
    if (noteIds.size() == 0) {
      holder.countView.setVisibility(View.GONE);
    } else {
      holder.countView.setVisibility(View.VISIBLE);
      holder.countView.setText(String.valueOf(noteIds.size()));
    }

    holder.nameView.setText(title);
    holder.colorIcon.setColorFilter(Color.parseColor("#" + color));
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The name is re-queried at click time rather than taken from the bound title, so it
        // reflects the store at the moment of the click.
        Cursor cursor = NoteStore.getInstance(context).getFolder((Integer) FolderAdapter.getFolders(FolderAdapter.this).get(position));
        String title = cursor.moveToFirst() ? cursor.getString(1) : null;
        cursor.close();
        Intent intent = new Intent(FolderAdapter.getContext(FolderAdapter.this), FolderActivity.class);
        intent.putExtra("folder", title);
        intent.putExtra("index", (Serializable) FolderAdapter.getFolders(FolderAdapter.this).get(position));
        FolderAdapter.getContext(FolderAdapter.this).startActivity(intent);
      }
    });
    // The listener gets this adapter and the bound position; the menu and color classes later use
    // them to look up the folder id.
    holder.itemView.setOnLongClickListener(new FolderLongClickListener(this, position));
  }

  @Override
  public FolderAdapter.FolderHolder onCreateViewHolder(ViewGroup parent, int type) {
    View view = LayoutInflater.from(context).inflate(LayoutIds.folder_item, parent, false);
    return new FolderHolder(view);
  }

  /**
   * Unlike setFolderList, this also redraws.
   */
  public void setFolders(ArrayList list) {
    this.folders = list;
    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.folders.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    this.bindFolder((FolderAdapter.FolderHolder) holder, position);
  }

  /**
   * Holds the count, name and color-icon views of one folder row.
   */
  class FolderHolder extends RecyclerView.ViewHolder {
    private TextView countView;
    private TextView nameView;
    private ImageView colorIcon;

    public FolderHolder(View itemView) {
      super(itemView);
      this.countView = (TextView) itemView.findViewById(IdRes.count);
      this.nameView = (TextView) itemView.findViewById(IdRes.title);
      this.colorIcon = (ImageView) itemView.findViewById(IdRes.color_icon);
    }

    static ImageView getColorIcon(FolderAdapter.FolderHolder holder) {
      return holder.colorIcon;
    }

    static TextView getCountView(FolderAdapter.FolderHolder holder) {
      return holder.countView;
    }

    static TextView getNameView(FolderAdapter.FolderHolder holder) {
      return holder.nameView;
    }
  }
}
