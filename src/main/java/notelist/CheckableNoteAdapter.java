/*
 * Shows notes in a RecyclerView with a checkbox per row, keeping checked state in a Boolean list
 * parallel to the list of note ids. Each bind queries NoteStore for the note at that position and
 * fills the holder's views from its row. It also opens NoteActivity on click and writes checkbox
 * changes back into the checked list at the same position. Both lists are read with get(position),
 * so checked must be at least as long as notes. getCheckedList hands the owner the live list.
 */
package notelist;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import draralin.com.note.NoteActivity;
import app.notes.NoteStore;

import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;

public class CheckableNoteAdapter extends RecyclerView.Adapter {
  private Context context;
  private ArrayList notes;
  /**
   * Booleans indexed like notes; read during bind and written by the checkbox listener.
   */
  private ArrayList checked;
  /**
   * Lock flag of the note last bound; reset to 0 at the start of each bind, so a missing row
   * counts as unlocked.
   */
  private int lockState;

  public CheckableNoteAdapter(Context context, ArrayList notes, ArrayList checked) {
    this.lockState = 0;
    this.context = context;
    this.notes = notes;
    this.checked = checked;
  }

  /**
   * Static accessors that let the anonymous listeners reach the adapter's private fields.
   */
  static Context getContext(CheckableNoteAdapter adapter) {
    return adapter.context;
  }

  static ArrayList getNotes(CheckableNoteAdapter adapter) {
    return adapter.notes;
  }

  static ArrayList getChecked(CheckableNoteAdapter adapter) {
    return adapter.checked;
  }

  public ArrayList getCheckedList() {
    return this.checked;
  }

  public void bindCheckableNote(CheckableNoteHolder holder, final int position) {
    this.lockState = 0;
    // notes holds Integer note ids. If the cursor has no row, every text value stays null.
    Cursor cursor = NoteStore.getInstance(context).getNote((Integer) notes.get(position));
    String title;
    String memo;
    String dateTime;
    String color;
    if (cursor.moveToFirst()) {
      title = cursor.getString(cursor.getColumnIndex("note_title"));
      memo = cursor.getString(cursor.getColumnIndex("note_memo"));
      dateTime = cursor.getString(cursor.getColumnIndex("note_datetime"));
      color = cursor.getString(cursor.getColumnIndex("note_color"));
      this.lockState = cursor.getInt(cursor.getColumnIndex("note_lock"));
    } else {
      title = null;
      memo = null;
      dateTime = null;
      color = null;
    }
    cursor.close();

    // The memo is set first, then replaced below by the text chosen from the lock state.
    holder.nameView.setText(memo);
    holder.dateView.setText(dateTime);
    if (color != null) {
      holder.colorBar.setBackgroundColor(Color.parseColor("#" + color));
    }

    // Unlocked notes show the title, falling back to the memo when the title is empty. Locked
    // notes show the title or, if it is empty, a placeholder string, never the memo.
    if (this.lockState == 0) {
      holder.lockIcon.setVisibility(View.GONE);
      if (title != null && !title.equals("")) {
        holder.nameView.setText(title);
      } else {
        holder.nameView.setText(memo);
      }
    } else {
      holder.lockIcon.setVisibility(View.VISIBLE);
      if (title == null || title.equals("")) {
        holder.nameView.setText(this.context.getString(StringIds.unlocking_password));
      } else {
        holder.nameView.setText(title);
      }
    }

    // position is captured at bind time; the click sends the note id at that index under "index".
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(CheckableNoteAdapter.getContext(CheckableNoteAdapter.this), NoteActivity.class);
        intent.putExtra("index", (Serializable) CheckableNoteAdapter.getNotes(CheckableNoteAdapter.this).get(position));
        CheckableNoteAdapter.getContext(CheckableNoteAdapter.this).startActivity(intent);
      }
    });
    // Attached before setChecked below, so a recycled holder's old listener, tied to another
    // position, is replaced before the box changes. Only this position's entry is written.
    holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        CheckableNoteAdapter.getChecked(CheckableNoteAdapter.this).set(position, isChecked);
      }
    });
    // If the box's state changes, setChecked fires the listener just attached, which writes the
    // same value back.
    holder.checkBox.setChecked((Boolean) this.checked.get(position));
  }

  @Override
  public CheckableNoteHolder onCreateViewHolder(ViewGroup parent, int type) {
    View view = LayoutInflater.from(this.context).inflate(LayoutIds.checkable_note_item, parent, false);
    return new CheckableNoteHolder(view);
  }

  /**
   * Replaces the checked list and redraws every row.
   */
  public void setChecked2(ArrayList list) {
    this.checked = list;
    this.notifyDataSetChanged();
  }

  /**
   * Unlike setChecked2, this does not notify. The caller must refresh the view and keep checked at
   * least as long as the new list.
   */
  public void setNotes(ArrayList list) {
    this.notes = list;
  }

  @Override
  public int getItemCount() {
    return this.notes.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    this.bindCheckableNote((CheckableNoteAdapter.CheckableNoteHolder) holder, position);
  }

  /**
   * nameView is the view with id _title; bind fills it with the title, the memo or the
   * placeholder.
   */
  class CheckableNoteHolder extends RecyclerView.ViewHolder {
    private ImageView lockIcon;
    private TextView nameView;
    private TextView dateView;
    private CheckBox checkBox;
    private View colorBar;

    public CheckableNoteHolder(View itemView) {
      super(itemView);
      this.lockIcon = (ImageView) itemView.findViewById(IdRes.lock_icon);
      this.nameView = (TextView) itemView.findViewById(IdRes._title);
      this.dateView = (TextView) itemView.findViewById(IdRes.date);
      this.checkBox = (CheckBox) itemView.findViewById(IdRes.check_box);
      this.colorBar = itemView.findViewById(IdRes.color_bar);
    }

    static CheckBox getCheckBox(CheckableNoteAdapter.CheckableNoteHolder holder) {
      return holder.checkBox;
    }

    static ImageView getLockIcon(CheckableNoteAdapter.CheckableNoteHolder holder) {
      return holder.lockIcon;
    }

    static TextView getDateView(CheckableNoteAdapter.CheckableNoteHolder holder) {
      return holder.dateView;
    }

    static TextView getTitleView(CheckableNoteAdapter.CheckableNoteHolder holder) {
      return holder.nameView;
    }

    static View getColorBar(CheckableNoteAdapter.CheckableNoteHolder holder) {
      return holder.colorBar;
    }
  }
}
