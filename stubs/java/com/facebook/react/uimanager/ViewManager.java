// Stand-in for React Native (its renderer can't run on the JVM): ViewManager creates a native view
// for a JS component, sets its @ReactProp props and takes its commands.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.annotations.ReactPropGroup;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    /** Sets each prop through the @ReactProp (or @ReactPropGroup) setter of its name. */
    public void updateProperties(T viewToUpdate, ReactStylesDiffMap props) {
        for (ReadableMapKeySetIterator keys = props.mBackingMap.keySetIterator(); keys.hasNextKey(); ) {
            String key = keys.nextKey();
            for (Method method : getClass().getMethods()) {
                ReactProp prop = method.getAnnotation(ReactProp.class);
                ReactPropGroup group = method.getAnnotation(ReactPropGroup.class);
                try {
                    if (prop != null && prop.name().equals(key)) {
                        method.invoke(this, viewToUpdate, value(props, key, method.getParameterTypes()[1]));
                    } else if (group != null) {
                        for (int i = 0; i < group.names().length; i++) {
                            if (group.names()[i].equals(key)) {
                                method.invoke(this, viewToUpdate, i, value(props, key, method.getParameterTypes()[2]));
                            }
                        }
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("prop " + key + " of " + getName(), e);
                }
            }
        }
    }

    private static Object value(ReactStylesDiffMap props, String key, Class<?> type) {
        if (props.mBackingMap.getType(key) == ReadableType.Null) return null;
        if (type == int.class || type == Integer.class) return props.mBackingMap.getInt(key);
        if (type == float.class || type == Float.class) return (float) props.mBackingMap.getDouble(key);
        if (type == double.class || type == Double.class) return props.mBackingMap.getDouble(key);
        if (type == boolean.class || type == Boolean.class) return props.mBackingMap.getBoolean(key);
        if (type == String.class) return props.mBackingMap.getString(key);
        return props.mBackingMap.toHashMap().get(key);
    }

    public void receiveCommand(T root, String commandId, ReadableArray args) {
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public void onDropViewInstance(T view) {
    }

    public void onCatalystInstanceDestroy() {
    }
}
