package draralin.com.note;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    /**
     * Package-private, so only classes in this package create it.
     */
    SearchClickListener() {}

    @Override
    public void onClick(View v) {
        // No action when the search field is opened.
    }
}
