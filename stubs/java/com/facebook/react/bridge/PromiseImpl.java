// Stand-in for React Native (its JS engine can't run on the JVM): PromiseImpl settles a JS promise through its resolve callback (nothing in the app rejects one).
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
    private Callback mResolve;

    public PromiseImpl(Callback resolve, Callback reject) {
        mResolve = resolve;
    }

    @Override
    public void resolve(Object value) {
        if (mResolve != null) {
            mResolve.invoke(value);
            mResolve = null;
        }
    }
}
