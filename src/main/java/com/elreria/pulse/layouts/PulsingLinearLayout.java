/*
 * A LinearLayout that builds one b_2 from itself in the constructor and turns drawing on. After
 * each pass that draws the children, it hands the canvas to that object's e method, and
 * getPulseController, required by a, returns that same instance.
 */
package com.elreria.pulse.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import b.e.a.b_2;

public class PulsingLinearLayout extends LinearLayout implements a {

    private b_2 pulseController;

    public PulsingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.pulseController = new b_2(this);

        // LinearLayout skips drawing by default; the pulse needs the draw pass
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Runs after super.dispatchDraw, so e receives the canvas only once the children are
        // already drawn on it.
        this.pulseController.e(canvas);
    }

    @Override
    public b_2 getPulseController() {
        return pulseController;
    }
}
