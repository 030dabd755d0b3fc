// Stand-in for the colour picker view of com.rarepebble:colorpicker, which no registry here
// serves: a plain spectrum, hue across and saturation down, with the chosen colour in a band on
// the right. A tap or drag on the spectrum chooses the opaque colour under the finger.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private final Paint paint = new Paint();
    private Bitmap spectrum;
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

    /** The spectrum fills all but the right sixth, where the chosen colour shows. */
    private int spectrumWidth() {
        return Math.max(1, getWidth() * 5 / 6);
    }

    private int colorAt(int x, int y) {
        x = Math.max(0, Math.min(x, spectrumWidth() - 1));
        y = Math.max(0, Math.min(y, getHeight() - 1));
        return Color.HSVToColor(new float[]{360f * x / spectrumWidth(), 1f - (float) y / getHeight(), 1f});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (h == 0) return;
        int width = spectrumWidth();
        int[] pixels = new int[width * h];
        for (int i = 0; i < pixels.length; i++) pixels[i] = colorAt(i % width, i / width);
        spectrum = Bitmap.createBitmap(pixels, width, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setColor(colorAt((int) event.getX(), (int) event.getY()));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (spectrum != null) canvas.drawBitmap(spectrum, 0, 0, null);
        paint.setColor(color);
        canvas.drawRect(spectrumWidth(), 0, getWidth(), getHeight(), paint);
    }
}
