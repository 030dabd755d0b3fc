/*
 * Dialog that shows a ColorPickerView and hands the chosen color back as a hex string. onCreate
 * inflates the layout and wires the buttons. OK sends the picker's color to the
 * ColorSelectedListener and then dismisses, while Cancel only dismisses.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.rarepebble.colorpicker.ColorPickerView;

import app.resources.IdRes;
import app.resources.LayoutIds;

public class ColorPickerDialog extends Dialog {
    private ColorPickerView colorPicker;
    private Button okButton;
    private Button cancelButton;
    private ColorSelectedListener listener;

    public ColorPickerDialog(Context context, ColorSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Call this only after onCreate has run, since colorPicker is assigned there and is null
     * before that.
     */
    public void setColorFromHex(String color) {
        // Parsing as a long and then narrowing accepts eight-digit ARGB values above
        // Integer.MAX_VALUE: "ff000000" becomes 4278190080 and then -16777216. A leading '#' is
        // not accepted and throws NumberFormatException.
        colorPicker.setColor(Long.valueOf(color,16).intValue());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.colorPickerDialog);

        colorPicker = (ColorPickerView) findViewById(IdRes.colorPicker);

        okButton = (Button) findViewById(IdRes.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toHexString prints the unsigned value without leading zeros, so -16777216 gives
                // "ff000000" but 0x00ff0000 gives "ff0000". Both forms parse back through
                // setColorFromHex.
                listener.onColorSelected((Integer.toHexString(colorPicker.getColor())));
                ColorPickerDialog.this.dismiss();
            }
        });

        cancelButton = (Button) findViewById(IdRes.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.this.dismiss();
            }
        });
    }

    public interface ColorSelectedListener {
        void onColorSelected(String color);
    }
}
