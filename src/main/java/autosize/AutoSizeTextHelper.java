/*
 * Once enabled, a text watcher and a layout-change listener on the TextView both call autoSize.
 * autoSize measures the displayed text with a private TextPaint copied from the view's paint. If a
 * single line is wider than the usable width, or the text wraps past maxLines, findFittingTextSize
 * binary-searches a size between 0 and the starting size. The result is clamped at minTextSize and
 * applied in pixels. TextSizeListeners are called only when the view's size actually changed, and
 * disabling unhooks both listeners and restores defaultTextSize.
 */
package autosize;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shrinks a TextView's text until it fits the view's width and line limit. It never goes below
 * minTextSize.
 */
public class AutoSizeTextHelper {
    /**
     * A maxLines equal to this counts as no limit, and autoSize then leaves the size alone.
     */
    private static final int NO_LINE_LIMIT = Integer.MAX_VALUE;
    /**
     * In sp. The constructor multiplies it by scaledDensity, so at scaledDensity 2.0 the floor is
     * 16px.
     */
    private static final float DEFAULT_MIN_TEXT_SIZE = 8;
    /**
     * In pixels: the search stops once its low/high interval is narrower than this.
     */
    private static final float DEFAULT_PRECISION = .5f;
    /**
     * Stays null unless assigned from outside; autoSize skips notification in that case.
     */
    public ArrayList<TextSizeListener> listeners;
    public TextView textView;
    /**
     * Scratch paint for trial sizes, so measuring never changes the view's own paint.
     */
    public TextPaint textPaint;
    public TextWatcher textWatcher = new TextChangeListener();
    public float defaultTextSize;
    public int maxLines;
    public boolean enabled;
    public float minTextSize;
    /**
     * The upper bound of every search. Only the constructor sets it, because autoSize works on a
     * local copy. Each pass therefore searches down from the original size, and text that later
     * fits is set back to that size.
     */
    public float currentTextSize;
    public float precision;
    /**
     * True only while autoSize runs.
     */
    public boolean inLayout;
    public View.OnLayoutChangeListener layoutListener = new LayoutChangeListener();

    public AutoSizeTextHelper(TextView textView) {
        Context context = textView.getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float scaledDensity = metrics.scaledDensity;
        this.textView = textView;
        textPaint = new TextPaint();
        setDefaultTextSize(textView.getTextSize());
        TransformationMethod method = textView.getTransformationMethod();
        // A single-line transformation counts as one line whatever getMaxLines returns.
        if (method != null && method instanceof SingleLineTransformationMethod) {
            maxLines = 1;
        } else {
            maxLines = textView.getMaxLines();
        }
        minTextSize = DEFAULT_MIN_TEXT_SIZE * scaledDensity;
        currentTextSize = defaultTextSize;
        precision = DEFAULT_PRECISION;
    }

    /**
     * Binary search on mid = (low + high) / 2: too many lines or too wide moves high to mid, and
     * room to spare moves low to mid. Low only rises to a mid that fitted, so returning it once
     * high - low < precision gives a fitting size. For example, with low 0, high 40 and mid 20 too
     * big, the search goes to 0..20; if mid 10 fits, it goes to 10..20.
     */
    public static float findFittingTextSize(final CharSequence text, TextPaint textPaint, float width, int maxLines, float low, float high, float precision, DisplayMetrics metrics) {
        float mid = (low + high) / 2;
        // With COMPLEX_UNIT_PX, applyDimension returns mid unchanged, so the paint gets mid
        // pixels.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, metrics));
        int lineCount = 1;
        float maxLineWidth = 0;
        StaticLayout layout = null;
        // Single-line text skips the layout: lineCount stays 1 and only the width test below
        // decides.
        if (maxLines != 1) {
            // Same layout parameters as autoSize uses, so both agree on line counts.
            layout = new StaticLayout(text, textPaint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            lineCount = layout.getLineCount();
        }
        if (lineCount > maxLines) {

            if ((high - low) < precision) {
                return low;
            } else {

                return findFittingTextSize(text, textPaint, width, maxLines, low, mid, precision, metrics);
            }
        } else if (lineCount < maxLines) {
            // Fewer lines than allowed means mid is small enough, so the search moves upward.
            return findFittingTextSize(text, textPaint, width, maxLines, mid, high, precision, metrics);
        } else {
            // The line count matches exactly, so width now decides.
            if (maxLines == 1) {
                maxLineWidth = textPaint.measureText(text, 0, text.length());
            } else {
                // Calculate the largest width line
                for (int i = 0; i < lineCount; i++) {
                    // Keeps the widest line, since that is the one that can overflow.
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }
            if ((high - low) < precision) {
                return low;
            } else if (maxLineWidth > width) {
                return findFittingTextSize(text, textPaint, width, maxLines, low, mid, precision, metrics);
            } else if (maxLineWidth < width) {
                return findFittingTextSize(text, textPaint, width, maxLines, mid, high, precision, metrics);
            } else {
                // Widest line exactly equal to the width: mid is the answer.
                return mid;
            }
        }
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    public float getPrecision() {
        return precision;
    }

    public final void setDefaultTextSize(float size) {
        // Neither reruns autoSize nor updates currentTextSize.
        if (defaultTextSize != size) {
            defaultTextSize = size;
        }
    }

    public AutoSizeTextHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            // autoSize does not check enabled, so this resizes the text even while the helper is
            // disabled.
            autoSize();
        }
        return this;
    }

    public AutoSizeTextHelper setMinTextSize(int unit, float minSize) {
        Context context = textView.getContext();
        Resources r;
        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }
        // Converts the value to pixels, e.g. (COMPLEX_UNIT_SP, 10) at scaledDensity 3 gives 30px.
        // Only a changed value reruns autoSize.
        float size = TypedValue.applyDimension(unit, minSize, r.getDisplayMetrics());
        if (size != minTextSize) {
            minTextSize = size;
            autoSize();
        }
        return this;
    }

