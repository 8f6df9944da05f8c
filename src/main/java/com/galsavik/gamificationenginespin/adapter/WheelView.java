/*
 * Draws a wheel of coloured wedges with wrapped text, a dashed ring and rotated bitmaps, and turns
 * the whole view so a chosen wedge lands at the top. onMeasure forces a square and records the
 * sizes that onDraw and its helpers read. onDraw rebuilds paints and bounds each pass, then draws
 * background, wedges with text, ring and images in that order. Spins use the view's own rotation:
 * resetThenSpin snaps it to 0, then spinToTarget animates to the target angle and, on finishing,
 * notifies the reach-target listener before the rotation listener.
 */
package com.galsavik.gamificationenginespin.adapter;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.galsavik.gamificationenginespin.modal.WheelItem;
import com.galsavik.gamificationenginespin.utils.OnLuckyWheelReachTheTarget;

import java.util.List;

/**
 * This class is used to draw the wheel view
 */
public final class WheelView extends View {

    /**
     * Called first when a spin animation ends; skipped while null.
     */
    private OnLuckyWheelReachTheTarget wheelListener;
    /**
     * A single slot: each setOnRotationListener call replaces the previous listener.
     */
    private OnRotationListener rotationListener;

    /**
     * Read on every draw; a null or empty list draws only the background disc, and its size sets
     * the wedge angle as 360 / size in whole degrees.
     */
    private List<WheelItem> items;

    private Paint arcPaint, textPaint;
    /**
     * These four are set only in onMeasure, so they stay 0 until the first measure pass.
     */
    private int paddingStart;
    private int innerWidth;
    private int wheelSize;
    private int centerPoint;
    /**
     * Replaced on every onDraw by initPaints, so it follows the latest measured size.
     */
    private RectF wheelBounds = new RectF();
    private int itemsImagePadding;
    private int wheelBackgroundColor;
    private String TAG = "WheelView";

    /**
     * Instantiates a new Wheel view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public WheelView(Context context, AttributeSet attrs) {
        // Paints and sizes are not set here; onMeasure fills the sizes and onDraw creates the
        // paints before anything is drawn.
        super(context, attrs);
    }

    /**
     * It draws the image of the index position
     *
     * @param canvas startAngle bitmap
     */
    private void drawItemImage(Canvas canvas, float startAngle, Bitmap bitmap) {
        // For 8 items, innerWidth 570, center 300, no padding and startAngle -112: imageSize is
        // 71; 360 / 8 / 2.5 is 18.0, so angleDeg is -94, inside the wedge; radius 570 / 2.05 is
        // about 278, giving a center near (280, 22) by the rim.
        int imageSize = innerWidth / items.size() - itemsImagePadding * 1;
        double angleDeg = startAngle + 360 / items.size() / 2.5;
        float angleRad = (float) (angleDeg * Math.PI / 180F);

        int imageCenterX = (int) (centerPoint + innerWidth / 2.05 * Math.cos(angleRad));
        int imageCenterY = (int) (centerPoint + innerWidth / 2.05 * Math.sin(angleRad));
        Rect location = new Rect(
                imageCenterX - imageSize / 2,
                imageCenterY - imageSize / 2,
                imageCenterX + imageSize / 2,
                imageCenterY + imageSize / 2);
        // location is symmetric around the computed center, so only its center is used; the bitmap
        // keeps its own pixel size.
        float centerX = location.exactCenterX();
        float centerY = location.exactCenterY();
        Matrix matrix = new Matrix();
        // The bitmap is rotated by startAngle + 115 around its top-left corner, then moved so that
        // corner sits on the center.
        matrix.setRotate(startAngle + 115);
        matrix.postTranslate(centerX, centerY);
        canvas.drawBitmap(bitmap, matrix, new Paint());

        matrix.reset();
    }


