package com.galsavik.gamificationenginespin.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galsavik.gamificationengine.R;
import com.galsavik.gamificationenginespin.modal.WheelItem;
import com.galsavik.gamificationenginespin.utils.OnLuckyWheelReachTheTarget;

import java.util.List;

/**
 * A lightweight View to integrate easily LuckyWheel into your application
 * Before you use this class, make sure you set target by using {@link #setTarget(int)}
 * After you can set items you want into the wheel by calling {@link #setItems(List)}
 */
public class LuckyWheel extends FrameLayout implements View.OnTouchListener, OnRotationListener {
    /**
     * Set once in initView. Every public wheel method forwards to it, so it must exist before any
     * of them runs.
     */
    private WheelView wheelView;
    /**
     * Stays -1 until setTarget is called; while it is negative, onTouch ignores all touches.
     */
    private int target = -1;
    /**
     * Set by startSpin and cleared in onRotationEnd. That callback only arrives while this view is
     * wheelView's rotation listener, and setRotationListener replaces it.
     */
    private boolean isLocked = false;
    public float touchDownX, touchDownY, touchUpX, touchUpY, deltaX, deltaY;

    public final int maxWheelValue = 100;

    /**
     * Instantiates a new LuckyWheel instance
     * @param context {@link Context}
     * @param attrs {@link AttributeSet}
     */
    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must come first, since initAttributes writes to wheelView.
        initView();
        initAttributes(attrs);
    }

    private void initView() {
        inflate(getContext(), R.layout.lucky_wheel_layout, this);
        setOnTouchListener(this);
        wheelView = findViewById(R.id.wheel_view);
        wheelView.setOnRotationListener(this);
    }

    @Override
    public void onRotationEnd() {
        isLocked = false;
    }

    /**
     * Place items list on the wheel.
     *
     * @param items {@link List<WheelItem>}
     */
    public void setItems(List<WheelItem> items) {
        wheelView.setItems(items);
    }

    /**
     * The init attributes.
     *
     * @param attrs {@link AttributeSet}
     */
    public void initAttributes(AttributeSet attrs) {
        TypedArray styledAttrs = getContext().obtainStyledAttributes(
                attrs, R.styleable.LuckyWheel, 0, 0);
        try {
            // This colour is used when the attribute is not set.
            int wheelBackground = styledAttrs.getColor(R.styleable.LuckyWheel_wheel_background_color, Color.parseColor("#2C475D"));
            int itemsImagePadding = styledAttrs.getDimensionPixelSize(R.styleable.LuckyWheel_items_image_padding, 0);
            wheelView.setWheelBackgoundWheel(wheelBackground);
            wheelView.setItemsImagePadding(itemsImagePadding);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept outside the try so the TypedArray is recycled even when reading an attribute
        // throws.
        styledAttrs.recycle();
    }

    /**
     * Rotate to a wedge without animation
     */
    public void rotateToIndex(int index) {
        wheelView.rotateToIndex(index);
    }

    /**
     * Spin the wheel to a target
     */
    public void startSpin(int target) {
        // Locked before the spin starts, so touches are refused through both the reset and the
        // full spin.
        isLocked = true;
        wheelView.resetThenSpin(target);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (target < 0 || isLocked)
            return false;

        switch (motionEvent.getAction()) {
            // Returning true on DOWN makes Android deliver the rest of this gesture, including UP,
            // to this listener.
            case MotionEvent.ACTION_DOWN:
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();
                return true;
            case MotionEvent.ACTION_UP:
                touchUpX = motionEvent.getX();
                touchUpY = motionEvent.getY();

                // Both deltas are up minus down, in view pixels; a positive deltaX means a swipe
                // to the right.
                deltaX = touchUpX - touchDownX;
                deltaY = touchUpY - touchDownY;
                return true;
        }

        return true;
    }

    /**
     * Sets the callback that will be invoked when the wheel reach the target.
     */
    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget listener) {
        wheelView.setWheelListener(listener);
    }

    /**
     * Register a callback to be invoked when the rotation of the wheel ends.
     */
    public void setRotationListener(OnRotationListener rot) {
        wheelView.setOnRotationListener(rot);
    }

    /**
     * Set the target to spin to
     */
    public void setTarget(int index) {
        target = index;
    }
}
