/*
 * Applies the color chosen in the picker to the long-pressed folder. It reaches the adapter and
 * position through the menu listener's long-click listener, passes a null name to updateFolder,
 * and redraws so bindFolder shows the new color.
 */
package notelist;

import app.ui2.ColorPickerDialog;
import app.notes.NoteStore;

class FolderColorCallback implements ColorPickerDialog.ColorSelectedListener {
   final FolderMenuListener menuListener;

   FolderColorCallback(FolderMenuListener menuListener) {
      this.menuListener = menuListener;
   }

   @Override
   public void onColorSelected(String color) {
      FolderAdapter adapter = this.menuListener.longClickListener.adapter;
      NoteStore.getInstance(FolderAdapter.getContext(adapter)).updateFolder((Integer)FolderAdapter.getFolders(adapter).get(this.menuListener.longClickListener.position), null, color);
      adapter.notifyDataSetChanged();
   }
}