    /**
     * It draws the text of the index.
     *
     * @param canvas     {@link Canvas}
     * @param startAngle startAngle
     * @param arc        arc
     * @param text       {@link String}
     */
    private void drawItemText(Canvas canvas, float startAngle, float arc, String text) {
        // For 8 items, 360 / 8 / 2 is 22 in integer math, so startAngle -112 gives an anchor angle
        // of -90; with wheelSize 600 the anchor lies 100 px above center, at (300, 200).
        float angleDeg = startAngle + 360 / items.size() / 2;
        float angleRad = (float) (angleDeg * Math.PI / 180F);

        int tx = (int) (centerPoint + (wheelSize / 6) * Math.cos(angleRad));
        int ty = (int) (centerPoint + (wheelSize / 6) * Math.sin(angleRad));

        // save and restore keep the translate and rotate calls below from affecting later drawing
        // on this canvas.
        canvas.save();
        canvas.translate(tx, ty);
        canvas.translate(-tx, -ty);
        // Text turns by startAngle plus a third of the arc around the anchor, -112 + 15 = -97
        // degrees for 8 items.
        canvas.rotate(startAngle + ((arc / 3)), tx, ty);
        float textheight = measureTextHeight(text, textPaint);
        // Text wraps within 130 px, centred in that width; the block is moved up by half its line
        // count times the measured height so it sits vertically around the anchor.
        final StaticLayout textLayout = new StaticLayout(text, (TextPaint) textPaint, 130, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);

        int lineCount = textLayout.getLineCount();
        canvas.translate(tx, ty - (textheight * lineCount) / 2);
        textLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * It draws the background circle of the wheel.
     *
     * @param canvas the canvas {@link Canvas}
     */

    private void drawCenterCircle(Canvas canvas) {
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(wheelBackgroundColor);
        canvas.drawCircle(centerPoint, centerPoint, centerPoint, circlePaint);
    }

    /**
     * For index 3 of 8 items this returns -135; 360 / size is integer division.
     */
    private float getAngleOfIndex(int target) {
        int anglePerSection = 360 / items.size();
        int targetAngle = -(anglePerSection * target);

        return (float) targetAngle;
    }

    /**
     * Gets text height.
     *
     * @param text  {@link String}
     * @param paint {@link Paint}
     * @return the text height
     */
    private float measureTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        // Bounds cover the whole string, so an empty string gives height 0; a null string would
        // throw at length(), which is why onDraw swaps null text for an empty one.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * Wheel View's init style
     */
    private void initPaints() {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(24);

        // Wedges fill this square, inset by paddingStart on every side, e.g. (15, 15, 585, 585)
        // for a 600 px wheel.
        wheelBounds = new RectF(
                paddingStart,
                paddingStart,
                paddingStart + innerWidth,
                paddingStart + innerWidth);
    }

    /**
     * Set items.
     *
     * @param items the items
     */
    public void setItems(List<WheelItem> items) {
        this.items = items;
        invalidate();
    }

    /**
     * Rotate to index immediately
     */
    public void rotateToIndex(int index) {
        // Zero duration makes the turn immediate, and the null listener keeps a spin's end
        // handlers, left on the shared animator, from firing; for index 3 of 8 the view turns
        // clockwise to +135, bringing wedge 3 to the top.
        animate().setDuration(0).setListener(null).rotation(-getAngleOfIndex(index));
    }

    /**
     * Amount of revolutions for spinning
     */
    private static final float SPIN_REVOLUTIONS = -5f;

    /**
     * Reset rotation to zero, then spin to target
     */
    public void resetThenSpin(int target) {
        // Rotation is absolute, so snapping to 0 first makes each spin travel the full distance to
        // finalRotation; otherwise a repeat spin to the same target would already rest at its end
        // angle and not move.
        animate()
                // Stop view from rotating first
                .setDuration(0)
                .rotation(0)
                // Then spin to target
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        WheelView.this.spinToTarget(target);
                        WheelView.this.clearAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * Spin to target
     */
    public void spinToTarget(int target) {
        // SPIN_REVOLUTIONS is negative, so the wheel turns counterclockwise; for index 3 of 8,
        // finalRotation is -1800 + 135 = -1665, the same resting angle as rotateToIndex(3).
        float finalRotation = (SPIN_REVOLUTIONS * 360) - getAngleOfIndex(target);
        animate()
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(5000)
                .rotation(finalRotation)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // LuckyWheel registers itself as the rotation listener and clears its
                        // touch lock in onRotationEnd.
                        if (wheelListener != null) {
                            wheelListener.onTargetReached();
                        }
                        if (rotationListener != null) {
                            rotationListener.onRotationEnd();
                        }
                        WheelView.this.clearAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The disc has radius centerPoint and fills the square view, so wedges and images paint
        // over it.
        drawCenterCircle(canvas);

        // Rebuilding every pass also resets the stroke style and dash effect that arcPaint
        // receives later in this method.
        initPaints();

        if (items != null && !items.isEmpty()) {


            // For 8 items, 45 / 2 is 22 in integer math, so the first wedge spans -112 to -67
            // degrees, about centered at the top; each later wedge starts one arc further
            // counterclockwise.
            float startAngle = -90 - (360 / items.size()) / 2;
            float arc = 360 / items.size();
            for (int i = 0; i < items.size(); i++) {

                arcPaint.setColor(items.get(i).color);
                canvas.drawArc(wheelBounds, startAngle, arc, true, arcPaint);
                String val = items.get(i).text == null ? "" : items.get(i).text;

                drawItemText(canvas, startAngle, arc, val);
                startAngle -= arc;
            }

            // After the wedges, arcPaint becomes a white dashed stroke for a ring of radius width
            // / 2.3, about 261 px for a 600 px view.
            DashPathEffect pathEffect = new DashPathEffect(new float[]{10, 10}, 5);
            arcPaint.setPathEffect(pathEffect);
            arcPaint.setColor(Color.parseColor("#FFFFFF"));
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(3);
            canvas.drawCircle(centerPoint, centerPoint, ((float) getMeasuredWidth() / (float) 2.3), arcPaint);


            // A second pass, after the ring, so images sit on top of wedges, text and ring; the
            // angle restarts at the first wedge.
            startAngle = -90 - (360 / items.size()) / 2;
            for (int i = 0; i < items.size(); i++) {
                drawItemImage(canvas, startAngle, items.get(i).bitmap);
                startAngle -= arc;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // E.g. 600 by 800 gives wheelSize 600, paddingStart 15 when left padding is 0, innerWidth
        // 570 and centerPoint 300.
        wheelSize = Math.min(w, h);

        paddingStart = getPaddingLeft() == 0 ? 15 : getPaddingLeft();
        innerWidth = wheelSize - (paddingStart * 2);

        centerPoint = wheelSize / 2;

        setMeasuredDimension(wheelSize, wheelSize);

    }

    /**
     * Sets items image padding.
     *
     * @param itemsImagePadding {@link Integer}
     */
    public void setItemsImagePadding(int itemsImagePadding) {
        this.itemsImagePadding = itemsImagePadding;
        invalidate();
    }

    /**
     * Register a callback to be invoked when the rotation of the wheel ends.
     */
    public void setOnRotationListener(OnRotationListener rot) {
        rotationListener = rot;
    }

    /**
     * Sets wheel backgound wheel.
     *
     * @param wheelBackgoundWheel {@link Integer}
     */
    public void setWheelBackgoundWheel(int wheelBackgoundWheel) {
        this.wheelBackgroundColor = wheelBackgoundWheel;

        invalidate();
    }

    /**
     * Set the listener to notify when the wheel reach the target
     *
     * @param wheelListener OnLuckyWheelReachTheTarget
     */

    public void setWheelListener(OnLuckyWheelReachTheTarget wheelListener) {
        this.wheelListener = wheelListener;
    }
}
