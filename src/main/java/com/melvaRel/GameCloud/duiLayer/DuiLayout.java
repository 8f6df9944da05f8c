/*
 * Draws a game controller from a ControlConfig into a FrameLayout, turns touches on its buttons,
 * triggers, joysticks, navigators and touch areas into DuiListener calls, and lets the user drag,
 * zoom, delete, save and reload controls. Every build runs setupDuiLayer: wait for a non-zero root
 * size, recreate the id-keyed maps, join image loading, then rebuild all views on the UI thread. A
 * control's main view id indexes componentsById and mainImageViews; a second view, when it has
 * one, sits at that id plus componentCount, and its edit icons sit at the id plus twice
 * componentCount. A scheduled task applies zoom while an icon is held.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caverock.androidsvg.SVGImageView;
import com.melvaRel.GameCloud.utils.Version;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.w3c.dom.Document;

public class DuiLayout {


    private static final String logTag = "DUILayout";
    /**
     * Values passed to callback.setMode: MODE_NORMAL after applyScaleToComponents finishes a
     * build, MODE_EDIT when constructor arguments fail their checks or an image load thread cannot
     * be joined.
     */
    public final static int MODE_NORMAL = 0;
    public final static int MODE_EDIT = 1;


    /************* Default values ***************/
    private static final int MAX_COLOR_VALUE = 255;
    /**
     * MID_COLOR_VALUE is the centre of the 0-255 axis range: both joystick axes report it inside
     * the dead zone, and release steps ease toward it. MAX_COLOR_VALUE above is also added to
     * stored trigger and joystick readings, so any stored analog reading, even 0, lands above 1
     * and the listeners can tell it apart from the idle state 0 and the pressed state 1.
     */
    private static final int MID_COLOR_VALUE = 127;
    private static final int CANCEL_ICON_SIZE = 70; // Size for the icon displayed in the top right corner
    private static final int ICON_SIZE_SMALL = 50;  // Size for smaller icons like zoom buttons
    private static final int ZOOM_ICON_SIZE = 50;   // Size for zoom icons
    private static final int SUB_ICON_MARGIN = 10;  // Margin for the left-side sub-icons
    private static final float DEFAULT_SCALE = 1.0f; // Default scale used to initialize the scale parameter
    private static final float MIN_ALPHA = .4f;       // Minimum transparency for UI controls, range [0.4 - 1.0]
    private static final float MAX_ALPHA = 1.0f;      // Maximum transparency for UI controls, fully opaque
    private static final String DEFAULT_COLOR = "#FFFFFF"; // Default color for components (white)

    /*************** Constants ********************************/
    private static final float SCALE_UP_FACTOR = 1.01f;    // Scale factor when enlarging the component
    private static final float SCALE_DOWN_FACTOR = .99f;  // Scale factor when reducing the component
    /**
     * Both bounds are exclusive in scaleComponentImage. From 1.0, SCALE_UP_FACTOR gives about
     * 1.489 after 40 steps and the 41st step, about 1.504, is refused; SCALE_DOWN_FACTOR reaches
     * about 0.505 after 68 steps and the 69th, about 0.4998, is refused.
     */
    private static final float MAX_SCALE = 1.5f;          // Maximum scale factor to prevent oversizing
    private static final float MIN_SCALE = .5f;         // Minimum scale factor to prevent undersizing
    /**
     * At this period a held zoom icon applies about 50 steps per second, so growing from 1.0 to
     * the upper bound takes roughly 0.8 seconds.
     */
    private static final int SCALE_TASK_PERIOD_MS = 20;     // Update period for scaling task in milliseconds

    private static float SCALE_STEP = .05f;
    /**
     * Corner of the selected component beside which setSubIcon places an edit icon: showSubIcons
     * uses RIGHT_UP for the cancel icon, LEFT_UP for zoom in and LEFT_DOWN for zoom out.
     */
    enum IconAnchor {
        RIGHT_UP,
        LEFT_UP,
        LEFT_DOWN,
    }

    protected final static String sdkLogTag = "SDK";

    /**
     * Number of children in the current layout, set by resetComponentMaps. It splits view ids into
     * bands: ids below it are main component views, adding it once reaches a control's second
     * view, and the edit icons carry the main id plus twice this count.
     */
    protected int componentCount;
    protected static int componentIndex;
    /**
     * Component for every view id, including second view ids; the trigger, joystick and navigator
     * listeners read drawables and the Y reading from the component stored at the second view's
     * id. The listeners keep each control's touch state in the state field of these objects.
     */
    protected Map<Integer, UBComponent> componentsById;
    /**
     * Reverse lookup from component to id; the cancel listener removes the deleted component from
     * it.
     */
    protected Map<UBComponent, Integer> componentIds;
    /**
     * Every component view by id, main and second views alike. Alpha, visibility, ACTION_UP
     * dispatch and icon creation all loop over its entries.
     */
    protected Map<Integer, SVGImageView> mainImageViews;
    /**
     * Edit icons are keyed by the id of the main view they belong to, not by their own id, so
     * showSubIcons and hideSubIcons look them up with the main id.
     */
    private Map<Integer, SVGImageView> cancelImageViews;
    private Map<Integer, SVGImageView>  increaseImageViews;
    private Map<Integer, SVGImageView>  decreaseImageViews;

    protected Map<Integer, Float> savedXPositions;
    protected Map<Integer, Float> savedYPositions;
    /**
     * Resting positions of trigger, joystick and navigator views by id, written when a view is
     * dragged in edit mode or a trigger is rescaled. On release a second view is moved back to its
     * stored spot, and the trigger and joystick math add MotionEvent.getX or getY to the main
     * view's stored position to get the finger in root coordinates.
     */
    protected Map<Integer, Float> viewXPositions;
    protected Map<Integer, Float> viewYPositions;

    /**
     * Orientation-adjusted width and height from the last build that passed its checks; both stay
     * 0 until then. The public getters return them.
     */
    private int deviceWidth = 0;
    private int deviceHeight = 0;
    /**
     * Scale of the last accepted build; resetLayoutParameter rebuilds only when its freshly
     * computed scale differs from this value.
     */
    private float currentScale = 0;

    /**
     * Sentinel for lastEditViewId meaning no component is selected for editing.
     */
    private final int unsetId = -1;
    /**
     * Id of the component selected in edit mode. A drag only moves a component whose id matches,
     * so the first ACTION_UP on a component selects it and only later down and move events drag
     * it.
     */
    private int lastEditViewId = unsetId;

    /*
     * Offsets subtracted from the raw touch coordinates while a component is dragged in edit mode.
     */
    private int cutoutShiftX = 0;
    private int cutoutShiftY = 0;

    /**
     * Shared between the zoom icon listeners on the UI thread, which write it, and the scale
     * executor thread, which reads it every SCALE_TASK_PERIOD_MS.
     */
    final ScaleTaskState scaleState = new ScaleTaskState();

    /**
     * Remembered visibility; initLayoutComponents reapplies it after each rebuild so a hidden
     * layout stays hidden.
     */
    private boolean layoutVisible = true;

    /**
     * When true the component listeners move components instead of reporting input. Set by
     * setEditMode and cleared by resetComponentMaps on every rebuild.
     */
    private boolean editMode = false;
    /**
     * Enables haptic feedback on ACTION_DOWN. FLAG_IGNORE_GLOBAL_SETTING is passed with it, so
     * while this is true the system haptic setting does not silence the vibration.
     */
    private boolean touchFeedbackEnabled = true;

    /**
     * When false the component listeners return false outside edit mode and nothing is reported;
     * resetComponentMaps turns it back on at every rebuild.
     */
    private boolean touchEnabled = true;
    /**
     * Set by any drag and by any touch on a cancel or zoom icon, cleared on entering edit mode.
     * showSaveDialog does nothing while it is false.
     */
    private boolean editedThisTime = false;

    /**
     * Holds the mapped alpha (0.4 to 1.0) produced by setComponentAlpha, not the caller's input;
     * views return to it on release.
     */
    private float componentAlpha = 1.f;

    /**
     * Last color string given to setComponentColor; reapplied after each rebuild and compared with
     * DEFAULT_COLOR by showResetDialog.
     */
    private String componentColor = DEFAULT_COLOR;

    /**
     * Ids of the extra pointers, never pointer 0, currently down on a touch area; every event on
     * the area also reports a move for each id here.
     */
    private final ArrayList<Integer> activePointerIds = new ArrayList<>();

    /**
     * Handles a plain button. In edit mode it selects or drags the view; otherwise ACTION_DOWN
     * reports the button's mapped name with 1, shows the pressed drawable at full alpha, and
     * ACTION_UP or ACTION_CANCEL reports 0 and restores the normal drawable and componentAlpha.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View componentImageView, MotionEvent motionEvent) {

            // These component listeners return false below Honeycomb because setX, setY and
            // setAlpha, used throughout, need API 11.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                LogForwarder.debugTagged(sdkLogTag, "Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB");
                return false;
            }


            // Edit branch: ACTION_UP makes this view the selected one and shows its icons; any
            // other action drags it only if it is already selected. Returning true keeps the rest
            // of the gesture on this view.
            if (editMode) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showSubIcons(componentImageView);
                    setLastEditView(componentImageView);
                } else {
                    if (lastEditViewId == componentImageView.getId()) {
                        editedThisTime = true;
                        // The raw screen position places the view's centre, less the cutout shift.
                        // Example: rawX 400, width 200 and cutoutShiftX 30 give x = 400 - 100 - 30
                        // = 270. Raw values below 0 pin the edge to 0; values past the root's size
                        // pin the view's corner to the root's far edge.
                        if (motionEvent.getRawY() < 0) {
                            componentImageView.setY(0);
                        } else {
                            componentImageView.setY(motionEvent.getRawY() > rootLayout.getHeight() ?
                            rootLayout.getHeight() :
                            (motionEvent.getRawY() - (componentImageView.getLayoutParams().height/2) - cutoutShiftY));
                        }

                        if (motionEvent.getRawX() < 0) {
                            componentImageView.setX(0);
                        } else {
                            componentImageView.setX(motionEvent.getRawX() > rootLayout.getWidth() ?
                            rootLayout.getWidth() :
                            (motionEvent.getRawX() - (componentImageView.getLayoutParams().width / 2) - cutoutShiftX));
                        }

                        // Icons are repositioned on every move so they follow the dragged view.
                        showSubIcons(componentImageView);
                    }
                }
                return true;
            }


            // Checked after the edit branch, so editing still works while input is disabled.
            if (!touchEnabled) {
                return false;
            }


            // The view id finds the UBButton that holds the normal and pressed drawables;
            // components are expected to be SVGImageViews.
            final SVGImageView buttonImageView = (SVGImageView) componentImageView;

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                if (touchFeedbackEnabled) {
                    componentImageView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }

                buttonImageView.setAlpha(MAX_ALPHA);
                // Buttons pass 1 as the first addItem argument, joysticks 2, navigators 3 and
                // triggers 4. The second is the value currentLayout.properties maps the
                // component's name to; here the third is 1 on press and 0 on release.
                callback.addItem(1,
                        currentLayout.properties.get (componentsById.get(buttonImageView.getId()).name),
                        1,
                        0, 0, 0, null);
                buttonImageView.setImageDrawable(((UBButton) componentsById.get(buttonImageView.getId())).pressedImage);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                       motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                // ACTION_CANCEL is treated like ACTION_UP so a cancelled gesture still reports the
                // release and restores the image.
                buttonImageView.setAlpha(componentAlpha);
                callback.addItem(1,
                        currentLayout.properties.get(componentsById.get(buttonImageView.getId()).name),
                        0,
                        0, 0, 0, null);

                buttonImageView.setImageDrawable(((UBButton) componentsById.get(buttonImageView.getId())).normalImage);
            }
            return true;
        }
    };
    /**
     * Handles an analog trigger made of a main view and a stick view at the main id plus
     * componentCount. Dragging along the trigger's direction moves the stick within scaledWidth
     * pixels and reports a 0-255 pull; state remembers whether the last report was a press (1) or
     * an analog pull (stored plus MAX_COLOR_VALUE).
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener triggerTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View componentImageView, MotionEvent motionEvent) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                LogForwarder.debugTagged(sdkLogTag, "Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB");
                return false;
            }

            if (editMode) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showSubIcons(componentImageView);
                    setLastEditView(componentImageView);
                } else {
                    if (lastEditViewId == componentImageView.getId()) {
                        editedThisTime = true;
                        // While dragging, the stick view follows the main view at its position
                        // plus layout2, and both new positions are stored so the touch math and
                        // the release reset use them.
                        final SVGImageView svgImageView = (SVGImageView) componentImageView;
                        final TriggerButton tempUBTrigger = (TriggerButton) componentsById.get(svgImageView.getId());

                        if (motionEvent.getRawY() < 0) {
                            svgImageView.setY(0);
                        } else {
                            svgImageView.setY(motionEvent.getRawY() > rootLayout.getHeight() ?
                                    rootLayout.getHeight() :
                                    (motionEvent.getRawY() - (svgImageView.getLayoutParams().height / 2) - cutoutShiftY));
                        }

                        if (motionEvent.getRawX() < 0) {
                            svgImageView.setX(0);
                        } else if (motionEvent.getRawX() > rootLayout.getWidth()){
                            svgImageView.setX(rootLayout.getWidth());
                        } else {
                            svgImageView.setX(motionEvent.getRawX() - (svgImageView.getLayoutParams().width / 2) - (cutoutShiftX));
                        }
                        viewXPositions.put(componentImageView.getId(), svgImageView.getX());
                        viewYPositions.put(componentImageView.getId(), svgImageView.getY());

                        final SVGImageView edsvgImageView2 = mainImageViews.get(svgImageView.getId() + componentCount);
                        if (edsvgImageView2 != null) {
                            if (tempUBTrigger != null) {
                                edsvgImageView2.setX(svgImageView.getX() + tempUBTrigger.layout2.x);
                                edsvgImageView2.setY(svgImageView.getY() + tempUBTrigger.layout2.y);
                            }
                            viewXPositions.put(edsvgImageView2.getId(), edsvgImageView2.getX());
                            viewYPositions.put(edsvgImageView2.getId(), edsvgImageView2.getY());
                        }
                        showSubIcons(componentImageView);
                    }
                }
                return true;
            }


            if (!touchEnabled) {
                return false;
            }

            // The stick view is used without a null check from here on, so every trigger needs its
            // second view in mainImageViews outside edit mode.
            final SVGImageView svgImageView = (SVGImageView) componentImageView;
            final SVGImageView edsvgImageView2 = mainImageViews.get(svgImageView.getId() + componentCount); // focus svg
            final TriggerButton tempUBTrigger = (TriggerButton) componentsById.get(svgImageView.getId());

            if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                    motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                // Release restores both alphas, puts the normal stick drawable back and returns
                // the stick to its stored rest position.
                svgImageView.setAlpha(componentAlpha);
                edsvgImageView2.setAlpha(componentAlpha);
                edsvgImageView2.setImageDrawable(((TriggerButton) componentsById.get(edsvgImageView2.getId())).stickImage);

                edsvgImageView2.setX(viewXPositions.get(edsvgImageView2.getId()));
                edsvgImageView2.setY(viewYPositions.get(edsvgImageView2.getId()));

                // A state above 1 means an analog pull was reported last; it eases out in two
                // steps before the final report with third argument 0. Example: state 383 gives
                // 128, then reports of 84 and 42, then 0.
                if (componentsById.get(svgImageView.getId()).state > 1) {
                    final int state = componentsById.get(svgImageView.getId()).state - MAX_COLOR_VALUE;
                    callback.addItem(4,
                            currentLayout.properties.get(componentsById.get(svgImageView.getId()).name),
                            3,
                            0, 0, (int) (state * .66), null);
                    callback.addItem(4,
                            currentLayout.properties.get(componentsById.get(svgImageView.getId()).name),
                            3,
                            0, 0, (int) (state * .33), null);
                    callback.addItem(4,
                            currentLayout.properties.get(componentsById.get(svgImageView.getId()).name),
                            0,
                            0, 0, 0, null);
                } else {
                    callback.addItem(4,
                            currentLayout.properties.get(componentsById.get(svgImageView.getId()).name),
                            0,
                            0, 0, 0, null);
                }
                // Back to idle, so the next ACTION_DOWN starts a fresh press.
                componentsById.get(svgImageView.getId()).state = 0;

            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN ||
                    motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

                final int maxValue = 255;
                int value;

                svgImageView.setAlpha(MAX_ALPHA);
                edsvgImageView2.setAlpha(MAX_ALPHA);
                edsvgImageView2.setImageDrawable(((TriggerButton) componentsById.get(edsvgImageView2.getId())).stickPressedImage);

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (touchFeedbackEnabled) {
                        componentImageView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    }
                }

                // For each direction, mostLastPosition is the stick's rest line (main position
                // plus layout2 plus scaledY), distance is the line scaledWidth further along the
                // direction, and travel is how far the finger is past the rest line. The stick
                // centre is clamped between the two lines; value is 255 at rest and 0 at full
                // travel, so maxValue - value grows with the pull.
                float mostLastPosition = 0.0f;
                float currentPosition = 0.0f;
                float distance = 0.0f;
                // How far the finger moved from the rest position along the trigger direction
                double travel = 0.0;

                // Up example: main y 500, layout2.y 100 and scaledY 20 give a rest line at 620;
                // scaledWidth 200 puts the far line at 420. A touch at getY 20 lies at 520 with
                // travel 100, the stick centre moves to 520 and value = (520 - 420) * 255 / 200 =
                // 127, so a pull of 128 is reported.
                if (tempUBTrigger.direction.equalsIgnoreCase("up")) {
                    currentPosition = viewYPositions.get(svgImageView.getId()) + motionEvent.getY();
                    mostLastPosition = viewYPositions.get(svgImageView.getId()) + tempUBTrigger.layout2.y + tempUBTrigger.scaledY;
                    distance = mostLastPosition - tempUBTrigger.scaledWidth;
                    travel = mostLastPosition - currentPosition;

                    if(mostLastPosition - currentPosition < 0){
                        edsvgImageView2.setY(mostLastPosition - (edsvgImageView2.getLayoutParams().height / 2));
                    }else if(mostLastPosition - currentPosition > tempUBTrigger.scaledWidth){
                        edsvgImageView2.setY(distance - (edsvgImageView2.getLayoutParams().height / 2));
                    }else{
                        edsvgImageView2.setY(currentPosition  - (edsvgImageView2.getLayoutParams().height / 2));
                    }
                    value = (int) ((edsvgImageView2.getY() + (edsvgImageView2.getLayoutParams().height/2) - distance) * maxValue / (mostLastPosition - distance));
                } else if (tempUBTrigger.direction.equalsIgnoreCase("down")) {
                    currentPosition = viewYPositions.get(svgImageView.getId()) + motionEvent.getY();
                    mostLastPosition = viewYPositions.get(svgImageView.getId()) + tempUBTrigger.layout2.y + tempUBTrigger.scaledY;
                    distance = mostLastPosition + tempUBTrigger.scaledWidth;
                    travel = currentPosition - mostLastPosition;

                    if(currentPosition - mostLastPosition < 0){
                        edsvgImageView2.setY(mostLastPosition - (edsvgImageView2.getLayoutParams().height / 2));
                    }else if(currentPosition -  mostLastPosition > tempUBTrigger.scaledWidth){
                        edsvgImageView2.setY(distance - (edsvgImageView2.getLayoutParams().height / 2));
                    }else{
                        edsvgImageView2.setY(currentPosition  - (edsvgImageView2.getLayoutParams().height / 2));
                    }

                    value = (int) ((distance - edsvgImageView2.getY() - (edsvgImageView2.getLayoutParams().height/2)) * maxValue / (distance - mostLastPosition));
                } else if (tempUBTrigger.direction.equalsIgnoreCase("right")) {
                    currentPosition = viewXPositions.get(svgImageView.getId()) + motionEvent.getX();
                    mostLastPosition = viewXPositions.get(svgImageView.getId()) + tempUBTrigger.layout2.x + tempUBTrigger.scaledX;
                    distance = mostLastPosition + tempUBTrigger.scaledWidth;
                    travel = currentPosition - mostLastPosition;

                    if(currentPosition - mostLastPosition < 0){
                        edsvgImageView2.setX(mostLastPosition - (edsvgImageView2.getLayoutParams().width / 2));
                    }else if(currentPosition - mostLastPosition > tempUBTrigger.scaledWidth){
                        edsvgImageView2.setX(distance - (edsvgImageView2.getLayoutParams().width / 2));
                    }else{
                        edsvgImageView2.setX(currentPosition  - (edsvgImageView2.getLayoutParams().width / 2));
                    }

                    value = (int) ((distance - edsvgImageView2.getX() - (edsvgImageView2.getLayoutParams().width / 2)) * maxValue / (distance - mostLastPosition));
                } else if (tempUBTrigger.direction.equalsIgnoreCase("left")) {
                    currentPosition = viewXPositions.get(svgImageView.getId()) + motionEvent.getX();
                    mostLastPosition = viewXPositions.get(svgImageView.getId()) + tempUBTrigger.layout2.x + tempUBTrigger.scaledX;
                    distance = mostLastPosition - tempUBTrigger.scaledWidth;
                    travel = mostLastPosition - currentPosition;

                    if(mostLastPosition - currentPosition < 0){
                        edsvgImageView2.setX(mostLastPosition - (edsvgImageView2.getLayoutParams().width / 2));
                    }else if(mostLastPosition - currentPosition > tempUBTrigger.scaledWidth){
                        edsvgImageView2.setX(distance - (edsvgImageView2.getLayoutParams().width / 2));
                    }else{
                        edsvgImageView2.setX(currentPosition  - (edsvgImageView2.getLayoutParams().width / 2));
                    }
                    value = (int) ((edsvgImageView2.getX() + (edsvgImageView2.getLayoutParams().width / 2) - distance) * maxValue / (mostLastPosition - distance));
                } else {
                    LogForwarder.debugTagged(logTag, "Error type of trigger.");
                    return false;
                }

                edsvgImageView2.setImageDrawable(((TriggerButton) componentsById.get(edsvgImageView2.getId())).stickPressedImage);
                edsvgImageView2.setVisibility(View.VISIBLE);

                // From idle, a touch within the dead zone (travel up to scaledHeight) reports with
                // third argument 1 and sets state 1; beyond it, the pull is reported with argument
                // 1 and stored plus 255. From state 1 the dead zone reports argument 4 and leaving
                // it reports argument 3 with the pull; after any analog report every event sends
                // argument 3.
                if (componentsById.get(svgImageView.getId()).state == 0) {
                    if (travel <= tempUBTrigger.scaledHeight) {
                        callback.addItem(4,
                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                1,
                                0, 0, 0, null);
                        componentsById.get(svgImageView.getId()).state = 1;
                    } else {
                        callback.addItem(4,
                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                1,
                                0, 0, maxValue - value, null);
                        componentsById.get(svgImageView.getId()).state = (maxValue - value) + maxValue;
                    }
                } else if (componentsById.get(svgImageView.getId()).state == 1) {
                    if (travel <= tempUBTrigger.scaledHeight) {
                        callback.addItem(4,
                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                4,
                                0, 0, 0, null);
                        componentsById.get(svgImageView.getId()).state = 1;
                    } else {
                        callback.addItem(4,
                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                3,
                                0, 0, maxValue - value, null);
                        componentsById.get(svgImageView.getId()).state = (maxValue - value) + maxValue;
                    }
                } else {
                    callback.addItem(4,
                            currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                            3,
                            0, 0, maxValue - value, null);
                    componentsById.get(svgImageView.getId()).state = (maxValue - value) + maxValue;
                }
            }

            return true;
        }
    };
    /**
     * Handles an analog joystick: a main view plus a stick view at the main id plus
     * componentCount. The stick follows the finger inside a circle of radius scaledWidth around
     * the joystick centre and both axes are reported scaled to the main view's width; the X
     * reading is stored in the main component's state and the Y reading in the stick component's
     * state, each plus MAX_COLOR_VALUE.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener joystickTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View componentImageView, MotionEvent motionEvent) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                LogForwarder.debugTagged(sdkLogTag, "Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB");
                return false;
            }

            if (editMode) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showSubIcons(componentImageView);
                    setLastEditView(componentImageView);
                } else {
                    if (lastEditViewId == componentImageView.getId()) {
                        editedThisTime = true;
                        final SVGImageView svgImageView = (SVGImageView) componentImageView;
                        final JoystickControl tempUBJoystick = (JoystickControl) componentsById.get(svgImageView.getId());

                        if (motionEvent.getRawY() < 0) {
                            svgImageView.setY(0);
                        } else {
                            svgImageView.setY(motionEvent.getRawY() > rootLayout.getHeight() ?
                                    rootLayout.getHeight() :
                                    (motionEvent.getRawY() - (svgImageView.getLayoutParams().height / 2) - cutoutShiftY));
                        }

                        if (motionEvent.getRawX() < 0) {
                            svgImageView.setX(0);
                        } else if (motionEvent.getRawX() > rootLayout.getWidth() ){
                            svgImageView.setX(rootLayout.getWidth());
                        } else {
                            svgImageView.setX(motionEvent.getRawX() - (svgImageView.getLayoutParams().width / 2) - cutoutShiftX);
                        }
                        viewXPositions.put(componentImageView.getId(), svgImageView.getX());
                        viewYPositions.put(componentImageView.getId(), svgImageView.getY());
                        final SVGImageView edsvgImageView2 = mainImageViews.get(svgImageView.getId() + componentCount);
                        if (edsvgImageView2 != null) {
                            // While dragging, the stick follows the main view at its position plus
                            // location, and both positions are stored for the touch math.
                            edsvgImageView2.setX(svgImageView.getX() + tempUBJoystick.location.x);
                            edsvgImageView2.setY(svgImageView.getY() + tempUBJoystick.location.y);
                            viewXPositions.put(edsvgImageView2.getId(), edsvgImageView2.getX());
                            viewYPositions.put(edsvgImageView2.getId(), edsvgImageView2.getY());
                        }
                        showSubIcons(componentImageView);
                    }
                }
                return true;
            }


            if (!touchEnabled) {
                return false;
            }


            final SVGImageView svgImageView = (SVGImageView) componentImageView;
            final SVGImageView edsvgImageView2 = mainImageViews.get(svgImageView.getId() + componentCount);
            final JoystickControl tempUBJoystick = (JoystickControl) componentsById.get(svgImageView.getId());

            if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                    motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                svgImageView.setAlpha(componentAlpha);
                svgImageView.setImageDrawable(((JoystickControl) componentsById.get(edsvgImageView2.getId())).baseDrawable);
                edsvgImageView2.setAlpha(componentAlpha);
                edsvgImageView2.setImageDrawable(((JoystickControl) componentsById.get(edsvgImageView2.getId())).stickDrawable);

                edsvgImageView2.setX(viewXPositions.get(edsvgImageView2.getId()));
                edsvgImageView2.setY(viewYPositions.get(edsvgImageView2.getId()));

                // Stored readings ease back toward MID_COLOR_VALUE in two steps before a final
                // centred report. Example: x = 27 gives 27 + 100 * 0.33 = 60, then 27 + 100 * 0.66
                // = 93; x = 227 gives 227 - 33 = 194, then 227 - 66 = 161; after that 127, 127 is
                // sent.
                if (componentsById.get(svgImageView.getId()).state > 1) {
                    final int x = componentsById.get(svgImageView.getId()).state - MAX_COLOR_VALUE;
                    final int y = componentsById.get(edsvgImageView2.getId()).state - MAX_COLOR_VALUE;

                    final int firstx, secondx;
                    final int firsty, secondy;
                    if(x < MID_COLOR_VALUE){
                        firstx = (int) (x + (MID_COLOR_VALUE - x) * .33);
                        secondx = (int) (x + (MID_COLOR_VALUE - x) * .66);
                    }else {
                        firstx = (int) (x - (x - MID_COLOR_VALUE) * .33);
                        secondx = (int) (x - (x - MID_COLOR_VALUE) * .66);
                    }
                    if(y < MID_COLOR_VALUE){
                        firsty = (int) (y + (MID_COLOR_VALUE - y) * .33);
                        secondy = (int) (y + (MID_COLOR_VALUE - y) * .66);
                    }else {
                        firsty = (int) (y - (y - MID_COLOR_VALUE) * .33);
                        secondy = (int) (y - (y - MID_COLOR_VALUE) * .66);
                    }

                    callback.addItem(2,
                            currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                            3,
                            firstx,
                            firsty,
                            0, null);
                    callback.addItem(2,
                            currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                            3,
                            secondx,
                            secondy,
                            0, null);
                    callback.addItem(2,
                            currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                            0,
                            127, 127, 0, null);
                } else {
                    callback.addItem(2,
                            currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                            0,
                            127, 127, 0, null
                    );
                }

                componentsById.get(svgImageView.getId()).state = 0;
            } else if(motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE){
                svgImageView.setAlpha(MAX_ALPHA);
                svgImageView.setImageDrawable(((JoystickControl) componentsById.get(edsvgImageView2.getId())).pressedDrawable);
                edsvgImageView2.setAlpha(MAX_ALPHA);
                edsvgImageView2.setImageDrawable(((JoystickControl) componentsById.get(edsvgImageView2.getId())).stickPressedDrawable);

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (touchFeedbackEnabled) {
                        componentImageView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    }
                }

                // The finger is the main view's stored position plus the event's view-relative
                // coordinates; the joystick centre adds location and scaledX or scaledY. The local
                // named angle is the finger's distance from that centre, not an angle.
                float fingerPositionX = viewXPositions.get(svgImageView.getId()) + motionEvent.getX(); // x of finger
                float fingerPositionY = viewYPositions.get(svgImageView.getId()) + motionEvent.getY(); // y of finger
                float joysticPositionX = viewXPositions.get(svgImageView.getId())+ tempUBJoystick.location.x + tempUBJoystick.scaledX; // x of joystick
                float joysticPositionY = viewYPositions.get(svgImageView.getId()) + tempUBJoystick.location.y + tempUBJoystick.scaledY; // y of joystick

                float deltaX = fingerPositionX - joysticPositionX;
                float deltaY = fingerPositionY - joysticPositionY;
                double angle = Math.sqrt(deltaX * deltaX + deltaY * deltaY); // Magnitude of finger

                // Inside the circle the stick centre sits under the finger; outside it the offset
                // is scaled back onto the circle. Example: an offset of (300, 400) has length 500,
                // and with scaledWidth 100 the stick centre goes to (60, 80) from the joystick
                // centre.
                if(angle <= tempUBJoystick.scaledWidth){
                    //SVG Joystic
                    edsvgImageView2.setX(fingerPositionX - edsvgImageView2.getLayoutParams().width / 2);
                    edsvgImageView2.setY(fingerPositionY - edsvgImageView2.getLayoutParams().height / 2);
                }else{
                    //SVG Joystic
                    edsvgImageView2.setX((float) (deltaX * tempUBJoystick.scaledWidth / angle) + joysticPositionX - edsvgImageView2.getLayoutParams().width / 2);
                    edsvgImageView2.setY((float) (deltaY * tempUBJoystick.scaledWidth / angle) + joysticPositionY - edsvgImageView2.getLayoutParams().height / 2);
                }

                // Readings are the stick's offset from its stored position plus its own width,
                // scaled by 256 over the main view's width. Example: main width 256 and stick
                // width 128 give m = 1, so a stick at rest reads 128 and one moved 60 pixels right
                // reads 188.
                float m = 256.0f / svgImageView.getLayoutParams().width;
                int relativePositionX = (int) ((edsvgImageView2.getX() - (viewXPositions.get(edsvgImageView2.getId()) - edsvgImageView2.getLayoutParams().width)) * m);
                int relativePositionY = (int) ((edsvgImageView2.getY() - (viewYPositions.get(edsvgImageView2.getId()) - edsvgImageView2.getLayoutParams().height)) * m);

                // Same scheme as the trigger: from idle, within the dead zone radius scaledHeight
                // both axes report MID_COLOR_VALUE with argument 1 and state becomes 1; beyond it
                // the readings are sent and stored. From state 1 the dead zone reports argument 4;
                // otherwise readings go out with argument 3.
                if (componentsById.get(svgImageView.getId()).state == 0) {
                    if (angle <= tempUBJoystick.scaledHeight) {
                        callback.addItem(2,
                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                1,
                                MID_COLOR_VALUE,
                                MID_COLOR_VALUE,
                                0, null);
                        componentsById.get(svgImageView.getId()).state = 1;
                    } else {
                        callback.addItem(2,
                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                1,
                                relativePositionX,
                                relativePositionY,
                                0, null);
                        componentsById.get(svgImageView.getId()).state = relativePositionX+ MAX_COLOR_VALUE;
                        componentsById.get(edsvgImageView2.getId()).state = relativePositionY+ MAX_COLOR_VALUE;

                    }
                } else if (componentsById.get(svgImageView.getId()).state == 1) {
                    if (angle <= tempUBJoystick.scaledHeight) {
                        callback.addItem(2,
                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                4,
                                MID_COLOR_VALUE,
                                MID_COLOR_VALUE,
                                0, null);
                        componentsById.get(svgImageView.getId()).state = 1;
                    } else {
                        callback.addItem(2,
                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                3,
                                relativePositionX,
                                relativePositionY,
                                0, null);
                        componentsById.get(svgImageView.getId()).state = relativePositionX + MAX_COLOR_VALUE;
                        componentsById.get(edsvgImageView2.getId()).state = relativePositionY + MAX_COLOR_VALUE;
                    }
                } else {
                    callback.addItem(2,
                            currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                            3,
                            relativePositionX,
                            relativePositionY,
                            0, null);
                    componentsById.get(svgImageView.getId()).state = relativePositionX + MAX_COLOR_VALUE;
                    componentsById.get(edsvgImageView2.getId()).state = relativePositionY + MAX_COLOR_VALUE;
                }
            }
            return true;
        }
    };
    /**
     * Handles a navigator of type stick or dpad. The finger's angle around the centre picks one of
     * 4 or 8 directions, and only changes in the set of pressed direction strings are reported.
     * state encodes the last reported direction: 0 none, 10 up, 11 right, 12 down, 13 left, 14
     * up-right, 15 right-down, 16 down-left, 17 left-up.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener navigatorTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View componentImageView, MotionEvent motionEvent) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                LogForwarder.debugTagged(sdkLogTag, "Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB");
                return false;
            }


            if (editMode) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showSubIcons(componentImageView);
                    setLastEditView(componentImageView);
                } else {
                    if (lastEditViewId == componentImageView.getId()) {
                        editedThisTime = true;
                        final SVGImageView svgImageView = (SVGImageView) componentImageView;
                        final JoystickNavigator tempUBNavigator = (JoystickNavigator) componentsById.get(svgImageView.getId());

                        if (motionEvent.getRawY() < 0) {
                            svgImageView.setY(0);
                        } else {
                            svgImageView.setY(motionEvent.getRawY() > rootLayout.getHeight() ?
                                    rootLayout.getHeight() :
                                    (motionEvent.getRawY() - (svgImageView.getLayoutParams().height / 2) - cutoutShiftY));
                        }

                        if (motionEvent.getRawX() < 0) {
                            svgImageView.setX(0);
                        } else {
                            svgImageView.setX(motionEvent.getRawX() > rootLayout.getWidth() ?
                                    rootLayout.getWidth() :
                                    (motionEvent.getRawX() - (svgImageView.getLayoutParams().width / 2) - cutoutShiftX));
                        }

                        viewXPositions.put(componentImageView.getId(), svgImageView.getX());
                        viewYPositions.put(componentImageView.getId(), svgImageView.getY());

                        final SVGImageView edsvgImageView2 = mainImageViews.get(svgImageView.getId() + componentCount);
                        if (edsvgImageView2 != null) {
                            // A stick type's second view follows the main view at the stickLayout
                            // offset; a dpad's second view sits exactly on the main view.
                            if (tempUBNavigator.navigatorType.equalsIgnoreCase("stick")) {
                                edsvgImageView2.setX(svgImageView.getX() + tempUBNavigator.stickLayout.x);
                                edsvgImageView2.setY(svgImageView.getY() + tempUBNavigator.stickLayout.y);
                            } else if (tempUBNavigator.navigatorType.equalsIgnoreCase("dpad")) {
                                edsvgImageView2.setX(svgImageView.getX());
                                edsvgImageView2.setY(svgImageView.getY());
                            }
                            viewXPositions.put(edsvgImageView2.getId(), edsvgImageView2.getX());
                            viewYPositions.put(edsvgImageView2.getId(), edsvgImageView2.getY());
                        }
                        showSubIcons(componentImageView);
                    }
                }
                return true;
            }

            if (!touchEnabled) {
                return false;
            }

            final SVGImageView svgImageView = (SVGImageView) componentImageView;
            final SVGImageView edsvgImageView2 = mainImageViews.get(svgImageView.getId() + componentCount);
            final JoystickNavigator tempUBNavigator = (JoystickNavigator) componentsById.get(svgImageView.getId());

            // Decodes the stored state back into the one or two direction strings last pressed; an
            // unexpected state yields ERROR strings.
            String[] pastDirection = new String[2];
            switch (componentsById.get(svgImageView.getId()).state) {
                case 10:
                    pastDirection[0] = "up";
                    pastDirection[1] = null;
                    break;
                case 14:
                    pastDirection[0] = "up";
                    pastDirection[1] = "right";
                    break;
                case 11:
                    pastDirection[0] = "right";
                    pastDirection[1] = null;
                    break;
                case 15:
                    pastDirection[0] = "right";
                    pastDirection[1] = "down";
                    break;
                case 12:
                    pastDirection[0] = "down";
                    pastDirection[1] = null;
                    break;
                case 16:
                    pastDirection[0] = "down";
                    pastDirection[1] = "left";
                    break;
                case 13:
                    pastDirection[0] = "left";
                    pastDirection[1] = null;
                    break;
                case 17:
                    pastDirection[0] = "left";
                    pastDirection[1] = "up";
                    break;
                case 0:
                    pastDirection[0] = "normal";
                    pastDirection[1] = null;
                    break;
                default:
                    pastDirection[0] = "ERROR";
                    pastDirection[1] = "ERROR";
                    break;
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                    motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                svgImageView.setAlpha(componentAlpha);
                edsvgImageView2.setAlpha(componentAlpha);
                svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).navigatorNormalImage);
                if (tempUBNavigator.navigatorType.equalsIgnoreCase("stick")) {
                    edsvgImageView2.setImageDrawable(((JoystickNavigator) componentsById.get(edsvgImageView2.getId())).stickNormalImage);
                }
                edsvgImageView2.setX(viewXPositions.get(edsvgImageView2.getId()));
                edsvgImageView2.setY(viewYPositions.get(edsvgImageView2.getId()));

                // Release sends a 0 report for each pressed direction string; nothing is sent when
                // the state was already 0.
                if (!pastDirection[0].equalsIgnoreCase("normal")) {
                    callback.addItem(3,
                            currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                            0,
                            0, 0, 0, pastDirection[0]);
                    if (pastDirection[1] != null) {
                        callback.addItem(3,
                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                0,
                                0, 0, 0, pastDirection[1]);

                    }
                }
                componentsById.get(svgImageView.getId()).state = 0;

            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN ||
                    motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

                String[] currentDirection = new String[2];
                int currentState;

                svgImageView.setAlpha(MAX_ALPHA);
                edsvgImageView2.setAlpha(MAX_ALPHA);

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (touchFeedbackEnabled) {
                        componentImageView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    }
                }

                // Unlike the trigger and joystick, the finger position here uses the view's live
                // getX and getY instead of the stored positions.
                float fingerPositionX = svgImageView.getX() + motionEvent.getX();
                float fingerPositionY = svgImageView.getY() + motionEvent.getY();
                float joysticPositionX = 0, joysticPositionY = 0;

                // A dpad's centre is the middle of its view; a stick's centre is the stickLayout
                // offset plus marginLeft and marginTop.
                if (tempUBNavigator.navigatorType.equalsIgnoreCase("dpad")) {
                    joysticPositionX = svgImageView.getX() + (svgImageView.getLayoutParams().width / 2);
                    joysticPositionY = svgImageView.getY() + (svgImageView.getLayoutParams().height / 2);
                    // For a dpad, the dead-zone radius is recomputed on every down or move as 15%
                    // of the view width (half the width times 0.3). This replaces any value given
                    // through setDeadzone. Example: a width of 200 gives 30.
                    tempUBNavigator.marginBottom = (int) (svgImageView.getLayoutParams().width * .5 * .3);
                } else if (tempUBNavigator.navigatorType.equalsIgnoreCase("stick")) {
                    joysticPositionX = svgImageView.getX() + tempUBNavigator.stickLayout.x + tempUBNavigator.marginLeft;
                    joysticPositionY = svgImageView.getY() + tempUBNavigator.stickLayout.y + tempUBNavigator.marginTop;
                } else {
                    LogForwarder.debugTagged(logTag, "Error type of navigator.");
                    return false;
                }

                float deltaX = fingerPositionX - joysticPositionX;
                float deltaY = fingerPositionY - joysticPositionY;
                double angle = Math.sqrt(deltaX * deltaX + deltaY * deltaY);

                // atan2 works in screen coordinates where y grows downward, so 90 degrees points
                // down. Example: deltaX -30 and deltaY -30 give -135, shifted to 225: left in
                // 4-way mode, where the bound is inclusive, and left-up (17) in 8-way mode.
                float theta = (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
                if (theta < 0) {
                    theta += 360;
                }
                // Map the angle to a 4-way or 8-way direction
                if (tempUBNavigator.directionCount == 4) {
                    // Each sector is centred on its direction, 90 degrees wide in 4-way mode and
                    // 45 in 8-way; angles past the last bound wrap back to right. Any other
                    // directionCount reports nothing and returns false.
                    if (theta <= 45) {
                        currentDirection[0] = "right";
                        currentDirection[1] = null;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).rightImage);
                        currentState = 11;
                    } else if (theta <= 135) {
                        currentDirection[0] = "down";
                        currentDirection[1] = null;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).downImage);
                        currentState = 12;
                    } else if (theta <= 225) {
                        currentDirection[0] = "left";
                        currentDirection[1] = null;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).leftImage);
                        currentState = 13;
                    } else if (theta <= 315) {
                        currentDirection[0] = "up";
                        currentDirection[1] = null;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).upImage);
                        currentState = 10;
                    } else {
                        currentDirection[0] = "right";
                        currentDirection[1] = null;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).rightImage);
                        currentState = 11;
                    }
                } else if (tempUBNavigator.directionCount == 8) {
                    if (theta <= 22.5) {
                        currentDirection[0] = "right";
                        currentDirection[1] = null;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).rightImage);
                        currentState = 11;
                    } else if (theta <= 67.5) {
                        currentDirection[0] = "right";
                        currentDirection[1] = "down";
                        currentState = 15;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).downRightImage);
                    } else if (theta <= 112.5) {
                        currentDirection[0] = "down";
                        currentDirection[1] = null;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).downImage);
                        currentState = 12;
                    } else if (theta <= 157.5) {
                        currentDirection[0] = "down";
                        currentDirection[1] = "left";
                        currentState = 16;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).downLeftImage);
                    } else if (theta <= 202.5) {
                        currentDirection[0] = "left";
                        currentDirection[1] = null;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).leftImage);
                        currentState = 13;
                    } else if (theta <= 247.5) {
                        currentDirection[0] = "left";
                        currentDirection[1] = "up";
                        currentState = 17;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).upLeftImage);
                    } else if (theta <= 292.5) {
                        currentDirection[0] = "up";
                        currentDirection[1] = null;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).upImage);
                        currentState = 10;
                    } else if (theta <= 337.5) {
                        currentDirection[0] = "up";
                        currentDirection[1] = "right";
                        currentState = 14;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).upRightImage);
                    } else {
                        currentDirection[0] = "right";
                        currentDirection[1] = null;
                        svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).rightImage);
                        currentState = 11;
                    }
                } else {
                    LogForwarder.debugTagged(logTag, "Error navigator direction!");
                    return false;
                }

                // Inside the dead zone radius marginBottom every pressed direction is released and
                // state returns to 0; the direction drawable chosen above is then replaced by the
                // normal one.
                if (angle <= tempUBNavigator.marginBottom) {
                    if (!pastDirection[0].equalsIgnoreCase("normal")) {
                        callback.addItem(3,
                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                0,
                                0, 0, 0, pastDirection[0]);
                        if (pastDirection[1] != null) {
                            callback.addItem(3,
                                    currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                    0,
                                    0, 0, 0, pastDirection[1]);

                        }
                    }

                    componentsById.get(svgImageView.getId()).state = 0;
                    svgImageView.setImageDrawable(((JoystickNavigator) componentsById.get(svgImageView.getId())).navigatorNormalImage);
                } else {
                    // From idle, both strings of the new direction are pressed and the new state
                    // stored.
                    if (componentsById.get(svgImageView.getId()).state == 0) {
                        callback.addItem(3,
                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                1,
                                0, 0, 0, currentDirection[0]);
                        if (currentDirection[1] != null) {
                            callback.addItem(3,
                                    currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                    1,
                                    0, 0, 0, currentDirection[1]);

                        }
                        componentsById.get(svgImageView.getId()).state = currentState;

                    } else {
                        // A change of sector sends only the difference. Example: right (11) to
                        // right-down (15) keeps right and presses down; up-right (14) to right
                        // (11) releases up and keeps right; right (11) to down (12) presses down
                        // and releases right; right-down (15) to down-left (16) releases right and
                        // presses left, keeping down.
                        if (componentsById.get(svgImageView.getId()).state != currentState) {
                            if (currentDirection[0].equals(pastDirection[0])) {
                                if (currentDirection[1] != null) {
                                    if (pastDirection[1] == null) {
                                        callback.addItem(3,
                                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                                1,
                                                0, 0, 0, currentDirection[1]);
                                    }
                                } else {
                                    if (pastDirection[1] != null) {
                                        callback.addItem(3,
                                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                                0,
                                                0, 0, 0, pastDirection[1]);
                                    }
                                }
                            } else {
                                if (currentDirection[1] != null) {
                                    if (pastDirection[1] == null) {
                                        callback.addItem(3,
                                                currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                                1,
                                                0, 0, 0, currentDirection[0]);
                                    } else {
                                        for (final String key : pastDirection) {
                                            if (!key.equals(currentDirection[0]) && !key.equals(currentDirection[1])) {
                                                callback.addItem(3,
                                                        currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                                        0,
                                                        0, 0, 0, key);
                                            }
                                        }
                                        for (final String key : currentDirection) {
                                            if (!key.equals(pastDirection[0]) && !key.equals(pastDirection[1])) {
                                                callback.addItem(3,
                                                        currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                                        1,
                                                        0, 0, 0, key);
                                            }
                                        }
                                    }
                                } else if (pastDirection[1] == null) {
                                    callback.addItem(3,
                                            currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                            1,
                                            0, 0, 0, currentDirection[0]);
                                    callback.addItem(3,
                                            currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                            0,
                                            0, 0, 0, pastDirection[0]);
                                } else {
                                    callback.addItem(3,
                                            currentLayout.properties.get (componentsById.get(svgImageView.getId()).name),
                                            0,
                                            0, 0, 0, pastDirection[0]);
                                }
                            }
                            componentsById.get(svgImageView.getId()).state = currentState;
                        }
                    }
                }
            }
            return true;
        }
    };
    /**
     * Forwards raw touches on a touch area to callback.addElement with the masked action, the
     * acting pointer's view-relative x and y, and its pointer id. In edit mode touches are
     * swallowed, so touch areas cannot be dragged.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchAreaTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View componentImageView, MotionEvent motionEvent) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                LogForwarder.debugTagged(sdkLogTag, "Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB");
                return false;
            }

            if (editMode) {
                return true;
            }


            if (!touchEnabled) {
                return false;
            }


            final SVGImageView buttonImageView = (SVGImageView) componentImageView;
            // getActionIndex names the pointer that went down or up; for ACTION_MOVE it is 0.
            final int selected_pointer_ID = motionEvent.getPointerId(motionEvent.getActionIndex());
            final int maskedAction = motionEvent.getActionMasked();
            final float selected_x = motionEvent.getX(motionEvent.getActionIndex());
            final float selected_y = motionEvent.getY(motionEvent.getActionIndex());

            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                if (touchReactImage != null) {
                    LogForwarder.debugTagged(logTag, "set touchReactImage visible");
                    touchReactImage.setVisibility(View.VISIBLE);
                }
            }

            callback.addElement(currentLayout.properties.get (componentsById.get(buttonImageView.getId()).name),
                    motionEvent.getActionMasked(),
                    (int) selected_x, (int) selected_y,
                    selected_pointer_ID);

            // Pointer 0 is never added, so only additional pointers receive the repeated move
            // reports below.
            if (selected_pointer_ID != 0) {
                if (maskedAction == MotionEvent.ACTION_POINTER_DOWN) {
                    activePointerIds.add(selected_pointer_ID);
                }
            }

            // A cancelled gesture forgets every tracked pointer.
            if (maskedAction == MotionEvent.ACTION_CANCEL) {
                activePointerIds.clear();
            }

            // The lifted pointer is removed before the loop below so it is not reported again as a
            // move; the highlight hides only when the primary pointer lifts with none left.
            if (maskedAction == MotionEvent.ACTION_POINTER_UP || maskedAction == MotionEvent.ACTION_UP) {
                activePointerIds.remove((Integer) selected_pointer_ID);

                // Changed to invisible when all pointer are up.
                if (activePointerIds.isEmpty() && maskedAction == MotionEvent.ACTION_UP) {
                    if (touchReactImage != null) {
                        LogForwarder.debugTagged(logTag, "set touchReactImage invisible");
                        touchReactImage.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Each event re-reports every tracked extra pointer as ACTION_MOVE at its current
            // position, because the report above covers only the acting pointer. findPointerIndex
            // maps each id to its index in this event.
            for (int i = 0; i < activePointerIds.size(); i++) {
                int pointerID = activePointerIds.get(i);
                int pointerIndex = motionEvent.findPointerIndex(pointerID);
                callback.addElement(currentLayout.properties.get (componentsById.get(buttonImageView.getId()).name),
                        MotionEvent.ACTION_MOVE,
                        (int) motionEvent.getX(pointerIndex),
                        (int) motionEvent.getY(pointerIndex),
                        pointerID);
            }
            return true;
        }
    };
    /**
     * Deletes a component when its cancel icon is touched. The icon's id is its main view id plus
     * twice componentCount, so subtracting componentCount reaches the second view and subtracting
     * twice reaches the main view; both leave the maps and rootLayout together with the zoom
     * icons, then the cancel icon removes itself. It acts on the first event it receives, whatever
     * the action.
     */
    private final View.OnTouchListener cancelTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View componentImageView, MotionEvent motionEvent) {

            editedThisTime = true;

            final SVGImageView svgImageView = (SVGImageView) componentImageView;

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (touchFeedbackEnabled) {
                    componentImageView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
            }

            final SVGImageView edsvgImageView2 = mainImageViews.get(svgImageView.getId() - componentCount);
            if (edsvgImageView2 != null) {
                mainImageViews.remove(edsvgImageView2.getId());
                componentsById.remove(edsvgImageView2.getId());
                rootLayout.removeView(edsvgImageView2);
            }

            final SVGImageView edsvgImageView3 = mainImageViews.get(svgImageView.getId() - componentCount * 2);
            if (edsvgImageView3 != null) {
                final UBComponent ubComponent = componentsById.get(edsvgImageView3.getId());
                componentIds.remove(ubComponent);
                componentsById.remove(edsvgImageView3.getId());
                mainImageViews.remove(edsvgImageView3.getId());
                rootLayout.removeView(edsvgImageView3);

                final SVGImageView imageView = increaseImageViews.get(edsvgImageView3.getId());
                final SVGImageView imageView2 = decreaseImageViews.get(edsvgImageView3.getId());

                if (imageView != null) {
                    rootLayout.removeView(imageView);
                }
                if (imageView2 != null) {
                    rootLayout.removeView(imageView2);
                }
                increaseImageViews.remove(edsvgImageView3.getId());
                decreaseImageViews.remove(edsvgImageView3.getId());
            }

            cancelImageViews.remove(svgImageView.getId());
            rootLayout.removeView(svgImageView);
            return true;
        }

    };
    /**
     * Holding the zoom in icon records SCALE_UP_FACTOR and the icon in scaleState so the scale
     * task grows the component each tick; ACTION_UP or ACTION_OUTSIDE clears the flag.
     */
    private final View.OnTouchListener zoomInTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View componentImageView, MotionEvent motionEvent) {

            editedThisTime = true;

            final SVGImageView svgImageView = (SVGImageView) componentImageView;

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (touchFeedbackEnabled) {
                    componentImageView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                startImageScale(SCALE_UP_FACTOR, svgImageView);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                       motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                stopImageScale();
            }
            return true;
        }
    };
    /**
     * Same as zoom in but with SCALE_DOWN_FACTOR, shrinking the component each tick while held.
     */
    private final View.OnTouchListener zoomOutTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View componentImageView, MotionEvent motionEvent) {

            editedThisTime = true;

            final SVGImageView svgImageView = (SVGImageView) componentImageView;

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (touchFeedbackEnabled) {
                    componentImageView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                startImageScale(SCALE_DOWN_FACTOR, svgImageView);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                       motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                stopImageScale();
            }
            return true;
        }
    };
    /**
     * Receives every input report, mode change and the layout state used for touch areas; the
     * constructors also hand it to LogForwarder.setListener.
     */
    private final DuiListener callback;
    /**
     * Parent of every view created here; removeAllViews on each rebuild clears it, so any other
     * child views it holds are removed too.
     */
    private final FrameLayout rootLayout;
    /**
     * Layout restored by resetToDefault and compared with the current one by showResetDialog.
     */
    private final ControlConfig defaultLayout;
    private ControlConfig currentLayout;
    /**
     * Supplies the Activity context, cast to Activity for runOnUiThread and dialogs, and the
     * application context for files and resources.
     */
    private final ContextHolder layoutHelper;
    /**
     * When false setComponentColor does nothing; only the four-argument constructor can set it
     * false.
     */
    private final boolean colorEnabled;
    /**
     * Shown while a touch area is held and hidden when its last pointer lifts; skipped when null.
     */
    private ImageView touchReactImage;
    /**
     * Runs the zoom task; assigned by startScaleService and set back to null by stopScaleService.
     */
    ScheduledExecutorService scaleExecutor;

    /**
     * Checks the arguments, throwing on any null, keeps the references and starts the first build,
     * with color tinting enabled.
     */
    public DuiLayout(DuiListener callback, FrameLayout rootLayout,
            ControlConfig defaultLayout) throws Exception {

        checkLayoutArgs(callback, rootLayout, defaultLayout);

        this.callback = callback;
        this.rootLayout = rootLayout;
        this.defaultLayout = defaultLayout;
        this.currentLayout = defaultLayout;
        this.layoutHelper = new ContextHolder(rootLayout);
        this.colorEnabled = true;
        LogForwarder.setListener(callback);
        LogForwarder.debugTagged(logTag, "dui library version name: 1.0, version code: 1");
        setupDuiLayer();
    }

    /**
     * Same as the three-argument constructor but lets the caller turn off setComponentColor.
     */
    public DuiLayout(DuiListener callback, FrameLayout rootLayout,
            ControlConfig defaultLayout, boolean isColorEnable) throws Exception {

        checkLayoutArgs(callback, rootLayout, defaultLayout);

        this.callback = callback;
        this.rootLayout = rootLayout;
        this.defaultLayout = defaultLayout;
        this.currentLayout = defaultLayout;
        this.layoutHelper = new ContextHolder(rootLayout);
        this.colorEnabled = isColorEnable;
        LogForwarder.setListener(callback);
        LogForwarder.debugTagged(logTag, "dui library version name: 1.0, version code: 1");
        setupDuiLayer();
    }



    /**
     * Sets up the DUI layer for the current layout once the root layout has a valid size.
     */
    private void setupDuiLayer() {

        // Called on construction and by setLayout, resetToDefault and resetLayoutParameter. Either
        // path runs resetComponentMaps, waitForComponentImages and initLayoutComponents in that
        // order, because the builders and listeners read the maps the first call recreates.
        if (rootLayout == null || currentLayout == null) {
            LogForwarder.error(logTag,  "setDUILayer() error, " +
                                        "mRootDUILayout: " + rootLayout + ", " +
                                        "mUBLayout: " + currentLayout);
            return;
        }

        final int layoutWidth = rootLayout.getWidth();
        final int layoutHeight = rootLayout.getHeight();
        LogForwarder.debugTagged(logTag, "setDUILayer() layoutWidth: " + layoutWidth + ", layoutHeight: " + layoutHeight);

        if (layoutWidth == 0 || layoutHeight == 0) {

            /*
             * The root layout has no size yet.
             * Register listener to wait until layout has valid size and then setup layer.
             */

            LogForwarder.debugTagged(logTag, "setDUILayer() try to get layout width and height when view ready");
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // Skip when the ViewTreeObserver is no longer alive

                    if (!rootLayout.getViewTreeObserver().isAlive()) {
                        return;
                    }

                    try {

                        final int layoutWidth = rootLayout.getWidth();
                        final int layoutHeight = rootLayout.getHeight();
                        LogForwarder.debugTagged(logTag, "setDUILayer() onGlobalLayout() layoutWidth: " + layoutWidth + ", layoutHeight: " + layoutHeight);
                        if (layoutWidth == 0 || layoutHeight == 0) {
                            // Currently cannot get size of layout, just wait for next onGlobalLayout() been called
                            LogForwarder.debug(logTag, "setDUILayer() currently cannot get size of layout, just wait for next onGlobalLayout() been called");
                            return;
                        }

                        // The layout has a valid size, so the listener is no longer needed
                        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        resetComponentMaps();
                        waitForComponentImages();
                        initLayoutComponents(layoutWidth, layoutHeight);

                    } catch (Exception e) {
                        // Failures after the listener has removed itself are only logged; no retry
                        // follows.
                        LogForwarder.debug(logTag, "setDUILayer() failed: " + e);
                    }
                }
            });
        } else {

            // Current layout size is valid, just use it directly

            resetComponentMaps();
            waitForComponentImages();
            initLayoutComponents(layoutWidth, layoutHeight);
        }
    }

    /**
     * Volatile fields because the UI thread writes them and the scale executor thread reads them.
     */
    static class ScaleTaskState {
        public volatile boolean active = false;
        public volatile float scale = DEFAULT_SCALE;
        public volatile SVGImageView imageView;
    }

    /**
     * Only records the request; the scale task does the work on its next tick, so nothing happens
     * unless startScaleService is running.
     */
    private void startImageScale(final float scale, final SVGImageView scaleImageView) {
        scaleState.active = true;
        scaleState.scale = scale;
        scaleState.imageView = scaleImageView;
    }

    /**
     * Clears the flag; the task keeps running and skips its ticks until the next start.
     */
    private void stopImageScale() {
        scaleState.active = false;
    }

    /**
     * Called periodically by the scale service while a zoom icon is held.
     * Scales the component that belongs to the zoom icon by the given factor,
     * as long as the new scale stays between MIN_SCALE and MAX_SCALE.
     */
    private boolean scaleComponentImage(float scale, SVGImageView imageView) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            LogForwarder.debug(logTag, "Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB");
            return false;
        }

        if (imageView == null) {
            LogForwarder.debug(logTag, "scaleComponentSvgImage svgImageView == null");
            return false;
        }

        // The zoom icon carries its main view id plus twice componentCount, so subtracting
        // componentCount gives the second view and subtracting twice gives the main view, named
        // backgroundImage here.
        final int unitImageViewId = imageView.getId() - componentCount;
        final int backgroundImageViewId = imageView.getId() - componentCount * 2;
        final SVGImageView unitImageView = mainImageViews.get(unitImageViewId);
        final SVGImageView backgroundImage = mainImageViews.get(backgroundImageViewId);

        if (backgroundImage != null) {
            // The factor multiplies the main view's current scaleX, so holding compounds: 20 ticks
            // at 1.01 from 1.0 reach about 1.22. Both views get the same absolute scale, and a
            // result on or beyond a bound is refused, leaving the scale unchanged.
            final float scale_new = backgroundImage.getScaleX() * scale;
            UBComponent ubComponent = componentsById.get(backgroundImageViewId);
            if (MIN_SCALE < scale_new && MAX_SCALE > scale_new) {
                scaleSvgImageView(scale_new, unitImageView);
                scaleSvgImageView(scale_new, backgroundImage);
                scaleComponent(scale_new, ubComponent, unitImageView, backgroundImage);
                return true;
            } else {
                return false;
            }
        } else {
            LogForwarder.debug(logTag, "backgroundImage is null");
            return false;
        }
    }

    /**
     * Keeps the touch geometry in step with the new visual size for joysticks and triggers; other
     * component types only change visually.
     */
    private void scaleComponent(float scale, UBComponent ubComponent, SVGImageView unitSvgImageView, SVGImageView backgroundImage){

        if (ubComponent == null) {
            LogForwarder.debug(logTag, "scaleComponent ubComponent is null");
            return;
        }

        if (unitSvgImageView == null) {
            LogForwarder.debug(logTag, "scaleComponent unitImageView is null");
            return;
        }

        if (ubComponent.transitionName.equals("joystick")) {
            scaleJoystick(scale,(JoystickControl) ubComponent, unitSvgImageView);
        } else if (ubComponent.transitionName.equals("trigger")) {
            scaleTrigger(scale, (TriggerButton) ubComponent, unitSvgImageView, backgroundImage);
        }

    }

    /**
     * setScaleX leaves layout params unchanged, so the stick's layout width times the absolute
     * scale gives the new clamp radius. Example: width 120 at scale 1.25 gives scaledWidth 150.
     */
    private void scaleJoystick(float scale, JoystickControl ubJoystick, SVGImageView unitSvgImageView){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            int scaledWidth = (int) (unitSvgImageView.getLayoutParams().width * scale) ;
            ubJoystick.scaledWidth = scaledWidth;
        }
    }

    /**
     * Recomputes the trigger's travel as the scaled difference between the main and stick heights
     * and moves the stick's offset so it stays at the rest line of the scaled view. Example: main
     * height 300, stick 100 and scale 1.2 give travel 360 - 120 = 240 and layout2.y = -30 + 10 +
     * 240 = 220.
     */
    private void scaleTrigger(float scale, TriggerButton ubTrigger, SVGImageView unitSvgImageView, SVGImageView backgroundImageView)
        {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            float originalTriggerHeight = unitSvgImageView.getLayoutParams().height;
            float originalLetterboxHeight = backgroundImageView.getLayoutParams().height;

            float scaledTriggerHeight = originalTriggerHeight * scale;
            float scaledLetterboxHeight = originalLetterboxHeight * scale;

            int scaledHeight = (int) (scaledLetterboxHeight - scaledTriggerHeight);
            ubTrigger.scaledWidth = scaledHeight;

            float offsetY = (originalLetterboxHeight - scaledLetterboxHeight) / 2;
            float letterboxOffsetY = (originalTriggerHeight - scaledTriggerHeight) / 2;
            ubTrigger.layout2.y = (int) (offsetY - letterboxOffsetY + scaledHeight);
            unitSvgImageView.setY(backgroundImageView.getY() + ubTrigger.layout2.y);
            viewYPositions.put(unitSvgImageView.getId(), unitSvgImageView.getY());
        }
    }

    /**
     * Scales about the view's pivot, which defaults to its centre, without changing its layout
     * params; the map is re-keyed with the same id and view.
     */
    private void scaleSvgImageView(float scale, SVGImageView svgImageView){
        if (svgImageView == null) {
            LogForwarder.debug(logTag, "scaleSVGImageView svgImageView is null");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            svgImageView.setScaleX(scale);
            svgImageView.setScaleY(scale);
            mainImageViews.remove(svgImageView.getId());
            mainImageViews.put(svgImageView.getId(), svgImageView);
        }
    }

    /**
     * Chooses the component selected when edit mode starts: the first non-touch main view (id
     * below componentCount) in HashMap iteration order, so the choice does not follow layout
     * order. Returns null when only touch areas exist; showSubIcons and setLastEditView then log
     * and return.
     */
    private SVGImageView findFirstValidView() {
        for (final SVGImageView duiComponentImageView : mainImageViews.values()) {

            if (duiComponentImageView == null) {
                continue;
            }

            final int imageId = duiComponentImageView.getId();
            final UBComponent ubComponent = componentsById.get(imageId);

            if (ubComponent == null) {
                String err = "getValidDuiCompoentView() ubComponent is null";
                LogForwarder.debugTagged(logTag, err);
                continue;
            }

            // Touch areas are skipped
            if (ubComponent.transitionName.equals("touch")) {
                String err = "getValidDuiCompoentView() ubComponent is touch, skip it and find next valid component";
                LogForwarder.debugTagged(logTag, err);
                continue;
            }

            if (imageId < componentCount) {
                return duiComponentImageView;
            }
        }

        return null;
    }

    /**
     * Hides the three icons of the selected component; does nothing when none is selected.
     */
    private void hideSubIcons() {
        if (lastEditViewId != unsetId) {
            final ImageView lastCancleImageView = cancelImageViews.get(lastEditViewId);
            final ImageView lastIncreaseImageView = increaseImageViews.get(lastEditViewId);
            final ImageView lastDecreaseImageView = decreaseImageViews.get(lastEditViewId);
            if (lastCancleImageView != null) {
                lastCancleImageView.setVisibility(View.GONE);
            }
            if (lastIncreaseImageView != null) {
                lastIncreaseImageView.setVisibility(View.GONE);
            }
            if (lastDecreaseImageView != null) {
                lastDecreaseImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Brings every component view whose tag is true to the front.
     */
    private void bringTaggedViewsToFront() {
        for (final SVGImageView svgImageView : mainImageViews.values()) {
            // Every view's tag must be a Boolean; any other tag, or none, fails the cast or the
            // unboxing.
            final boolean needToBringFront = (Boolean) svgImageView.getTag();
            if (needToBringFront) {
                svgImageView.bringToFront();
            }
        }
    }

    /**
     * Sends an ACTION_UP event to every component view so that no control stays pressed.
     */
    private synchronized void dispatchActionUpToAll() {
        if (mainImageViews == null || mainImageViews.isEmpty()) {
            return;
        }

        // One ACTION_UP at (0, 0) is sent to every view so each component listener runs its
        // release path and reports the release. A failure on one view is printed and the rest
        // still get the event; the event is recycled after all views have seen it.
        final long eventDownTime = SystemClock.uptimeMillis();
        final long eventTime = eventDownTime + 100;
        final MotionEvent ub_down = MotionEvent.obtain(
                eventDownTime,
                eventTime,
                MotionEvent.ACTION_UP, 0, 0, 0);
        for (final SVGImageView svgImageView : mainImageViews.values()) {
            try {
                LogForwarder.debugTagged(logTag, "initAllComponentsToActionUp() mapto: " + currentLayout.properties.get (componentsById.get(svgImageView.getId()).name));
                svgImageView.dispatchTouchEvent(ub_down);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ub_down.recycle();
    }

    /**
     * Example: layout1 becomes layout1.xml; callers place it in the app's files directory.
     */
    private String getXmlFileName(String name) {
        return name + ".xml";
    }

    /**
     * Hides the sub icons of the previously edited component and shows
     * the cancel and zoom icons (both in and out) around the given component:
     * 1) the cancel button is shown over the top right corner of the widget
     * 2) the zoom in is shown over the top left corner of the widget
     * 3) the zoom out is shown over the bottom left corner of the widget
     */
    private void showSubIcons(View componentImageView) {

        if (componentImageView == null) {
            LogForwarder.debugTagged(logTag, "setSubIconInEditorMode() componentImageView is null");
            return;
        }

        // A null view returns before this, so the previous icons then stay visible.
        hideSubIcons();

        final SVGImageView cancelImageView = cancelImageViews.get(componentImageView.getId());
        final SVGImageView increaseImageView = increaseImageViews.get(componentImageView.getId());
        final SVGImageView decreaseImageView = decreaseImageViews.get(componentImageView.getId());

        setSubIcon(cancelImageView, componentImageView, IconAnchor.RIGHT_UP);
        setSubIcon(increaseImageView, componentImageView, IconAnchor.LEFT_UP);
        setSubIcon(decreaseImageView, componentImageView, IconAnchor.LEFT_DOWN);
    }

    /**
     * Every offset uses CANCEL_ICON_SIZE / 2 = 35, for the 50-pixel zoom icons too. Example for a
     * view at (100, 200) sized 200 by 150: cancel at (265, 165), zoom in at (55, 155), zoom out at
     * (55, 325). Each icon is then shown and raised above the components.
     */
    private void setSubIcon(
            SVGImageView subIconImageView,
            View componentImageView,
            IconAnchor pos) {

        if (subIconImageView == null) {
            LogForwarder.debugTagged(logTag, "subIconImageView == null");
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            LogForwarder.debugTagged(sdkLogTag, "Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB");
            return;
        }

        float setx = 0;
        float sety = 0;

        switch (pos) {
            case RIGHT_UP:
                setx = componentImageView.getX() +
                        componentImageView.getLayoutParams().width -
                        (CANCEL_ICON_SIZE / 2);
                sety = componentImageView.getY() - (CANCEL_ICON_SIZE / 2);
                break;
            case LEFT_UP:
                setx = componentImageView.getX() - (CANCEL_ICON_SIZE / 2) - SUB_ICON_MARGIN;
                sety = componentImageView.getY() - (CANCEL_ICON_SIZE / 2) - SUB_ICON_MARGIN;
                break;
            case LEFT_DOWN:
                setx = componentImageView.getX() - (CANCEL_ICON_SIZE / 2) - SUB_ICON_MARGIN;
                sety = componentImageView.getY() + componentImageView.getLayoutParams().height - (CANCEL_ICON_SIZE / 2) + SUB_ICON_MARGIN;
                break;
            default:
                break;
        }

        subIconImageView.setX(setx);
        subIconImageView.setY(sety);
        subIconImageView.setVisibility(View.VISIBLE);
        subIconImageView.bringToFront();
    }

    private void setLastEditView(View componentImageView) {
        if (componentImageView == null) {
            LogForwarder.debugTagged(logTag, "setLastEditView() view is null");
            return;
        }
        // This id gates dragging in the component listeners and picks the icons hideSubIcons
        // hides.
        lastEditViewId = componentImageView.getId();
    }

    /**
     * Rotation 90 and 270 count as landscape, 0 and 180 as portrait; an unknown value counts as
     * landscape, and a missing context leaves rotation 0, so portrait. The context must be an
     * Activity for the cast.
     */
    private boolean isLandscape() {
        Context context = layoutHelper.getContext();
        int rotation = 0;
        if (context != null) {
            rotation = ((Activity)context).getWindowManager().getDefaultDisplay().getRotation();
        }
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                LogForwarder.debugTagged(logTag, "isLandscape() portrait");
                return false;
            case Surface.ROTATION_90:
                LogForwarder.debugTagged(logTag, "isLandscape() landscape");
                return true;
            case Surface.ROTATION_270:
                LogForwarder.debugTagged(logTag, "isLandscape() landscape");
                return true;
            default:
                LogForwarder.debugTagged(logTag, "isLandscape() unknown");
                return true;
        }
    }

    /**
     * Setup the cancel image views
     * onTouch of any widget, the cancel view shows up over the top right corner of the widget
     * When user clicks on the cancel, the widget will be removed
     */
    @SuppressLint("ClickableViewAccessibility")
    private void createCancelImageViews() {

        final Context context = layoutHelper.getContext();
        if (context == null) {
            LogForwarder.error(logTag, "setCancelImageView() error, cannot get valid context for image view");
            return;
        }

        // Only the map entries are dropped here; the old icon views were already removed by
        // removeAllViews in initLayoutComponents.
        cancelImageViews.clear();
        for (final SVGImageView svgImageView : mainImageViews.values()) {

            if (svgImageView == null) {
                continue;
            }

            // Second views, with ids at or above componentCount, get no icons.
            if (svgImageView.getId() >= componentCount) {
                continue;
            }

            final SVGImageView cancelImageView = new SVGImageView(context);
            final RelativeLayout.LayoutParams recutParams = new RelativeLayout.LayoutParams(CANCEL_ICON_SIZE, CANCEL_ICON_SIZE);
            // This id offset lets cancelTouchListener find the main and second views to delete
            // from the icon's own id.
            cancelImageView.setId(svgImageView.getId() + (componentCount * 2));
            cancelImageView.setLayoutParams(recutParams);
            cancelImageView.setX(svgImageView.getX() +
                                 svgImageView.getLayoutParams().width -
                                 (CANCEL_ICON_SIZE / 2));
            cancelImageView.setY(svgImageView.getY() - (CANCEL_ICON_SIZE / 2));

            final Resources resources = context.getResources();
            final String packageName = context.getPackageName();
            // The drawable is looked up by resource name in the app package; the icon starts
            // hidden until showSubIcons positions and shows it.
            final int identifier = resources.getIdentifier("ic_cancel", "drawable", packageName);
            cancelImageView.setBackgroundResource(identifier);
            cancelImageView.setVisibility(View.GONE);
            cancelImageView.bringToFront();
            cancelImageView.setOnTouchListener(cancelTouchListener);

            rootLayout.addView(cancelImageView);
            cancelImageViews.put(svgImageView.getId(), cancelImageView);
        }
    }

    /**
     * Setup the buttons for zoom in
     * onTouch of any widget, zoom in button shows up over the top left corner of the widget
     */
    @SuppressLint("ClickableViewAccessibility")
    private void createZoomInViews() {

        final Context context = layoutHelper.getContext();
        if (context == null) {
            LogForwarder.error(logTag, "setIncreaseImageView() error, cannot get valid context for image view");
            return;
        }

        increaseImageViews.clear();
        for (final SVGImageView svgImageView : mainImageViews.values()) {

            if (svgImageView == null) {
                continue;
            }

            if (svgImageView.getId() >= componentCount) {
                continue;
            }

            final SVGImageView increaseSvgImageView = new SVGImageView(context);
            RelativeLayout.LayoutParams recutParams = new RelativeLayout.LayoutParams(ZOOM_ICON_SIZE, ZOOM_ICON_SIZE);
            // Same id offset as the cancel icon, which lets scaleComponentImage recover both
            // component views from the icon id.
            increaseSvgImageView.setId(svgImageView.getId() + componentCount * 2);
            increaseSvgImageView.setLayoutParams(recutParams);
            // This start position uses ICON_SIZE_SMALL; showSubIcons moves the icon to its anchor
            // before it is ever shown.
            increaseSvgImageView.setX(svgImageView.getX() - (ICON_SIZE_SMALL / 2));
            increaseSvgImageView.setY(svgImageView.getY() - (ICON_SIZE_SMALL / 2));

            final Resources resources = context.getResources();
            final String packageName = context.getPackageName();
            final int identifier = resources.getIdentifier("ic_zoom_in", "drawable", packageName);
            increaseSvgImageView.setBackgroundResource(identifier);
            increaseSvgImageView.setVisibility(View.GONE);
            increaseSvgImageView.bringToFront();
            increaseSvgImageView.setOnTouchListener(zoomInTouchListener);

            rootLayout.addView(increaseSvgImageView);
            increaseImageViews.put(svgImageView.getId(), increaseSvgImageView);
        }
    }

    /**
     * Setup the buttons for zoom out
     * onTouch of any widget, zoom out button shows up over the bottom left corner of the widget
     */
    @SuppressLint("ClickableViewAccessibility")
    private void createZoomOutViews() {

        final Context context = layoutHelper.getContext();
        if (context == null) {
            LogForwarder.error(logTag, "setDecreaseImageView() error, cannot get valid context for image view");
            return;
        }

        decreaseImageViews.clear();
        for (final SVGImageView svgImageView : mainImageViews.values()) {

            if (svgImageView == null) {
                continue;
            }

            if (svgImageView.getId() >= componentCount) {
                continue;
            }

            final SVGImageView decreaseSvgImageView = new SVGImageView(context);
            final RelativeLayout.LayoutParams recutParams = new RelativeLayout.LayoutParams(ZOOM_ICON_SIZE, ZOOM_ICON_SIZE);
            // Same id offset as the other icons; scaleComponentImage and hideComponentViews depend
            // on it.
            decreaseSvgImageView.setId(svgImageView.getId() + componentCount * 2);
            decreaseSvgImageView.setLayoutParams(recutParams);
            decreaseSvgImageView.setX(svgImageView.getX() -
                                      (ICON_SIZE_SMALL / 2));
            decreaseSvgImageView.setY(svgImageView.getY() +
                                      svgImageView.getLayoutParams().height -
                                      (ICON_SIZE_SMALL / 2));

            final Resources resources = context.getResources();
            final String packageName = context.getPackageName();
            final int identifier = resources.getIdentifier("ic_zoom_out", "drawable", packageName);
            decreaseSvgImageView.setBackgroundResource(identifier);
            decreaseSvgImageView.setVisibility(View.GONE);
            decreaseSvgImageView.bringToFront();
            decreaseSvgImageView.setOnTouchListener(zoomOutTouchListener);

            rootLayout.addView(decreaseSvgImageView);
            decreaseImageViews.put(svgImageView.getId(), decreaseSvgImageView);
        }
    }

    /**
     * Recreates every id-keyed map for the current layout and sets componentCount from its
     * children. It must run before initLayoutComponents, whose builders and the later listeners
     * fill and read these maps. It also leaves edit mode and re-enables touch.
     */
    private void resetComponentMaps() {
        if (currentLayout == null) {
            LogForwarder.error(logTag, "setComponentParameters() error, mUBLayout: " + currentLayout);
            return;
        }

        componentCount = currentLayout.children.size();

        LogForwarder.debugTagged(logTag, "setComponentParameters() totalNumberOfComponents: " + componentCount);
        componentIndex = 0;

        componentsById = null;
        componentIds = null;
        mainImageViews = null;
        cancelImageViews = null;
        increaseImageViews = null;
        decreaseImageViews = null;
        savedXPositions = null;
        savedYPositions = null;
        viewXPositions = null;
        viewYPositions = null;

        componentsById = new HashMap<>();
        componentIds = new HashMap<>();
        mainImageViews = new HashMap<>();
        cancelImageViews = new HashMap<>();
        increaseImageViews = new HashMap<>();
        decreaseImageViews = new HashMap<>();
        savedXPositions = new HashMap<>();
        savedYPositions = new HashMap<>();
        viewXPositions = new HashMap<>();
        viewYPositions = new HashMap<>();

        editMode = false;
        touchEnabled = true;
    }

    /**
     * Load and setup the main components from the ubLayout on the UI thread:
     * get the scale, clear the root layout, set the widget components
     * and create their cancel and zoom icons.
     */
    private synchronized void initLayoutComponents(int layoutWidth, int layoutHeight) {

        final Activity activity = (Activity) layoutHelper.getContext();
        if (activity == null) {
            LogForwarder.error(logTag, "initLayoutComponents() error, invalid activity");
            return;
        }
        LogForwarder.debugTagged(logTag, "initLayoutComponents() layoutWidth: " + layoutWidth + ", layoutHeight: " + layoutHeight);

        // The build is posted to the UI thread, so this method returns before any view exists.
        activity.runOnUiThread(new Runnable() {

            public void run() {
                // Width becomes the longer side in landscape and the shorter in portrait, so the
                // height always follows the device orientation. The scale maps the layout's order
                // onto that height: a 1920 by 1080 landscape root with order 720 gives 1080 / 720
                // = 1.5; order 0 or below keeps 1.0.
                final int layoutWidth1 = isLandscape() ? Math.max(layoutWidth, layoutHeight) : Math.min(layoutWidth, layoutHeight);
                final int layoutHeight1 = isLandscape() ? Math.min(layoutWidth, layoutHeight) : Math.max(layoutWidth, layoutHeight);
                float scale = DEFAULT_SCALE;
                if (currentLayout.order > 0) {
                    scale = (float) layoutHeight1 / currentLayout.order;
                }

                // removeAllViews also drops the previous build's edit icons; they are recreated
                // after the component views, since the icon builders iterate mainImageViews.
                rootLayout.removeAllViews();
                mainImageViews.clear();
                componentIndex = 0;
                applyScaleToComponents(scale, layoutWidth1, layoutHeight1);
                createCancelImageViews();
                createZoomInViews();
                createZoomOutViews();
                // Saved visibility, color and alpha are applied to the new views.
                setLayoutVisible(layoutVisible);
                setComponentColor(componentColor);
                setComponentAlpha(componentAlpha);
            }
        });
    }

    private void waitForComponentImages() {

        if (currentLayout == null) {
            LogForwarder.error(logTag, "waitComponentImageReady() error, mUBLayout: " + currentLayout);
            return;
        }

        // Blocks the calling thread until each child's loadThread ends. A failed join is printed
        // and switches the listener to MODE_EDIT, and the loop goes on with the remaining
        // children.
        for (int i = 0; i < currentLayout.children.size(); i++) {
            try {
                currentLayout.children.get(i).loadThread.join();
            } catch (Exception e) {
                e.printStackTrace();
                callback.setMode(MODE_EDIT);
            }
        }
    }

    private void applyScaleToComponents(float scale, int width, int height) {

        // A non-positive scale or size, or a missing layout, leaves the stored size and scale
        // unchanged and builds nothing.
        if (    scale <= 0 ||
                width <= 0 ||
                height <= 0) {
            LogForwarder.error(logTag, "setComponents() error, " +
                    "scale: " + scale + ", " +
                    "deviceWidth: " + width + ", " +
                    "deviceHeight: " + height);
            return;
        }

        if (currentLayout == null) {
            LogForwarder.error(logTag, "setComponents() error, mUBLayout: " + currentLayout);
            return;
        }

        // These values are what getDeviceWidth, getDeviceHeight and resetLayoutParameter read
        // back.
        deviceWidth = width;
        deviceHeight = height;
        currentScale = scale;

        // Sorts the layout's own children list in place by zIndex, highest first, so components
        // are built and added to rootLayout in that order.
        Collections.sort(currentLayout.children, new Comparator<UBComponent>() {
            public int compare(UBComponent ubComponent1, UBComponent ubComponent2) {
                return ubComponent2.zIndex - ubComponent1.zIndex;
            }
        }/* To sort in descending order */);

        for (int i = 0; i < currentLayout.children.size(); i++) {
            UBComponent ubComponent = currentLayout.children.get(i);
            // The builder is chosen by transitionName; an unknown name adds nothing.
            switch (ubComponent.transitionName) {
                case "navigator":
                    setNavigatorImage((JoystickNavigator) ubComponent, scale, width, height);
                    break;
                case "button":
                    setButtonImage((UBButton) ubComponent, scale, width, height);
                    break;
                case "trigger":
                    setTriggerImage((TriggerButton) ubComponent, scale, width, height);
                    break;
                case "joystick":
                    setJoystickImage((JoystickControl) ubComponent, scale, width, height);
                    break;
                case "touch":
                    setTouchImage((TouchComponent) ubComponent, scale, width, height);
                    break;
                default:
                    break;
            }
        }

        // Once all views exist, tagged views are raised, an ACTION_UP resets every control and its
        // reported state, and the listener is told the layout is in normal mode.
        bringTaggedViewsToFront();
        dispatchActionUpToAll();
        callback.setMode(MODE_NORMAL);
    }

    /**
     * Updates the navigator's geometry for the scale and size, loads only the drawables still null
     * so earlier ones are reused across rebuilds, then adds its views to rootLayout; only the view
     * at index 0 of the returned array receives the navigator listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setNavigatorImage(JoystickNavigator ubNavigator, float scale, int width, int height) {

        if (ubNavigator == null || scale <= 0 || width <= 0 || height <= 0) {
            LogForwarder.error(logTag, "setNavigatorImage() error, " +
                    "ubNavigator: " + ubNavigator + ", " +
                    "scale: " + scale + ", " +
                    "deviceWidth: " + width + ", " +
                    "deviceHeight: " + height);
            return;
        }

        final Context context = layoutHelper.getContext();
        if (context == null) {
            LogForwarder.error(logTag, "setNavigatorImage() error, cannot get valid context for image view");
            return;
        }

        ubNavigator.updateLayout(scale, width, height);
        if (ubNavigator.navigatorNormalImage == null) {
            ubNavigator.loadNormalImage(this);
        }
        if (ubNavigator.rightImage == null) {
            ubNavigator.loadRightImage(this);
        }
        if (ubNavigator.downRightImage == null) {
            ubNavigator.loadDownRightImage(this);
        }
        if (ubNavigator.downImage == null) {
            ubNavigator.loadDownImage(this);
        }
        if (ubNavigator.downLeftImage == null) {
            ubNavigator.loadDownLeftImage(this);
        }
        if (ubNavigator.leftImage == null) {
            ubNavigator.loadLeftImage(this);
        }
        if (ubNavigator.upLeftImage == null) {
            ubNavigator.loadUpLeftImage(this);
        }
        if (ubNavigator.upImage == null) {
            ubNavigator.loadUpImage(this);
        }
        if (ubNavigator.upRightImage == null) {
            ubNavigator.loadUpRightImage(this);
        }

        final SVGImageView navigatorSvgImageView = new SVGImageView(context);
        final SVGImageView stickImageView = new SVGImageView(context);

        navigatorSvgImageView.setAlpha(componentAlpha);
        stickImageView.setAlpha(componentAlpha);

        final SVGImageView[] imageViews = ubNavigator.createViews(this, navigatorSvgImageView, stickImageView);
        final ImageView backgroundImageView = imageViews[0];
        final SVGImageView backgroundSvgImageView = imageViews[1];

        LogForwarder.debugTagged(logTag, "setNavigatorImage() add UBNavigator to mRootDUILayout, id: " + ubNavigator.name + ", name: " + ubNavigator.type);

        rootLayout.addView(navigatorSvgImageView);
        rootLayout.addView(backgroundSvgImageView);
        backgroundImageView.setOnTouchListener(navigatorTouchListener);
    }

    /**
     * Same pattern for a button: geometry update, lazy loading of the normal and pressed
     * drawables, one view added, and the returned view receiving the button listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setButtonImage(UBButton button, float scale, int width, int height) {

        if (button == null || scale <= 0 || width <= 0 || height <= 0) {
            LogForwarder.error(logTag, "setButtonImage() error, " +
                    "ubButton: " + button + ", " +
                    "scale: " + scale + ", " +
                    "deviceWidth: " + width + ", " +
                    "deviceHeight: " + height);
            return;
        }

        final Context context = layoutHelper.getContext();
        if (context == null) {
            LogForwarder.error(logTag, "setButtonImage() error, cannot get valid context for image view");
            return;
        }

        button.updateLayout(scale, width, height);
        if (button.normalImage == null) {
            button.setNormalImage(this);
        }
        if (button.pressedImage == null) {
            button.setPressedImage(this);
        }

        final SVGImageView buttonSvgImageView = new SVGImageView(context);
        buttonSvgImageView.setAlpha(componentAlpha);
        final ImageView backgroundImageView = button.addView(this, buttonSvgImageView);

        LogForwarder.debugTagged(logTag, "setButtonImage() add UBButton to mRootDUILayout, id: " + button.name + ", name: " + button.type);

        rootLayout.addView(buttonSvgImageView);
        backgroundImageView.setOnTouchListener(buttonTouchListener);
    }

    /**
     * Same pattern for a joystick: four drawables are loaded only when null, two views are added,
     * and the view at index 0 receives the joystick listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setJoystickImage(JoystickControl joystick, float scale, int width, int height) {

        if (joystick == null || scale <= 0 || width <= 0 || height <= 0) {
            LogForwarder.error(logTag, "setJoystickImage() error, " +
                    "ubJoystick: " + joystick + ", " +
                    "scale: " + scale + ", " +
                    "deviceWidth: " + width + ", " +
                    "deviceHeight: " + height);
            return;
        }

        final Context context = layoutHelper.getContext();
        if (context == null) {
            LogForwarder.error(logTag, "setJoystickImage() error, cannot get valid context for image view");
            return;
        }

        joystick.updateLayout(scale, width, height);
        if (joystick.baseDrawable == null) {
            joystick.loadBaseImage(this);
        }
        if (joystick.pressedDrawable == null) {
            joystick.loadPressedImage(this);
        }
        if (joystick.stickDrawable == null) {
            joystick.loadStickImage(this);
        }
        if (joystick.stickPressedDrawable == null) {
            joystick.loadStickPressedImage(this);
        }

        final SVGImageView backgroundSvgImageView = new SVGImageView(context);
        final SVGImageView stickSvgImageView = new SVGImageView(context);
        backgroundSvgImageView.setAlpha(componentAlpha);
        stickSvgImageView.setAlpha(componentAlpha);
        final SVGImageView[] imageViews = joystick.addViews(this, backgroundSvgImageView, stickSvgImageView);
        final ImageView backgroundImageView = imageViews[0];
        final SVGImageView backgroundSvgImageView2 = imageViews[1];

        LogForwarder.debugTagged(logTag, "setJoystickImage() add UBJoystick to mRootDUILayout, id: " + joystick.name + ", name: " + joystick.type);

        rootLayout.addView(backgroundSvgImageView);
        rootLayout.addView(backgroundSvgImageView2);
        backgroundImageView.setOnTouchListener(joystickTouchListener);
    }

    /**
     * Same pattern for a trigger, using applyScale for the geometry; the view at index 0 receives
     * the trigger listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTriggerImage(TriggerButton trigger, float scale, int width, int height) {

        if (trigger == null || scale <= 0 || width <= 0 || height <= 0) {
            LogForwarder.error(logTag, "setTriggerImage() error, " +
                    "ubTrigger: " + trigger + ", " +
                    "scale: " + scale + ", " +
                    "deviceWidth: " + width + ", " +
                    "deviceHeight: " + height);
            return;
        }

        final Context context = layoutHelper.getContext();
        if (context == null) {
            LogForwarder.error(logTag, "setTriggerImage() error, cannot get valid context for image view");
            return;
        }

        trigger.applyScale(scale, width, height);

        if (trigger.triggerImage == null) {
            trigger.loadImages(this);
        }
        if (trigger.stickImage == null) {
            trigger.setStickNormalImage(this);
        }
        if (trigger.stickPressedImage == null) {
            trigger.setStickPressedImage(this);
        }

        final SVGImageView backgroundSvgImageView = new SVGImageView(context);
        final SVGImageView stickSvgImageView = new SVGImageView(context);
        backgroundSvgImageView.setAlpha(componentAlpha);
        stickSvgImageView.setAlpha(componentAlpha);
        final SVGImageView[] imageViews = trigger.createViews(this, backgroundSvgImageView, stickSvgImageView);
        final ImageView backgroundImageView = imageViews[0];
        final SVGImageView backgroundSvgImageView2 = imageViews[1];

        LogForwarder.debugTagged(logTag, "setTriggerImage() add UBTrigger to mRootDUILayout, id: " + trigger.name + ", name: " + trigger.type);

        rootLayout.addView(backgroundSvgImageView);
        rootLayout.addView(backgroundSvgImageView2);
        backgroundImageView.setOnTouchListener(triggerTouchListener);
    }

    /**
     * Same pattern for a touch area, except its size is first enlarged by the listener's layout
     * state.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTouchImage(TouchComponent touch, float scale, int width, int height) {

        if (touch == null || scale <= 0 || width <= 0 || height <= 0) {
            LogForwarder.error(logTag, "setTouchImage() error, " +
                    "ubTouchArea: " + touch + ", " +
                    "scale: " + scale + ", " +
                    "deviceWidth: " + width + ", " +
                    "deviceHeight: " + height);
            return;
        }

        final Context context = layoutHelper.getContext();
        if (context == null) {
            LogForwarder.error(logTag, "setTouchImage() error, cannot get valid context for image view");
            return;
        }

        // layoutState.index is added to the height when layoutState.enabled is true and to the
        // width otherwise, before the area is resized. Example: height 1080 with index 48 gives
        // 1128.
        final DuiListener.LayoutState layoutState = callback.getLayoutState();
        final int pixelOfNavigationBar = layoutState.index;
        if (layoutState.enabled) {
            height += pixelOfNavigationBar;
        } else {
            width += pixelOfNavigationBar;
        }
        touch.resize(scale, width, height);

        if (touch.image == null) {
            touch.bindLayout(this);
        }

        final SVGImageView backgroundSvgImageView = new SVGImageView(context);
        backgroundSvgImageView.setAlpha(componentAlpha);
        final ImageView backgroundImageView = touch.attachView(this, backgroundSvgImageView);

        LogForwarder.debugTagged(logTag, "setTouchImage() add UBTouch to mRootDUILayout, id: " + touch.name + ", name: " + touch.type);

        rootLayout.addView(backgroundSvgImageView);

        backgroundImageView.setOnTouchListener(touchAreaTouchListener);
    }

    /**
     * Hides every icon in one of the icon maps. Icon ids minus twice componentCount give the main
     * id, and icons belonging to touch components are left as they are.
     */
    private void hideComponentViews(Map<Integer, SVGImageView> viewMap) {
        for (final SVGImageView mainImageView : viewMap.values()) {

            if (mainImageView == null) {
                continue;
            }

            final int imageViewId = mainImageView.getId() - componentCount * 2;
            final UBComponent ubComponent = componentsById.get(imageViewId);
            if (ubComponent != null) {
                final String transitionName = ubComponent.transitionName;
                if (transitionName.equals("touch")) {
                    String err = "currently not allow touch been editable";
                    LogForwarder.debug(sdkLogTag, err);
                    continue;
                }
            }

            mainImageView.setVisibility(View.GONE);
        }
    }

    /*
     * Functions for external call
     */

    public void releaseAllComponents() {
        // Sends the synthetic ACTION_UP to every view so each control reports its release.
        dispatchActionUpToAll();
    }

    public void setTouchEnabled(boolean isEnabled) {
        touchEnabled = isEnabled;
    }

    /**
     * Entering edit mode stores the cutout offsets used by drags, clears editedThisTime, selects
     * the first non-touch component, shows its icons and starts the scale task. Leaving stops any
     * zoom, shuts down the task and hides every edit icon.
     */
    public void setEditMode(boolean isEditorMode, int cutoutX, int cutoutY) {
        editMode = isEditorMode;
        cutoutShiftX = cutoutX;
        cutoutShiftY = cutoutY;

        if (isEditorMode) {
            editedThisTime = false;
            SVGImageView imageView = findFirstValidView();
            showSubIcons(imageView);
            setLastEditView(imageView);
            startScaleService();
        } else {
            stopImageScale();
            stopScaleService();
            hideComponentViews(cancelImageViews);
            hideComponentViews(increaseImageViews);
            hideComponentViews(decreaseImageViews);
            // Always reset the last edited view when leaving edit mode
            lastEditViewId = unsetId;
        }
    }

    public int getDeviceWidth() {
        return deviceWidth;
    }

    public int getDeviceHeight() {
        return deviceHeight;
    }

    public void setTouchFeedback(boolean isEnable) {
        touchFeedbackEnabled = isEnable;
    }

    /**
     * Runs on the UI thread: switches back to defaultLayout, restores white, full alpha and haptic
     * feedback, then rebuilds. setComponentAlpha(1) maps to 1.0, which matches the MAX_ALPHA check
     * in showResetDialog.
     */
    public void resetToDefault() {
        final Activity activity = (Activity) layoutHelper.getContext();
        if (activity == null) {
            LogForwarder.error(logTag, "resetDuiToDefaultSetting() invalid activity context");
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                currentLayout = defaultLayout;
                setComponentColor(DEFAULT_COLOR);
                setComponentAlpha(1.f);
                setTouchFeedback(true);
                setupDuiLayer();
            }
        });
    }

    public void setDeadzone(int componentIndex, int radius) {

        // componentIndex is a view id here and shadows the static field; it must belong to a
        // component or the lookup fails. The radius goes to marginBottom for navigators, which a
        // dpad overwrites on its next touch, and to scaledHeight for joysticks and triggers, which
        // their listeners compare with the finger's distance or travel.
        final UBComponent ubComponent = componentsById.get(componentIndex);
        switch (ubComponent.transitionName) {
            case "touch": {
                final TouchComponent ubTouchArea = (TouchComponent) ubComponent;
                break;
            }
            case "navigator": {
                final JoystickNavigator ubNavigator = (JoystickNavigator) ubComponent;
                ubNavigator.marginBottom = radius;
                break;
            }
            case "joystick": {
                final JoystickControl ubJoystick = (JoystickControl) ubComponent;
                ubJoystick.scaledHeight = radius;
                break;
            }
            case "trigger": {
                final TriggerButton ubTrigger = (TriggerButton) ubComponent;
                ubTrigger.scaledHeight = radius;
                break;
            }
            default:
                LogForwarder.error(logTag, "setDeadzone() error, : componentType" + ubComponent.transitionName);
        }
    }

    public void showResetDialog(String fileName) {

        // The dialog is shown only when something differs from the defaults, checked in order:
        // layout, color, alpha and haptic feedback.
        boolean showResetDuiDialog = false;
        if (!currentLayout.equals(defaultLayout)) {
            showResetDuiDialog = true;
            LogForwarder.debugTagged(logTag, "showResetDuiDialog() dui layout is not default");
        } else if (!componentColor.equals(DEFAULT_COLOR)) {
            showResetDuiDialog = true;
            LogForwarder.debugTagged(logTag, "showResetDuiDialog() dui color is not default");
        } else if (componentAlpha != MAX_ALPHA) {
            showResetDuiDialog = true;
            LogForwarder.debugTagged(logTag, "showResetDuiDialog() dui alpha is not default");
        } else if (!touchFeedbackEnabled) {
            showResetDuiDialog = true;
            LogForwarder.debugTagged(logTag, "showResetDuiDialog() dui touch feedback is not default");
        }

        if (!showResetDuiDialog) {
            LogForwarder.debugTagged(logTag, "showResetDuiDialog() dui is default, no need to show dialog to reset dui");
            return;
        }

        final Activity activity = (Activity) layoutHelper.getContext();
        if (activity == null) {
            LogForwarder.error(logTag, "showResetDuiDialog() invalid activity");
            return;
        }

        // The strings are read from resources here; the dialog itself is built and shown on the UI
        // thread by ResetDialogRunnable.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final String title = activity.getResources().getString(R.string.dui_reset_title);
        final String ok = activity.getResources().getString(R.string.dui_reset_ok);
        final String cancel = activity.getResources().getString(R.string.dui_reset_cancel);
        activity.runOnUiThread(new ResetDialogRunnable(this, builder, title, ok, fileName, cancel));
    }

    public void showSaveDialog(String fileName) {

        // The current layout is serialised, parsed straight back into ControlConfig objects and
        // handed to the dialog with the document; confirming applies the first parsed layout and
        // writes the document to fileName plus .xml in the app files directory. The snapshot is
        // taken at this call, so changes made while the dialog is open are not part of it.
        if (!editedThisTime) {
            LogForwarder.debugTagged(logTag, "showSaveDuiDialog() isUserHaveEditThisTime is false, no need to show dialog to reset dui");
            return;
        }

        //
        // Create xml document from current ub layout
        //
        final Document document = LayoutXmlBuilder.buildDocument(DuiLayout.this);

        //
        // Check the validity of file
        //
        final File file;
        try {
            final Context context = layoutHelper.getAppContext();
            final File dir = context.getFilesDir();
            final String path = getXmlFileName(fileName);
            file = new File(dir, path);
            LogForwarder.debugTagged(logTag, "showSaveDuiDialog() save dui to: " + file);
        } catch (Exception e) {
            LogForwarder.debugTagged(logTag, "showSaveDuiDialog() exception: " + e);
            return;
        }

        //
        // Get strings from main activity
        //
        final Activity activity = (Activity) layoutHelper.getContext();
        if (activity == null) {
            LogForwarder.error(logTag, "showSaveDuiDialog() error, invalid activity");
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final String title = activity.getResources().getString(R.string.dui_edit_done_title);
        final String ok = activity.getResources().getString(R.string.dui_edit_ok);
        final String cancel = activity.getResources().getString(R.string.dui_edit_cancel);

        //
        // Create layout base on the xml string from current ub layout (see the description above)
        //
        final String xmlStr = LayoutXmlBuilder.toXmlString(document);
        final List<ControlConfig> controlConfigList =
                LayoutParser.getLayoutList(activity, null, xmlStr);

        activity.runOnUiThread(new SaveDialogRunnable(
                this,
                builder,
                title,
                ok,
                file,
                document,
                controlConfigList,
                cancel));
    }

    /**
     * Replaces the current layout and rebuilds everything from it; the build reapplies the saved
     * color, alpha and visibility.
     */
    public void setLayout(ControlConfig controlConfig) {
        currentLayout = controlConfig;
        setupDuiLayer();
    }

    /**
     * Deletes fileName plus .xml from the app files directory; the result of delete is ignored and
     * exceptions are only printed.
     */
    public void deleteSavedLayout(String fileName) {
        try {
            final Context context = layoutHelper.getAppContext();
            final File dir = context.getFilesDir();
            final String path = getXmlFileName(fileName);
            final File file = new File(dir, path);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a drawable by resource name in the app package. A null or empty name returns null
     * before the lookup; an unknown name gives identifier 0, getDrawable throws and null is
     * returned. Callers get an Object and cast it themselves.
     */
    protected Object getImageFromResource(String name) {
        if (name == null || name.length() == 0) {
            LogForwarder.error(logTag, "getImageFromResource() error, name: " + name);
            return null;
        }

        if (rootLayout == null) {
            LogForwarder.error(logTag, "getImageFromResource() error, mRootDUILayout: " + rootLayout);
            return null;
        }

        final String packageName = layoutHelper.getAppContext().getPackageName();
        final int identifier = layoutHelper.getAppContext().getResources().getIdentifier(name, "drawable", packageName);

        try {
            return layoutHelper.getAppContext().getResources().getDrawable(identifier);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Applies new layout params and cutout offsets, then recomputes the scale as the root's
     * height-side over order, as initLayoutComponents does, and rebuilds only if it differs from
     * currentScale. Null params or negative offsets are rejected before anything changes.
     */
    public void resetLayoutParameter(FrameLayout.LayoutParams layoutParams, int cutoutX, int cutoutY) {
        if (layoutParams == null || cutoutX < 0 || cutoutY < 0) {
            LogForwarder.error(logTag, "resetLayoutParameter() error, " +
                    "layoutParams: " + layoutParams + ", " +
                    "cutoutShiftX: " + cutoutX + ", " +
                    "cutoutShiftY: " + cutoutY);
            return;
        }

        if (rootLayout == null || currentLayout == null) {
            LogForwarder.error(logTag, "resetLayoutParameter() error, " +
                    "mRootDUILayout: " + rootLayout + ", " +
                    "mUBLayout: " + currentLayout);
            return;
        }

        rootLayout.setLayoutParams(layoutParams);
        cutoutShiftX = cutoutX;
        cutoutShiftY = cutoutY;

        final Context context = layoutHelper.getContext();
        if (context == null) {
            LogForwarder.error(logTag, "resetLayoutParameter() error, invalid context");
            return;
        }

        final int layoutWidth = rootLayout.getWidth();
        final int layoutHeight = rootLayout.getHeight();
        final int basis = isLandscape() ? Math.min(layoutWidth, layoutHeight) : Math.max(layoutWidth, layoutHeight);
        final float scale = (currentLayout.order > 0) ? ((float) basis / currentLayout.order) : 1;
        if (scale != currentScale) {
            setupDuiLayer();
        }
    }

    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
        // Every entry, main and second views alike, is switched together.
        for (final SVGImageView duiComponentImageView : mainImageViews.values()) {
            if (duiComponentImageView != null) {
                duiComponentImageView.setVisibility(layoutVisible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public boolean isLayoutVisible() {
        return layoutVisible;
    }

    /**
     * Tints each component's drawables with SRC_ATOP, which keeps each drawable's shape and alpha
     * and replaces its color. The string is stored before parsing, so each rebuild applies it
     * again; a string Color.parseColor rejects, or a missing drawable, is caught per component and
     * the rest are still tinted. Dpad diagonal images are tinted only for 8-way navigators.
     */
    public void setComponentColor(String color) {

        if (color == null || color.length() == 0) {
            LogForwarder.error(logTag, "setColor() error, color: " + color);
            return;
        }

        if (!colorEnabled) {
            LogForwarder.error(logTag, "setColor() is disabled");
            return;
        }

        componentColor = color; // Remember current color setting for the next reset

        for (final UBComponent ubComponent : componentsById.values()) {
            try {
                switch (ubComponent.transitionName) {
                    case "navigator":
                        final JoystickNavigator ubNavigator = (JoystickNavigator) ubComponent;
                        ubNavigator.navigatorNormalImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                        if (ubNavigator.navigatorType.equalsIgnoreCase("stick")) {
                            ubNavigator.stickNormalImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                            ubNavigator.stickTapImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                        } else if (ubNavigator.navigatorType.equalsIgnoreCase("dpad")) {
                            ubNavigator.rightImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                            ubNavigator.downImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                            ubNavigator.leftImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                            ubNavigator.upImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                            if (ubNavigator.directionCount == 8) {
                                ubNavigator.downRightImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                                ubNavigator.downLeftImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                                ubNavigator.upLeftImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                                ubNavigator.upRightImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                            }
                        }
                        break;
                    case "button":
                        final UBButton ubButton = (UBButton) ubComponent;
                        ubButton.normalImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                        ubButton.pressedImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case "joystick":
                        final JoystickControl ubJoystick = (JoystickControl) ubComponent;
                        ubJoystick.baseDrawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                        ubJoystick.stickDrawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                        ubJoystick.stickPressedDrawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case "trigger":
                        final TriggerButton ubTrigger = (TriggerButton) ubComponent;
                        ubTrigger.triggerImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                        ubTrigger.stickImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                        ubTrigger.stickPressedImage.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                        break;
                }
            } catch (Exception e) {
                LogForwarder.debug(logTag, "setColor() exception: " + e.toString());
            }
        }
    }

    public ControlConfig getCurrentLayout() {
        return currentLayout;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setComponentAlpha(float alpha) {
        // Inputs outside 0 to 1 are rejected and leave the stored alpha unchanged. Example of the
        // mapping below: 0 gives 0.4, 0.5 gives 0.7 and 1 gives 1.0, so controls never become
        // fully transparent.
        if (alpha < 0 || alpha > 1) {
            LogForwarder.error(logTag, "setAlpha() error, alpha: " + alpha);
            return;
        }

        // Map the input 0.0-1.0 range to the new 0.4-1.0 range
        float mappedAlpha = MIN_ALPHA + (alpha * (MAX_ALPHA - MIN_ALPHA));
        componentAlpha = mappedAlpha;

        for (final SVGImageView duiComponentImageView : mainImageViews.values()) {
            try {
                duiComponentImageView.setAlpha(componentAlpha);
            } catch (Exception e) {
                LogForwarder.debug(logTag, "setAlpha() exception: " + e.toString());
            }
        }
    }

    /**
     * Reads fileName plus .xml from the app files directory, parses it and takes the first layout.
     * The saved and current layout names are compared as Version objects: a saved one ranking
     * lower is refused with a toast on the UI thread and its file deleted; otherwise it replaces
     * the current layout. A missing file returns quietly and read errors are printed.
     */
    public void loadDuiFromStorage(String fileName) {

        final Context context = layoutHelper.getAppContext();
        final Activity activity = (Activity) layoutHelper.getContext();

        /*
         * Find the path and load the xml file
         */

        final File dir = context.getFilesDir();
        final String path = getXmlFileName(fileName);
        final File file = new File(dir, path);
        if (!file.exists()) {
            LogForwarder.debugTagged(logTag, "loadDuiFromInternalStorage() no previous dui can load");
            return;
        }

        StringBuilder text = new StringBuilder();
        BufferedReader br;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();

            final String xmlStr = text.toString();
            LogForwarder.debugTagged(logTag, "loadDuiFromInternalStorage() load dui from: " + xmlStr);

            final List<ControlConfig> ubLayouts = LayoutParser.getLayoutList(context, null, xmlStr);
            if (ubLayouts == null) {
                LogForwarder.debugTagged(logTag, "loadDuiFromInternalStorage() error, invalid ubLayouts");
                return;
            }

            final ControlConfig layout = ubLayouts.get(0);
            final Version customizedLayoutVersion = new Version(getCurrentLayout().name);
            final Version savedLayoutVersion = new Version(layout.name);
            if (savedLayoutVersion.compareTo(customizedLayoutVersion) < 0) {
                final ControlConfig finalLayoutReference = layout;
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "cannot load edited virtual controller" +
                                    " because version (" + finalLayoutReference.name +
                                    " < " + getCurrentLayout().name + ")", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                deleteSavedLayout(fileName);
                return;
            }

            setLayout(layout);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws for any null argument. For a null root or layout it first switches the listener to
     * MODE_EDIT, which cannot be done when the listener itself is null.
     */
    private void checkLayoutArgs(DuiListener callback, FrameLayout rootLayout, ControlConfig controlConfig) throws Exception {
        if (callback == null) {
            LogForwarder.error(logTag, "DUILayout() error, duiLayerCb: " + callback);
            throw new Exception("invalid callback");
        }

        if (rootLayout == null) {
            LogForwarder.error(logTag, "DUILayout() error, rootDUILayout: " + rootLayout);
            callback.setMode(MODE_EDIT);
            throw new Exception("invalid dui layout");
        }

        if (controlConfig == null) {
            LogForwarder.error(logTag, "DUILayout() error, ubLayout: " + controlConfig);
            callback.setMode(MODE_EDIT);
            throw new Exception("invalid ub layout");
        }
    }

    /**
     * Starts one named background thread that checks scaleState every SCALE_TASK_PERIOD_MS and,
     * while a zoom icon is held, scales the held component by the stored factor. The first tick
     * runs at once.
     */
    private void startScaleService() {
        //The thread factory
        ThreadFactory threadFactory = new ThreadFactory() {
            public Thread newThread(Runnable r) {
                final Thread thread = new Thread(r);
                thread.setName("imageScaleBackgroundService");
                return thread;
            }
        };
        //Creating the ScheduledExecutorService
        scaleExecutor = Executors.newScheduledThreadPool(1, threadFactory);
        //Scheduling the scale task
        scaleExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (scaleState.active) {
                    scaleComponentImage(scaleState.scale, scaleState.imageView);
                }
            }
        }, 0, SCALE_TASK_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdown lets a running tick finish and schedules no more; the field is cleared so the next
     * edit session creates a new executor.
     */
    private void stopScaleService() {
        if (scaleExecutor != null) {
            scaleExecutor.shutdown();
            scaleExecutor = null;
        }
    }

    /**
     * Builds and shows the reset dialog on the UI thread. Confirming deletes the saved file and
     * then resets to the default layout; cancelling only closes the dialog.
     */
    static class ResetDialogRunnable implements Runnable {

        private final DuiLayout duiLayout;
        private final AlertDialog.Builder builder;
        private final String title;
        private final String ok;
        private final String cancel;
        private final String fileName;

        public ResetDialogRunnable(   DuiLayout duiLayout,
                                      AlertDialog.Builder builder,
                                      String title,
                                      String ok,
                                      String fileName,
                                      String cancel) {
            super();
            this.duiLayout = duiLayout;
            this.builder = builder;
            this.title = title;
            this.ok = ok;
            this.fileName = fileName;
            this.cancel = cancel;
        }

        public void run() {
            builder.setTitle(title);

            // The ok button deletes the saved layout and resets the dui to default
            builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    duiLayout.deleteSavedLayout(fileName);
                    duiLayout.resetToDefault();
                }
            });

            // This click listener cancels the dialog interface.
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    /**
     * Builds and shows the save prompt on the UI thread, with the title in a TextView used as the
     * dialog body. The parsed layouts and the document are fixed when showSaveDialog runs.
     */
    static class SaveDialogRunnable implements Runnable  {

        private final DuiLayout duiLayout;
        private final AlertDialog.Builder builder;
        private final String title;
        private final String ok;
        private final String cancel;
        private final File file;
        private final List<ControlConfig> ubLayouts;
        private final Document layerDocument;

        public SaveDialogRunnable(
                DuiLayout duiLayout,
                AlertDialog.Builder builder,
                String title,
                String ok,
                File file,
                Document layerDocument,
                List<ControlConfig> ubLayouts,
                String cancel) {
            super();
            this.duiLayout = duiLayout;
            this.builder = builder;
            this.title = title;
            this.ok = ok;
            this.file = file;
            this.layerDocument = layerDocument;
            this.ubLayouts = ubLayouts;
            this.cancel = cancel;
        }

        public void run() {
            TextView textView = new TextView((Activity)duiLayout.layoutHelper.getContext());
            textView.setText(title);
            builder.setView(textView);

            // The ok button applies the edited layout and saves it to the file
            builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    try {
                        // The layout is applied before saving, so a write error leaves the edited
                        // layout active but unsaved; either failure is only logged.
                        ControlConfig ubLayout = ubLayouts.get(0);
                        duiLayout.setLayout(ubLayout);
                        LayoutXmlBuilder.saveDocument(layerDocument, file);
                    } catch (Exception e) {
                        LogForwarder.debugTagged(logTag, "showSaveDuiDialog() exception: " + e);
                        return;
                    }
                }
            });

            // This click listener cancels the dialog interface.
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }
}
