// Stand-in for React Native (its JS engine can't run on the JVM): JavaModuleWrapper calls a native
// module's @ReactMethod as the JS side would. The JSON arguments fill the method's parameters in
// order, but for Callback and Promise parameters, which JS functions fill: each one records what
// it is called with in JavaScriptModuleRegistry.calls, and, as React Native's, refuses a second call.
package com.facebook.react.bridge;

import org.json.JSONArray;

import java.lang.reflect.Method;

public class JavaModuleWrapper {
    public static Object invoke(NativeModule module, String methodName, String jsonArgs) throws Exception {
        Method method = null;
        for (Class<?> type = module.getClass(); method == null && type != null; type = type.getSuperclass()) {
            for (Method m : type.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && m.isAnnotationPresent(ReactMethod.class)) method = m;
            }
        }
        if (method == null) throw new NoSuchMethodException(module.getName() + "." + methodName + " is no @ReactMethod");
        JSONArray json = new JSONArray(jsonArgs == null || jsonArgs.isBlank() ? "[]" : jsonArgs);
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        String name = module.getName() + "." + methodName;
        int next = 0, callbacks = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Callback.class) {
                args[i] = recorder(name + " callback " + (++callbacks));
            } else if (types[i] == Promise.class) {
                args[i] = new PromiseImpl(recorder(name + " resolve"), recorder(name + " reject"));
            } else {
                args[i] = convert(Arguments.fromJsonValue(next < json.length() ? json.get(next) : null), types[i]);
                next++;
            }
        }
        method.setAccessible(true);
        Object result = method.invoke(module, args);
        if (method.getReturnType() != void.class) JavaScriptModuleRegistry.record(name + " returned " + Arguments.toJson(result));
        return result;
    }

    private static Callback recorder(String what) {
        boolean[] invoked = {false};
        return values -> {
            if (invoked[0]) {
                throw new RuntimeException("Illegal callback invocation from native module. This callback type only permits a single invocation from native code.");
            }
            invoked[0] = true;
            StringBuilder line = new StringBuilder(what);
            for (Object value : values) line.append(' ').append(Arguments.toJson(value));
            JavaScriptModuleRegistry.record(line.toString());
        };
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Double) {
            double d = (Double) value;
            if (type == int.class || type == Integer.class) return (int) d;
            if (type == long.class || type == Long.class) return (long) d;
            if (type == float.class || type == Float.class) return (float) d;
        }
        if (value == null && type.isPrimitive()) {
            throw new IllegalArgumentException("null for a " + type + " parameter");
        }
        return value;
    }
}
