package com.galsavik.jiogamestore.appEconomyBridge.chatBridge;

import android.os.Bundle;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.annotations.ReactPropGroup;
import com.galsavik.gamificationengine.utils.AppEconomySdk;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ChatViewManager extends ViewGroupManager<FrameLayout> {

    public static final String REACT_CLASS = "ChatViewManager";

    ReactApplicationContext reactContext;
    public String pId;
    private int propWidth;
    private int propHeight;
    public final int COMMAND_CREATE = 1;
    // The views that a frame callback lays out, until React Native drops them
    private final Set<View> laidOutViews = new HashSet<>();

    public ChatViewManager(ReactApplicationContext reactContext){
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        // "create" maps to COMMAND_CREATE, and receiveCommand parses the command id back to an
        // int. A non-numeric id throws NumberFormatException.
        return MapBuilder.of("create", COMMAND_CREATE);
    }

    @Override
    public void receiveCommand(FrameLayout root, String commandId, ReadableArray args) {
        super.receiveCommand(root, commandId, args);
        // The first argument is the React view id. It is used as the fragment's container id and
        // also as its tag.
        int reactNativeViewId = args.getInt(0);
        int commandIdInt = Integer.parseInt(commandId);
        switch (commandIdInt) {
            case COMMAND_CREATE:
                createFragment(root, reactNativeViewId);
                break;

            default: {}
        }
    }

    public void setupLayout(View view) {
        // The callback re-posts itself, so children are measured and laid out on every frame
        // until React Native drops the view. React Native does not lay out views added natively,
        // such as the fragment's. A view takes one callback, however many creates it gets.
        if (!laidOutViews.add(view)) return;
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                if (!laidOutViews.contains(view)) return;
                manuallyLayoutChildren(view);
                view.getViewTreeObserver().dispatchOnGlobalLayout();
                Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    @Override
    public void onDropViewInstance(FrameLayout view) {
        super.onDropViewInstance(view);
        laidOutViews.remove(view);
    }

    public void manuallyLayoutChildren(View view) {
        // propWidth and propHeight coming from react-native props
        int propWidth = this.propWidth;
        int propHeight = this.propHeight;

        // Both sizes are exact. Until the style props arrive, they are 0.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(propWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(propHeight, View.MeasureSpec.EXACTLY));

        view.layout(0, 0, propWidth, propHeight);
    }

    public void createFragment(FrameLayout root, int reactNativeViewId) {
        ViewGroup parentView = root.findViewById(reactNativeViewId);
        // Layout starts before the activity check, so it keeps running even when no fragment is
        // attached.
        setupLayout(parentView);

        final FragmentActivity activity = (FragmentActivity) this.reactContext.getCurrentActivity();

        Bundle bundle = new Bundle();
        // The policyId prop must be set before "create" is sent, or the bundle carries whatever
        // pId holds then.
        bundle.putString("policyID",this.pId);

        if (activity != null) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(reactNativeViewId, AppEconomySdk.Companion.getChatFragment(bundle), String.valueOf(reactNativeViewId))
                    .commit();
        }
    }

    @ReactProp(name = "policyId")
    public void setPolicyId(FrameLayout view, String pId) {
        this.pId = pId;
    }

    @ReactPropGroup(names = {
            "width",
            "height"
    }, customType ="Style")
    public void setStyle(FrameLayout view, int index, Integer value) {
        // The index follows the order of names: 0 is width and 1 is height.
        // A removed or reset prop comes as null, and the size is 0 again, as before the props arrived.
        if (index == 0) propWidth = value != null ? value : 0;
        if (index == 1) propHeight = value != null ? value : 0;
    }
}
