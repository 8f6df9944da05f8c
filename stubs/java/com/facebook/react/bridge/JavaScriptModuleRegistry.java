// Stand-in for React Native (its JS engine can't run on the JVM): JavaScriptModuleRegistry. No JS
// side runs, so each JS module is a proxy that records and prints what native code sends to JS
// (events, view events), together with the promise and callback results of JavaModuleWrapper.
package com.facebook.react.bridge;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class JavaScriptModuleRegistry {
    /** Everything that reached the JS side, in order, one line each. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJavaScriptModule(Class<T> moduleInterface) {
        return (T) Proxy.newProxyInstance(moduleInterface.getClassLoader(), new Class<?>[]{moduleInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("toString") ? moduleInterface.getSimpleName() : method.invoke(this, args);
                    }
                    StringBuilder line = new StringBuilder(moduleInterface.getSimpleName()).append('.').append(method.getName());
                    for (Object arg : args == null ? new Object[0] : args) line.append(' ').append(Arguments.toJson(arg));
                    record(line.toString());
                    return null;
                });
    }

    public static void record(String line) {
        calls.add(line);
        System.out.println("JS <- " + line);
    }
}
