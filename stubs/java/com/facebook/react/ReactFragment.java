// Stand-in for React Native: ReactFragment shows an empty ReactRootView for a component with its
// launch options (no JS bundle runs here).
package com.facebook.react;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class ReactFragment extends Fragment {
    private static final String ARG_COMPONENT_NAME = "arg_component_name";
    private static final String ARG_LAUNCH_OPTIONS = "arg_launch_options";
    private ReactRootView mReactRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mReactRootView = new ReactRootView(requireContext());
        ReactNativeHost host = ((ReactApplication) requireActivity().getApplication()).getReactNativeHost();
        mReactRootView.startReactApplication(host.getReactInstanceManager(),
                requireArguments().getString(ARG_COMPONENT_NAME), requireArguments().getBundle(ARG_LAUNCH_OPTIONS));
        return mReactRootView;
    }

    public static class Builder {
        private String mComponentName;
        private Bundle mLaunchOptions;

        public Builder setComponentName(String componentName) {
            mComponentName = componentName;
            return this;
        }

        public Builder setLaunchOptions(Bundle launchOptions) {
            mLaunchOptions = launchOptions;
            return this;
        }

        public ReactFragment build() {
            Bundle args = new Bundle();
            args.putString(ARG_COMPONENT_NAME, mComponentName);
            args.putBundle(ARG_LAUNCH_OPTIONS, mLaunchOptions);
            ReactFragment fragment = new ReactFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
