// Stand-in for the lock-pattern library's pattern pad: a 3x3 grid of dots on a canvas, traced by touch.
package group.pals.android.lib.ui.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LockPatternView extends View {
    private final List<Integer> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode mode = DisplayMode.Correct;
    private boolean tactile;
    private boolean stealth;
    private OnPatternListener listener;
    private float lastX;
    private float lastY;

    public LockPatternView(Context context) {
        super(context);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(DisplayMode mode) {
        this.mode = mode;
        invalidate();
    }

    public DisplayMode getDisplayMode() {
        return mode;
    }

    /** A copy of the pattern: Integer dot indices, row * 3 + column. */
    public List getPattern() {
        return new ArrayList<>(pattern);
    }

    /** Shows this pattern in this mode. */
    @SuppressWarnings("unchecked")
    public void setPattern(DisplayMode mode, List pattern) {
        this.pattern.clear();
        this.pattern.addAll(pattern);
        setDisplayMode(mode);
    }

    /** Haptic feedback on each dot hit. */
    public void setTactileFeedbackEnabled(boolean enabled) {
        tactile = enabled;
    }

    /** Hides the drawn path. */
    public void setInStealthMode(boolean enabled) {
        stealth = enabled;
        invalidate();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    private float centreX(int dot) {
        return (dot % 3 + 0.5f) * getWidth() / 3;
    }

    private float centreY(int dot) {
        return (dot / 3 + 0.5f) * getHeight() / 3;
    }

    /** Hit radius around a dot's centre: a third of a cell. */
    private float radius() {
        return Math.min(getWidth(), getHeight()) / 9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int colour = mode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x33, 0xb5, 0xe5);
        paint.setStrokeWidth(radius() / 4);
        for (int dot = 0; dot < 9; dot++) {
            paint.setColor(!stealth && pattern.contains(dot) ? colour : Color.GRAY);
            canvas.drawCircle(centreX(dot), centreY(dot), radius() / 3, paint);
        }
        if (stealth)
            return;
        paint.setColor(colour);
        for (int i = 1; i < pattern.size(); i++) {
            int from = pattern.get(i - 1), to = pattern.get(i);
            canvas.drawLine(centreX(from), centreY(from), centreX(to), centreY(to), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            pattern.clear();
            lastX = event.getX();
            lastY = event.getY();
            moveTo(lastX, lastY);
            break;
        case MotionEvent.ACTION_MOVE:
            for (int i = 0; i < event.getHistorySize(); i++)
                moveTo(event.getHistoricalX(i), event.getHistoricalY(i));
            moveTo(event.getX(), event.getY());
            break;
        case MotionEvent.ACTION_UP:
            if (listener == null)
                break;
            if (pattern.isEmpty())
                listener.onPatternCleared();
            else
                listener.onPatternDetected(getPattern());
            break;
        // A cancelled touch (ACTION_CANCEL) lands here and is ignored in this stub, so the dots
        // stay and no callback fires, unlike the library's view, which clears the pattern and
        // reports it cleared.
        default:
            break;
        }
        invalidate();
        return true;
    }

    /** Adds each dot passed over on the way from the last touch point to (x, y). */
    private void moveTo(float x, float y) {
        float dx = x - lastX, dy = y - lastY;
        int steps = (int) (Math.hypot(dx, dy) / radius()) + 1;
        for (int step = 1; step <= steps; step++) {
            float px = lastX + dx * step / steps, py = lastY + dy * step / steps;
            for (int dot = 0; dot < 9; dot++)
                if (!pattern.contains(dot) && Math.hypot(px - centreX(dot), py - centreY(dot)) <= radius())
                    addDot(dot);
        }
        lastX = x;
        lastY = y;
    }

    /**
     * This stub tells the listener only when the first dot is hit, unlike the library, whose
     * listener also hears each cell as it is added.
     */
    private void addDot(int dot) {
        pattern.add(dot);
        if (pattern.size() == 1 && listener != null)
            listener.onPatternStart();
        if (tactile)
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
