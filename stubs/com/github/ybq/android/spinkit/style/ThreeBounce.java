/*
 * Stand-in for SpinKit's ThreeBounce style (com.github.ybq:Android-SpinKit is not served): three
 * dots in a row across the drawable's bounds.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ThreeBounce extends Sprite {

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float step = bounds.width() / 3f;
        float radius = Math.min(step, bounds.height()) / 3f;
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(bounds.left + step * (i + 0.5f), bounds.exactCenterY(), radius, paint);
        }
    }
}
