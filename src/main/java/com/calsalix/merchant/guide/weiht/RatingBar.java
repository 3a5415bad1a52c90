/*
 * Shows a horizontal row of star ImageViews and lets taps set a rating in whole or half steps. The
 * constructor reads size, padding, initial rating, step mode, star count and three drawables from
 * XML attributes, adds starCount stars with click handlers, then paints the initial rating.
 * setStar is the single repaint path: it stores the rating in starStep and gives each child the
 * fill, empty or half drawable. Each click handler works out the last lit star from starStep,
 * picks a new rating, calls setStar and reports the value to onRatingChangeListener. Drawables
 * passed to the setters show up at the next setStar call.
 */
package com.calsalix.merchant.guide.weiht;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calsalix.merchant.guide.R;

import java.math.BigDecimal;

public class RatingBar extends LinearLayout {

    /**
     * StepSize.Half:半星
     * StepSize.Full:整星
     */
    public enum StepSize {
        /**
         * The int values match the XML stepSize attribute, so the default of 1 selects Full.
         */
        Half(0),
        Full(1);

        int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * Scans every constant, so any int other than 0 or 1 throws and aborts construction.
         */
        public static StepSize fromStep(int step) {
            for (StepSize stepSize : StepSize.values()) {
                if (stepSize.step == step) {
                    return stepSize;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    private float starImageSize;
    private float starPadding;
    /**
     * Holds the current rating, such as 2.5, not a step. setStar overwrites it, and the click
     * handlers read it.
     */
    private float starStep; //star number
    private int starCount;
    private StepSize stepSize;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    /**
     * Kept apart from View's own clickable state because setClickable is overridden to store only
     * here. Each star's click handler checks it.
     */
    private boolean mClickable;

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    @Override
    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }
    public void setOnitemChangeListener(OnitemRatingChangeListener onitemChangeListener){
        this.onitemRatingChangeListener=onitemChangeListener;
    }

    public interface OnitemRatingChangeListener{
      void onRatingChange(float progress);
    }
    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private OnRatingChangeListener onRatingChangeListener;
    private OnitemRatingChangeListener onitemRatingChangeListener;

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // 属性下标按 R.styleable.RatingBar 中的顺序
        starImageSize = a.getDimension(R.styleable.RatingBar_starImageSize, 20f);
        starPadding = a.getDimension(R.styleable.RatingBar_starPadding, 10f);
        starStep = a.getFloat(R.styleable.RatingBar_starStep, 1f);
        stepSize = StepSize.fromStep(a.getInt(R.styleable.RatingBar_stepSize, 1));
        starCount = a.getInteger(R.styleable.RatingBar_starCount, 5);
        starEmptyDrawable = a.getDrawable(R.styleable.RatingBar_starEmpty);
        starFillDrawable = a.getDrawable(R.styleable.RatingBar_starFill);
        starHalfDrawable = a.getDrawable(R.styleable.RatingBar_starHalf);
        // Defaults to true, so stars respond to taps unless the layout says otherwise.
        mClickable = a.getBoolean(R.styleable.RatingBar_android_clickable, true);
        // Every value has been copied into fields by this point, so the TypedArray can be
        // released.
        a.recycle();
        for (int i = 0; i < starCount; i++) {
            // Declared final so the click handler can read this star's current drawable.
            final ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) return;

                     // lastLit ends up as the index of the last star that is at least half lit. For
                     // example, 3.0 gives 2, 2.5 gives 2, and 0 gives -1, so at rating 0 every
                     // star counts as higher.
                     int lastLit = (int) starStep ;
                       /* 当前为整星状态时，最后一颗点亮的星的下标为 lastLit - 1 */
                       if ( ((new BigDecimal(Float.toString(starStep))).subtract(new BigDecimal(Integer.toString(lastLit)))).floatValue() == 0) {
                           lastLit -= 1;
                     }
                    // A tap to the right of the last lit star fills up to and including it. With
                    // rating 2, tapping index 3 gives 4.
                    if (indexOfChild(v) > lastLit)
                    {
                        setStar((indexOfChild(v) + 1));
                        onRatingChangeListener.onRatingChange(indexOfChild(v) + 1);
                    } else if (indexOfChild(v) == lastLit) {
                        // In Full mode, tapping the last lit star again leaves the rating
                        // unchanged.
                        if (stepSize == StepSize.Full) {
                            return;
                        }

                        // The star counts as half when its current drawable shares
                        // starHalfDrawable's constant state. Tapping a half star completes it;
                        // tapping a full one halves it, so rating 3 and a tap on index 2 gives
                        // 2.5.
                        boolean isHalf = imageView.getDrawable().getCurrent().getConstantState().equals(starHalfDrawable.getConstantState());
                        if (isHalf) {
                             //显示整星
                             setStar(indexOfChild(v) + 1);
                             onRatingChangeListener.onRatingChange(indexOfChild(v) + 1);
                           } else {
                            //显示半星
                            setStar(indexOfChild(v) + 0.5f);
                            onRatingChangeListener.onRatingChange(indexOfChild(v) + 0.5f);
                        }
                    } else {
                         // A tap to the left of the last lit star lowers the rating to that star,
                         // whole. With rating 4, tapping index 1 gives 2.
                         setStar(indexOfChild(v) + 1);
                         onRatingChangeListener.onRatingChange(indexOfChild(v) + 1);
                    }
                }

            });
            // Stars are added in order, so indexOfChild equals the index that setStar uses.
            addView(imageView);
        }

        // This runs after every star exists, because setStar reaches the children by index.
        setStar(starStep);
    }

    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());

        // Each star is a square of starImageSize pixels, with starPadding as the gap to its right.
        LayoutParams layoutParams = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        layoutParams.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    /**
     * Fills the first floor(rating) stars, empties the rest, then turns the next star to half if
     * any fraction remains. For 2.5 with five stars, indexes 0 and 1 are filled, 2 to 4 are
     * emptied, then index 2 becomes half.
     */
    public void setStar(float rating) {
        starStep = rating;
        int fullStarCount = (int) rating;
        float fraction = ((new BigDecimal(Float.toString(rating))).subtract(new BigDecimal(Integer.toString(fullStarCount)))).floatValue();

        for (int i = 0; i < fullStarCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }
        // 由于RatingBar设定了初始值，两个条件语句的顺序有讲究。
        for (int i = fullStarCount; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }

        // This must come after the emptying loop, which would otherwise overwrite the half star.
        // Any nonzero fraction, even 0.2, shows as a half star.
        if (fraction > 0) {
            ((ImageView) getChildAt(fullStarCount)).setImageDrawable(starHalfDrawable);
        }

    }
}
