/*
 * Opens a "more" menu on a folder row's long press, offering rename, change color and delete in
 * that order. FolderMenuListener dispatches on those indexes, so reordering the items here means
 * changing it too. Returning true consumes the long press, so no ordinary click follows.
 */
package notelist;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.resources.StringIds;

class FolderLongClickListener implements View.OnLongClickListener {
  final FolderAdapter adapter;
  final int position;

  FolderLongClickListener(FolderAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View view) {
    CharSequence[] items = new CharSequence[]{FolderAdapter.getContext(this.adapter).getString(StringIds.rename_folder), FolderAdapter.getContext(this.adapter).getString(StringIds.change_color), FolderAdapter.getContext(this.adapter).getString(StringIds.delete_folder)};
    AlertDialog.Builder builder = new AlertDialog.Builder(FolderAdapter.getContext(this.adapter));
    builder.setTitle(FolderAdapter.getContext(this.adapter).getString(StringIds.more));
    builder.setItems(items, new FolderMenuListener(this));
    builder.show();
    return true;
  }
}
