/*
 * Builds the on-screen virtual gamepad from a layout Config, sizes it to the screen and connects
 * it to views. The constructor reads the grid size, the visibility flag and each pad and trigger
 * entry. It turns every configured entry into a BasePad subclass chosen through
 * BasePad.buttonTypes, and adds default controls when none were configured. bindView must run
 * before updateLayout: it stores the root view that updateLayout later searches, installs the
 * touch forwarder, applies an optional image skin and attaches every control. updateLayout derives
 * rows, columns and per-cell pixel ratios from the screen size, then lays out each control.
 */
package com.melbero.cgxlib.inputs;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbero.cgxlib.CGXSession;
import com.melbero.cgxlib.Config;
import com.melbero.cgxlib.inputs.padvirtual.BasePad;
import com.melbero.cgxlib.inputs.padvirtual.JoystickPad;
import com.melbero.cgxlib.inputs.padvirtual.PointerState;
import com.melbero.cgxlib.inputs.padvirtual.PressAnimPad;
import com.melbero.cgxlib.inputs.padvirtual.RotatingPadView;
import com.melbero.cgxlib.inputs.padvirtual.TiltPad;
import com.melbero.logs.LogsManager;

import java.util.Map;
import java.util.Vector;

public final class VirtualPadLayout {
    /**
     * Starts as GONE and becomes VISIBLE only when the config's Visible value is true. bindView
     * hands it to every control.
     */
    public int visibility = View.GONE;
    /**
     * Text record of what the constructor read, with one "key: value" line per setting.
     */
    public String configSummary = "";

    public CGXSession session = null;
    /**
     * Holds only BasePad instances, which updateLayout and bindView cast back from the raw Vector.
     */
    public Vector controls;
    /**
     * Grid size actually used on screen. It stays -1 until updateLayout computes it.
     */
    public float rows = -1;
    public float columns = -1;
    /**
     * Screen pixels per grid cell along each axis, set by updateLayout.
     */
    public float ratioX = 1.0f;
    public float ratioY = 1.0f;
    public View rootView = null;
    /**
     * Grid size from config, or -1 when there is no two-element VirtualGrid array. The -1,-1 pair
     * selects automatic sizing in updateLayout.
     */
    public float gridColumns = -1;
    public float gridRows = -1;
    public float gridRatio = 0;
    /**
     * One instance is handed to every JoystickPad and RotatingPadView this layout creates.
     */
    public PointerState touchState = null;
    /**
     * Copied from the session's cloud-gaming flag. When true, the default layout is only BtEsc,
     * and bindView sets its cross image.
     */
    public boolean escapeVisible = false;

    public LayoutChangeListener layoutListener = null;

