/*
 * Lists notes by id in a RecyclerView with title, memo, date, color bar, lock and favorite icons.
 * Each bind queries NoteStore for the note's row and sets the views from it. It wires a row click
 * that opens the note, or the password screen for a locked note. It also wires a favorite icon
 * that toggles the note's flag in the store and redraws. The id list is null until setNotes
 * supplies one, so the count is 0 until then.
 */
package notelist;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import draralin.com.note.NoteActivity;
import draralin.com.note.PasswordActivity;
import app.notes.NoteStore;

import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;

public class NoteAdapter extends RecyclerView.Adapter {
  private Context context;
  /**
   * Integer note ids; null until setNotes is called.
   */
  private ArrayList notes;
  /**
   * Lock flag of the note last bound; reset at the start of each bind, so a missing row leaves it
   * 0.
   */
  private int lockState = 0;

  public NoteAdapter(Context context) {
    this.context = context;
  }

  static ArrayList getNotes(NoteAdapter adapter) {
    return adapter.notes;
  }

  static Context getContext(NoteAdapter adapter) {
    return adapter.context;
  }

  public void setNotes(ArrayList list) {
    this.notes = list;
    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.notes != null ? this.notes.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    // Every row uses the same view type, and onCreateViewHolder ignores the type argument.
    return 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    NoteAdapter.NoteHolder noteHolder = (NoteAdapter.NoteHolder) holder;
    this.lockState = 0;
    // The click listener reads the lock flag from this bind's result, not from a new query.
    final Cursor cursor = NoteStore.getInstance(this.context).getNote((Integer) this.notes.get(position));
    String title;
    String memo;
    String dateTime;
    String color;
    int favorite;
    if (cursor.moveToFirst()) {
      int titleIndex = cursor.getColumnIndex("note_title");
      int memoIndex = cursor.getColumnIndex("note_memo");
      int dateIndex = cursor.getColumnIndex("note_datetime");
      int colorIndex = cursor.getColumnIndex("note_color");
      final int lockIndex = cursor.getColumnIndex("note_lock");
      int favoriteIndex = cursor.getColumnIndex("note_favorite");
      title = cursor.getString(titleIndex);
      memo = cursor.getString(memoIndex);
      dateTime = cursor.getString(dateIndex);
      color = cursor.getString(colorIndex);
      this.lockState = cursor.getInt(lockIndex);
      favorite = cursor.getInt(favoriteIndex);
      final int noteLock = this.lockState;
      // Attached only when the note row exists; the click starts the chosen activity with the note
      // id under "index".
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent;
          // Locked notes open through the password screen
          if (noteLock == 0) {
            intent = new Intent(NoteAdapter.getContext(NoteAdapter.this), NoteActivity.class);
            intent.putExtra("index", (Serializable) NoteAdapter.getNotes(NoteAdapter.this).get(position));
          } else {
            intent = new Intent(NoteAdapter.getContext(NoteAdapter.this), PasswordActivity.class);
            intent.putExtra("index", (Serializable) NoteAdapter.getNotes(NoteAdapter.this).get(position));
            // The password screen also receives the constant 1 under "position", which is separate
            // from the adapter position.
            intent.putExtra("position", 1);
          }

          // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
          // Activity.
          NoteAdapter.getContext(NoteAdapter.this).startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
      });
    } else {
      title = null;
      memo = null;
      dateTime = null;
      color = null;
      favorite = 0;
    }
    cursor.close();

    NoteAdapter.NoteHolder.getDateView(noteHolder).setText(dateTime);
    NoteAdapter.NoteHolder.getMemoView(noteHolder).setText(memo);
    if (color != null) {
      // The stored color has no leading "#", so one is prepended before parsing.
      NoteAdapter.NoteHolder.getColorBar(noteHolder).setBackgroundColor(Color.parseColor("#" + color));
    }

    // Unlocked notes show the memo, and the title only when it is non-empty. Locked notes hide the
    // memo and always show the title line, with placeholder text when the title is empty.
    if (this.lockState == 0) {
      NoteAdapter.NoteHolder.getLockIcon(noteHolder).setVisibility(View.GONE);
      NoteAdapter.NoteHolder.getMemoView(noteHolder).setVisibility(View.VISIBLE);
      if (title != null && !title.equals("")) {
        NoteAdapter.NoteHolder.getTitleView(noteHolder).setVisibility(View.VISIBLE);
        NoteAdapter.NoteHolder.getTitleView(noteHolder).setText(title);
      } else {
        NoteAdapter.NoteHolder.getTitleView(noteHolder).setVisibility(View.GONE);
      }
    } else {
      NoteAdapter.NoteHolder.getLockIcon(noteHolder).setVisibility(View.VISIBLE);
      NoteAdapter.NoteHolder.getMemoView(noteHolder).setVisibility(View.GONE);
      NoteAdapter.NoteHolder.getTitleView(noteHolder).setVisibility(View.VISIBLE);
      if (title != null && !title.equals("")) {
        NoteAdapter.NoteHolder.getTitleView(noteHolder).setText(title);
      } else {
        NoteAdapter.NoteHolder.getTitleView(noteHolder).setText(this.context.getString(StringIds.unlocking_password));
      }
    }

    // A flag of 0 selects the outlined heart; any other value selects the filled one.
    NoteAdapter.NoteHolder.getFavoriteIcon(noteHolder).setImageResource(favorite == 0 ? DrawableIds.baseline_favorite_border_white_24 : DrawableIds.baseline_favorite_white_24);
    NoteAdapter.NoteHolder.getFavoriteIcon(noteHolder).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The flag is re-read at tap time instead of using the bound value, so each tap flips what
        // is currently stored: 0 becomes 1, anything else becomes 0.
        Cursor cursor = NoteStore.getInstance(NoteAdapter.getContext(NoteAdapter.this)).getNote((Integer) NoteAdapter.getNotes(NoteAdapter.this).get(position));
        int currentFavorite = 0;
        if (cursor.moveToFirst()) {
          currentFavorite = cursor.getInt(cursor.getColumnIndex("note_favorite"));
        }
        cursor.close();

        // Toggle the favorite flag
        if (currentFavorite == 0) {
          NoteStore.getInstance(NoteAdapter.getContext(NoteAdapter.this)).setNoteFavorite((Integer) NoteAdapter.getNotes(NoteAdapter.this).get(position), 1);
        } else {
          NoteStore.getInstance(NoteAdapter.getContext(NoteAdapter.this)).setNoteFavorite((Integer) NoteAdapter.getNotes(NoteAdapter.this).get(position), 0);
        }

        // Redraws every row so the icon is rebound from the new flag.
        NoteAdapter.this.notifyDataSetChanged();
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    View view = LayoutInflater.from(this.context).inflate(LayoutIds.note_item2, parent, false);
    return new NoteAdapter.NoteHolder(view);
  }

  /**
   * memoView is bound to the _title id and titleView to title_preview; bind fills them with the
   * memo and the title respectively.
   */
  class NoteHolder extends RecyclerView.ViewHolder {
    private ImageView lockIcon;
    private ImageView favoriteIcon;
    private TextView titleView;
    private TextView memoView;
    private TextView dateView;
    private View colorBar;

    public NoteHolder(View itemView) {
      super(itemView);
      this.lockIcon = (ImageView) itemView.findViewById(IdRes.lock_icon);
      this.favoriteIcon = (ImageView) itemView.findViewById(IdRes.favorite_icon);
      this.titleView = (TextView) itemView.findViewById(IdRes.title_preview);
      this.memoView = (TextView) itemView.findViewById(IdRes._title);
      this.dateView = (TextView) itemView.findViewById(IdRes.date);
      this.colorBar = itemView.findViewById(IdRes.color_bar);
    }

    static ImageView getFavoriteIcon(NoteAdapter.NoteHolder holder) {
      return holder.favoriteIcon;
    }

    static ImageView getLockIcon(NoteAdapter.NoteHolder holder) {
      return holder.lockIcon;
    }

    static TextView getDateView(NoteAdapter.NoteHolder holder) {
      return holder.dateView;
    }

    static TextView getMemoView(NoteAdapter.NoteHolder holder) {
      return holder.memoView;
    }

    static TextView getTitleView(NoteAdapter.NoteHolder holder) {
      return holder.titleView;
    }

    static View getColorBar(NoteAdapter.NoteHolder holder) {
      return holder.colorBar;
    }
  }
}
