/*
 * Dispatches the folder menu choice into FolderAdapter, using the adapter and position held by the
 * long-click listener. Rename and delete open their dialogs, then reach the final dismiss. Change
 * color dismisses first, reads the folder's current color from column 2, opens the picker and
 * returns early.
 */
package notelist;

import android.content.DialogInterface;
import android.database.Cursor;

import app.ui2.ColorPickerDialog;
import app.notes.NoteStore;

class FolderMenuListener implements DialogInterface.OnClickListener {
   final FolderLongClickListener longClickListener;

   FolderMenuListener(FolderLongClickListener longClickListener) {
      this.longClickListener = longClickListener;
   }

   // Items: 0 rename, 1 change color, 2 delete
   @Override
   public void onClick(DialogInterface dialog, int which) {
      switch(which) {
      case 0:
         FolderAdapter.renameFolder(this.longClickListener.adapter, this.longClickListener.position);
         break;
      case 1:
         dialog.dismiss();
         Cursor cursor = NoteStore.getInstance(FolderAdapter.getContext(this.longClickListener.adapter)).getFolder((Integer)FolderAdapter.getFolders(this.longClickListener.adapter).get(this.longClickListener.position));
         String initial = null;

         if (cursor.moveToFirst()) {
            initial = cursor.getString(2);
         }
         cursor.close();

         ColorPickerDialog colorDialog = new ColorPickerDialog(FolderAdapter.getContext(this.longClickListener.adapter), new FolderColorCallback(this));
         colorDialog.show();
         // The starting color is applied after show(); it stays null when the folder row is
         // missing.
         colorDialog.setColorFromHex(initial);
         return;
      case 2:
         FolderAdapter.deleteFolder(this.longClickListener.adapter, this.longClickListener.position);
         break;
      default:
         return;
      }

      dialog.dismiss();
   }
}