    public VirtualPadLayout(final CGXSession session, final Config config) {
        this.session = session;
        this.escapeVisible = session.isCloudGamingClient();

        controls = new Vector();
        visibility = View.GONE;
        configSummary = "";
        touchState = new PointerState();
        rows = -1;
        columns = -1;
        ratioX = 1.0f;
        ratioY = 1.0f;

        int width = -1;
        int height = -1;
        // Only a two-element array is accepted; anything else leaves both sizes at -1.
        Integer[] grid = config.GetIntArray(Config.VirtualPadTypeIntArray.VirtualGrid);

        if (grid != null && grid.length == 2) {
            width = grid[0];
            height = grid[1];
        } else{
            LogsManager.LogInfo("GamepadUIData not find correct patternGamePadGrid_, use -1,-1 settings");
        }
        gridColumns = width;
        gridRows = height;
        // Float division, so a zero row count gives infinity or NaN instead of throwing; with
        // -1,-1 the ratio is 1.
        gridRatio = gridColumns / gridRows;

        configSummary = configSummary + "GamepadGrid: " + width + "," + height + "\n";

        //gamepad visible
        Boolean visible = config.GetBool(Config.VirtualPadTypeBool.Visible);
        // A missing Visible value keeps the pad hidden.
        if(visible!=null){
            configSummary = configSummary + "GamepadVisible: "+ (visible?"true":"false")+"\n";
            visibility = visible ? View.VISIBLE : View.GONE;
        }

        //ui virtualpad add
        Map<String, Config.TIntArray> itemGrid = new PadNameTypeMap();
        Map<Config.TIntArray, Config.TFloat> itemScale = new PadTypeScaleMap();
        // An entry with no grid array adds nothing. A two-element array places the control at that
        // cell; any other length adds it through addScaledControl. Scale falls back to 1.0 when
        // its key has no value.
        for(Map.Entry<String, Config.TIntArray> entry: itemGrid.entrySet()) {

            Integer[] arrayGrid = config.GetIntArray(entry.getValue());
            Float scale = config.GetFloat(itemScale.get(entry.getValue()));
            if (scale == null) {
                scale = 1.0f;
            }
            if (arrayGrid != null){

                if(arrayGrid.length == 2) {
                    configSummary = configSummary + entry.getKey() + ": " + arrayGrid[0] + ", " + arrayGrid[1] + "\n";
                    this.addGridControl(session, entry.getKey(), arrayGrid[0], arrayGrid[1], scale);
                }else{
                    configSummary = configSummary + entry.getKey() + ":\n";
                    this.addScaledControl(session, entry.getKey(), scale);
                }
                configSummary = configSummary + entry.getKey() + "-scale: " + scale + "\n";
            }

        }

        //ui virtualpad add ui trigger
        Map<String, Config.TIntArray> itemGrid1 = new TriggerNameTypeMap();
        Map<Config.TIntArray, Config.TFloat> itemScale1 = new TriggerTypeScaleMap();
        for(Map.Entry<String, Config.TIntArray> entry: itemGrid1.entrySet()){
            Integer[] arrayGrid = config.GetIntArray(entry.getValue());
            Float scale = config.GetFloat(itemScale1.get(entry.getValue()));
            if (scale == null) {
                scale = 1.0f;
            }
            if (arrayGrid != null){
                // Trigger entries accept a third element as rotation, defaulting to 0. For
                // example, {3, 5, 90} gives x 3, y 5 and rotation 90, while {3} goes to
                // addScaledControl.
                if(arrayGrid.length >= 2){
                    configSummary = configSummary + entry.getKey()+": " + arrayGrid[0] +", "+arrayGrid[1] +(arrayGrid.length >= 3 ? ", "+arrayGrid[2]: "")+"\n";
                    this.addTypedControl(session, entry.getKey(), arrayGrid[0], arrayGrid[1], scale, arrayGrid.length >= 3?arrayGrid[2]:0);

                }
                else {
                    configSummary = configSummary + entry.getKey() + ":\n";
                    this.addScaledControl(session, entry.getKey(), scale);
                }
                configSummary = configSummary + entry.getKey() + "-scale: " + scale + "\n";
            }
        }

        // Defaults are added only when nothing was configured and neither grid size is 0, so the
        // -1,-1 fallback grid still gets defaults.
        if (controls.size() == 0 && gridRows != 0 && gridColumns != 0){
            this.addDefaultControls(session);
        }

    }

    /**
     * The configured VirtualPadConfiguration name is used when set; otherwise the "touchscreen"
     * entry, then the "normal" entry. The "v1" names only appear in the log. Null is returned when
     * nothing matches, including a configured name that is absent.
     */
    static public Config findLayoutConfig(CGXSession s) {
        String name = s.config.GetString(Config.BaseTypeString.VirtualPadConfiguration);
        Config c = null;
        if (name != null){
            c = s.config.getExtraByKey(Config.BaseTypeExtra.VirtualPad, name);
        }else {
            c = s.config.getExtraByKey(Config.BaseTypeExtra.VirtualPad, "touchscreen");
            if (c==null){
                c = s.config.getExtraByKey(Config.BaseTypeExtra.VirtualPad, "normal");
                name = "normal v1";
            }else{
                name = "touchscreen v1";
            }
        }
        LogsManager.LogDebug("VirtualPad layout to use " + name + (c != null ? " found" : " not found"));
        return c;
    }

    public final void updateLayout(int width, int height) {

        // Automatic sizing example: 1920x1080 gives ratio 1.78, and 1920/64 = 30 columns is capped
        // to 16. Rows are round(16/1.78) = 9, so each cell is 120x120 pixels.
        float ratio = (float) width / (float) height;
        if (gridColumns == -1 && gridRows == -1) {
            //use auto-calculate layout size
            columns = (int)Math.floor((double)width / 64);
            if (columns > 16){
                columns = 16;
            }
            rows = Math.round(columns / ratio);
        } else {
            //use setting layout size
            if (gridRatio > ratio) {
                columns = gridColumns;
                rows = Math.round(columns / ratio);
            } else {
                rows = gridRows;
                columns = Math.round(rows * ratio);
            }
        }

        ratioX = (float)width / columns;
        ratioY = (float)height / rows;

        LogsManager.LogDebug("VP ScreenW=" + width + " ScreenH=" + height);
        LogsManager.LogDebug("VP Col=" + columns + " Row=" + rows);
        LogsManager.LogDebug("VP RatioX=" + ratioX + " RatioY=" + ratioY);

        for (Object o : controls) {
            BasePad c = (BasePad) o;
            c.layout(ratioX, ratioY, width, height);
        }

        // listen for layout changes of the pad root
        int resIdTp = session.context.getResources().getIdentifier("cgxlib_rlVirtualpadRoot", "id", session.context.getPackageName());
        RelativeLayout layout = rootView.findViewById(resIdTp);
        layoutListener = new LayoutChangeListener(this);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }

