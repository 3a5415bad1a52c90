/*
 * A numeric EditText limited to CODE_LENGTH characters that paints its own row of boxes in onDraw
 * instead of the usual text and background. Each text change redraws the boxes, and once the
 * length reaches CODE_LENGTH the whole text goes to the listener. onSelectionChanged keeps the
 * cursor at the end, so digits are only added or removed on the right.
 */
package com.calsalix.merchant.guide.weiht;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * SMS code input: a row of CODE_LENGTH digit boxes. When every box is filled the listener gets
 * the whole code.
 */
public class CodeEditView extends AppCompatEditText {

    public interface OnCompleteListener {
        void onComplete(String code);
    }

    /**
     * Sets at once the input limit, the number of boxes drawn and the length that fires the
     * listener.
     */
    public static final int CODE_LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnCompleteListener onCompleteListener;

    public CodeEditView(Context context) {
        this(context, null);
    }

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Typing or pasting past six characters is cut off by this filter, so the listener only
        // ever receives exactly six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        // No background is needed, since onDraw paints the boxes and never calls super.
        setBackground(null);
        setMinHeight((int) (48 * density));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires every time the length reaches six, so deleting a digit and typing it again
                // triggers a second call.
                if (s.length() == CODE_LENGTH && onCompleteListener != null) {
                    onCompleteListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    /** Empties every box so a new code can be typed. */
    public void clearText() {
        // The text watcher then redraws empty boxes; a length of 0 does not fire the listener.
        setText("");
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Digits are typed and deleted only at the end.
        CharSequence text = getText();
        // Any selection that is not collapsed at the end is moved there. setSelection calls this
        // method again with matching values, and that call reaches super.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The box side is the smaller of the per-box width and the height: at density 1, width 360
        // gives (360 - 40) / 6 ≈ 53.3, which height 48 caps to 48.
        float size = Math.min((width - gap * (CODE_LENGTH - 1)) / CODE_LENGTH, height);
        // Splits the leftover width evenly on both sides; with the numbers above, (360 - 288 - 40)
        // / 2 = 16.
        float left = getPaddingLeft() + (width - size * CODE_LENGTH - gap * (CODE_LENGTH - 1)) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        CharSequence text = getText();
        int filled = text == null ? 0 : text.length();
        // Digits are drawn at half the box side.
        textPaint.setTextSize(size / 2);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float x = left + i * (size + gap);
            box.set(x, top, x + size, top + size);
            // Only the first empty box is highlighted, and only while focused; when all six are
            // filled, filled is 6 and no box matches.
            boxPaint.setColor(i == filled && isFocused() ? Color.parseColor("#4D6EEF") : Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < filled) {
                // Subtracting half of ascent plus descent centres the glyph vertically in the box.
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(),
                        box.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
    }
}
