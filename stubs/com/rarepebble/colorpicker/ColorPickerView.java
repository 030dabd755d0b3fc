// Stand-in for the colour picker view of com.rarepebble:colorpicker, which no registry here
// serves: holds one colour and shows it as a filled box; setColor and getColor only.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerView extends View {
    private int color = 0xff000000;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color);
    }
}
