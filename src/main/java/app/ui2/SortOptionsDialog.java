/*
 * Builds a single-choice dialog of five sort labels, with the stored choice from SortPreferences
 * checked. Tapping a row saves its index, notifies the OnSortSelectedListener and closes the
 * dialog. show() can be called again because the builder is kept.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.resources.StringIds;

public class SortOptionsDialog {

    private ArrayList<CharSequence> options;
    private AlertDialog.Builder builder;
    private SortPreferences sortPrefs;
    private OnSortSelectedListener listener;

    public SortOptionsDialog(Context context, OnSortSelectedListener listener) {

        this.listener = listener;
        sortPrefs = new SortPreferences(context);

        options = new ArrayList<>();
        options.add(context.getString(StringIds.sortFirstOption));
        options.add(context.getString(StringIds.sortSecondOption));
        options.add(context.getString(StringIds.sortThirdOption));
        options.add(context.getString(StringIds.sortFourthOption));
        options.add(context.getString(StringIds.sortFifthOption));
        CharSequence[] titles = options.toArray(new CharSequence[this.options.size()]);

        builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(StringIds.sortTitle));
        // The checked row is the saved index, which is 0 (the first option) when nothing has been
        // saved yet.
        builder.setSingleChoiceItems(titles, sortPrefs.getSort(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                sortPrefs.setSort(i);
                // The listener gets the value reread after the commit, which equals i: tapping the
                // fourth row saves and reports 3.
                listener.onSortSelected(sortPrefs.getSort());
                di.dismiss();
            }
        });
    }

    public void show() {
        builder.show();
    }

    public interface OnSortSelectedListener {
        void onSortSelected(int sort);
    }

}
