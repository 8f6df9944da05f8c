// Stand-in for React Native (its JS engine can't run on the JVM): PromiseImpl settles a JS promise through its resolve and reject callbacks.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
    private Callback mResolve;
    private Callback mReject;

    public PromiseImpl(Callback resolve, Callback reject) {
        mResolve = resolve;
        mReject = reject;
    }

    @Override
    public void resolve(Object value) {
        if (mResolve != null) {
            mResolve.invoke(value);
            mResolve = null;
            mReject = null;
        }
    }

    @Override
    public void reject(String code, Throwable throwable) {
        if (mReject != null) {
            WritableMap error = Arguments.createMap();
            error.putString("code", code);
            error.putString("message", throwable.getMessage());
            mReject.invoke(error);
            mResolve = null;
            mReject = null;
        }
    }
}
