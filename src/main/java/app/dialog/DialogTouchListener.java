/*
 * Forwards touches that land outside a dialog's content view to the dialog as outside touches,
 * rewriting a copy of the event so the dialog's close-on-outside-touch handling accepts it.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(android.R.id.content);
        // Content bounds are shifted by the stored rect's left and top before the hit test.
        int contentLeft = this.left + content.getLeft();
        int contentWidth = content.getWidth();
        int contentRight = contentLeft + contentWidth;
        int contentTop = this.top + content.getTop();
        int contentHeight = content.getHeight();
        // Returning false leaves touches inside the content unconsumed, so they are handled
        // normally.
        if (new RectF(contentLeft, contentTop, contentRight, contentTop + contentHeight).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // Touches outside the content are handed to the dialog as outside touches.
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        // ACTION_UP (1) becomes ACTION_OUTSIDE (4); other actions keep their own value.
        if (motionEvent.getAction() == 1) {
            outsideEvent.setAction(4);
        }
        // Below API 28 the copy becomes an ACTION_DOWN placed one pixel past the window touch
        // slop, above and left of the origin, so the older out-of-bounds test sees it as outside.
        if (Build.VERSION.SDK_INT < 28) {
            outsideEvent.setAction(0);
            outsideEvent.setLocation(-(this.touchSlop + 1), -(this.touchSlop + 1));
        }
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
