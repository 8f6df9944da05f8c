// Stand-in for the class that React Native's autolinking generates into the app's build: it lists
// the autolinked packages that the tree holds.
package com.facebook.react;

import com.tellabex.JioLivPackages;

import java.util.ArrayList;
import java.util.Arrays;

public class PackageList {
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(new JioLivPackages()));
    }
}