    public AutoSizeTextHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                // The listeners are attached before the immediate autoSize pass.
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                autoSize();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                // Restores the size captured at construction, in pixels.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            }
        }
        return this;
    }

    public final void autoSize() {
        // Captured so listeners fire only on a real change.
        float oldTextSize = textView.getTextSize();
        inLayout = true;
        TextView t = textView;
        TextPaint textPaint = this.textPaint;
        float minTextSize = this.minTextSize;
        float currentTextSize = this.currentTextSize;
        int maxLines = this.maxLines;
        float precision = this.precision;
        // No sizing when maxLines is zero, negative or NO_LINE_LIMIT.
        if (maxLines > 0 && maxLines != NO_LINE_LIMIT) {
            // Usable width after horizontal padding. Before layout it is 0 or less and nothing
            // happens; the layout listener runs autoSize again later.
            int widthLimit = (t.getWidth() - t.getPaddingLeft() -
                    t.getPaddingRight());
            if (widthLimit > 0) {
                CharSequence text = t.getText();
                TransformationMethod method = t.getTransformationMethod();
                if (method != null) {
                    // Measures the text as displayed, after the view's transformation method.
                    text = method.getTransformation(text, t);
                }
                final Context context = t.getContext();
                Resources r;
                if (context == null) {
                    r = Resources.getSystem();
                } else {
                    r = context.getResources();
                }
                DisplayMetrics displayMetrics = r.getDisplayMetrics();
                // Copies the view's paint (typeface, flags) first, then overrides only the size.
                textPaint.set(t.getPaint());
                textPaint.setTextSize(currentTextSize);
                // Quick single-line check: a search runs only if the whole text is wider than
                // widthLimit.
                if ((maxLines == 1 && textPaint.measureText(text, 0,
                        text.length()) > widthLimit)) {

                    currentTextSize = findFittingTextSize(text, textPaint,
                            widthLimit, maxLines, 0,
                            currentTextSize, precision, displayMetrics);
                } else {
                    textPaint.setTextSize(TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, currentTextSize, displayMetrics));
                    StaticLayout layout = new StaticLayout(text, textPaint,
                            widthLimit, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
                    // Shrink when the text wraps onto more lines than allowed
                    if (layout.getLineCount() > maxLines) {

                        currentTextSize = findFittingTextSize(text, textPaint,
                                widthLimit, maxLines, 0,
                                currentTextSize, precision, displayMetrics);
                    }
                }

                // The floor wins: text is set no smaller than minTextSize even if it then
                // overflows.
                if (currentTextSize < minTextSize) {
                    currentTextSize = minTextSize;
                }
                // Applied in pixels even when unchanged; the comparison below decides whether
                // listeners hear about it.
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
            }
        }
        inLayout = false;
        float finalTextSize = textView.getTextSize();
        // Listeners receive the new size first, then the old one.
        if (finalTextSize != oldTextSize) {
            if (listeners != null) {
                for (TextSizeListener listener : listeners
                ) {
                    listener.onTextSizeChanged(finalTextSize, oldTextSize);
                }
            }
        }
    }

    public interface TextSizeListener {
        /**
         * Called at the end of the autosize process when the text size has changed.
         *
         * @param textSize    The newly calculated text size.
         * @param oldTextSize The old text size.
         */
        void onTextSizeChanged(float textSize, float oldTextSize);
    }


    public class TextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every text edit reruns sizing.
            autoSize();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public class LayoutChangeListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Any bounds change reruns sizing, so the size follows width changes.
            autoSize();
        }
    }


}
