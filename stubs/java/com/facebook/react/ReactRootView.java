// Stand-in for React Native: the root view. No JS renders into it, so it stays empty; it keeps the
// initial props.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    private Bundle appProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        this.appProperties = initialProperties;
        reactInstanceManager.createReactContextInBackground();
    }

    public Bundle getAppProperties() {
        return appProperties;
    }
}