    public final void bindView(View v) {
        rootView = v;

        Resources res = session.context.getResources();
        String package_name = session.context.getPackageName();
        // Touches on the capture view go to this layout through TouchForwardListener.
        View view = rootView.findViewById(res.getIdentifier("cgxlib_tvPadCaptureTouchEvent", "id", package_name));
        view.setOnTouchListener(new TouchForwardListener(this));

        String assets = session.config.GetString(Config.BaseTypeString.VirtualPadAssets);
        if (assets == null) {
            assets = "";
        }
        // Lowercased because Android resource names are lowercase.
        assets = assets.toLowerCase();
        // Each button image view carries its drawable base name as a tag. The drawable
        // cgxlib_<assets>_<tag> replaces the default only when getIdentifier finds it (a non-zero
        // id). An empty or missing asset name keeps every default image.
        if (! assets.isEmpty()) {
            for (String name : BasePad.buttonKeyCodes.keySet()) {
                ImageView iv = v.findViewById(res.getIdentifier("cgxlib_iv" + name, "id", package_name));
                String drawableName = (String) iv.getTag();
                if (drawableName != null) {
                    int id = res.getIdentifier("cgxlib_" + assets + "_" + drawableName, "drawable", package_name);
                    if (id != 0) {
                        Drawable d = res.getDrawable(id);
                        if (d != null) {
                            iv.setImageDrawable(d);
                        }
                    }
                }
            }
        }

        if (escapeVisible) {
            ImageView iv = v.findViewById(res.getIdentifier("cgxlib_ivBtEsc", "id", package_name));
            iv.setImageDrawable(res.getDrawable(res.getIdentifier("cgxlib_cross", "drawable", package_name)));
        }

        // Controls built in the constructor are attached here, each with the layout-wide
        // visibility.
        for (Object o : controls) {
            BasePad c = (BasePad) o;
            c.attach(rootView, visibility);
        }
    }

    /**
     * Without the escape flag, one control is added per button name at scale 1.0; with it, only
     * BtEsc at x -1, y 0.
     */
    public final void addDefaultControls(CGXSession s) {
        if (!escapeVisible) {
            for (String name : BasePad.buttonKeyCodes.keySet()) {
                this.addScaledControl(s, name, 1.0f);
            }
        } else {
            this.addTypedControl(s, "BtEsc", -1, 0, 1.0f, 0);
        }
    }

    public final void addScaledControl(CGXSession s, String type, float scale) {
         // Passes 0xFFFF for both coordinates and rotation 0.
         this.addTypedControl(s, type, 0xFFFF, 0xFFFF, scale, 0);
    }

    public final void addGridControl(CGXSession s, String name, int x, int y, float scale) {
         this.addTypedControl(s, name, x, y, scale, 0);
    }

    /**
     * The class comes from BasePad.buttonTypes: 0 PressAnimPad, 1 JoystickPad, 2 TiltPad and 3
     * RotatingPadView, the only one that takes rotation. Any other type value adds nothing.
     * JoystickPad and RotatingPadView receive the shared touchState.
     */
    public final void addTypedControl(CGXSession s, String name, int x, int y, float scale, int rotation) {
        BasePad c = null;
        PointerState t = touchState;

        // control type registered for this name
        switch (BasePad.buttonTypes.get(name)) {
            case 0:
                c = new PressAnimPad(s, name, x, y, scale);
                break;
            case 1:
                c = new JoystickPad(s, name, x, y, scale, t);
                break;
            case 2:
                c = new TiltPad(s, name, x, y, scale);
                break;
            case 3:
                c = new RotatingPadView(s, name, x, y, scale, rotation, t);
                break;
        }
        if (c != null) {
            this.controls.add(c);
        }
    }
}
