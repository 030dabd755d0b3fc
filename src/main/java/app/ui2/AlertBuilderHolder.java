/*
 * Creates an AlertDialog builder preset with a title and a message, which callers finish and show
 * through getBuilder.
 */
package app.ui2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.resources.StringIds;

public class AlertBuilderHolder {

    private AlertDialog.Builder builder;
    private Context context;

    public AlertBuilderHolder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(StringIds.alertTitle));
        // Unlike the title, the message is passed as a resource id, and the builder resolves it
        // itself.
        builder.setMessage(StringIds.alertMessage);
    }

    public AlertDialog.Builder getBuilder() {
        return builder;
    }
}
