/*
 * A nested scroll view whose finger-driven scrolling can be switched off at runtime by a flag that
 * both touch callbacks check. Scrolling started from code is unaffected, because only the two
 * touch methods are overridden.
 */
package ru.zenvitra.testsystempython3x.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/** Прокрутка, которую можно запретить: setScrollingEnabled(false) отключает прокрутку касанием. */
public class LockableNestedScrollView extends NestedScrollView {
    private boolean scrollingEnabled = true;

    public LockableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When locked, this returns false without calling super, so the view neither scrolls nor
        // consumes the gesture.
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, the view never intercepts, so the gesture stays with the child views.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }
}
