/*
 * Abstract binding that holds three views of the banner-ads row layout and can inflate that layout
 * itself. inflate passes R.layout.row_view_type_banner_ads, attachToParent false and the default
 * component to inflateInternal, then casts the result back to this type.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public abstract class RowViewTypeBannerAdsBinding extends ViewDataBinding {

    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.FrameLayout nativeAdContainer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RowViewTypeBannerAdsBinding(Object _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView imageView
        , android.widget.FrameLayout nativeAdContainer
    ) {
        super(_bindingComponent, _root, 0);

        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.nativeAdContainer = nativeAdContainer;
    }

    @NonNull
    public static RowViewTypeBannerAdsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root) {
        // Because attachToParent is false, root only supplies layout parameters, and the caller
        // must add the returned view itself.
        return (RowViewTypeBannerAdsBinding) inflateInternal(inflater, R.layout.row_view_type_banner_ads, root, false, DataBindingUtil.getDefaultComponent());
    }

}
