/*
 * Custom view that draws a stroked arc clockwise from the top, sweeping 360 * progress / 100
 * degrees, with text centred inside. setProgress runs the formatter and caches its text, so
 * setProgressFormatter must come before the first setProgress or a NullPointerException is thrown.
 * onDraw only reads the cached text and progress.
 */
package renvomex.dslrcameraeffect.splashexitnew.view.circleprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// A ring that fills with progress out of 100, with its formatter's text in the centre.
public class CircleProgressBar extends View {

    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ProgressFormatter progressFormatter;
    private int progress;
    private CharSequence progressText = "";

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and text size are in dp scaled by density; at density 3 the 6 dp stroke is
        // 18 px.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(0xFF1565C0);
        textPaint.setTextSize(24 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF212121);
    }

    public void setProgressFormatter(ProgressFormatter progressFormatter) {
        this.progressFormatter = progressFormatter;
    }

    // The formatter runs here, and its text is kept for onDraw.
    public void setProgress(int progress) {
        this.progress = progress;
        progressText = progressFormatter.format(progress, MAX);
        invalidate();
    }

    public CharSequence getProgressText() {
        return progressText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An inset of the full stroke width keeps the stroke, which is centred on the oval's edge,
        // inside the view's bounds.
        float inset = ringPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees is the top; progress 25 sweeps 360f * 25 / 100 = 90 degrees, float math so
        // no truncation.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, ringPaint);
        // ascent is negative, so subtracting ascent and descent puts the baseline where the text's
        // height is centred vertically.
        canvas.drawText(progressText.toString(), getWidth() / 2f,
                (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
    }
}
