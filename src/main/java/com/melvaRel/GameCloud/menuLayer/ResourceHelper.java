package com.melvaRel.GameCloud.menuLayer;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Looks up resources by name at run time in the app's own package, so names and types must match
 * what the resource compiler generated.
 */
public class ResourceHelper {
    /**
     * @brief 안드로이드 리소스의 식별자를 얻는다.
     * 
     * @param ctx         context of current view
     * @param stype    the string of the resource type
     * @param sname    the name of the resource
     * @return identifier of the resource
     */
    public static int findResourceId(Context ctx, String stype, String sname) {
        // A null or empty type or name skips the lookup and returns 0, the same value
        // getIdentifier returns for an unknown resource.
        if (stype == null || stype.length() == 0 || sname == null || sname.length() == 0) {
            return 0;
        }

        // Only this package is searched, so framework resources such as android:string names are
        // not found here.
        String pkgName = ctx.getPackageName();
        int resId = ctx.getResources().getIdentifier(sname, stype, pkgName);

        return resId;
    }

    /**
     * @brief create animation
     * @param ctx context of the activity
     * @param resName name of the animation
     * @return the loaded animation
     */
    public static Animation loadAnimation(Context ctx, String resName)
    {
        // An unknown name resolves to 0, and loadAnimation then throws Resources.NotFoundException
        // rather than returning null.
        return AnimationUtils.loadAnimation(ctx, ResourceHelper.getAnimResId(ctx, resName));
    }


    /**
     * @brief get the predefined boolean value with the resource name
     * @param ctx the context of the current activity
     * @param resName the name of the resource
     * @return the boolean value of the resource
     */
    public static boolean getBooleanResource(Context ctx, String resName)
    {
        int nId = ResourceHelper.getBoolResId(ctx, resName);
        // The id is not checked, so a missing bool resource throws Resources.NotFoundException
        // instead of defaulting to false.
        return ctx.getResources().getBoolean(nId);
    }


    /**
     * @brief get id of the animation
     * @param ctx context of the activity
     * @param resName name of the animation
     * @return resource id
     */
    public static int getAnimResId(Context ctx, String resName)
    {
        // The type strings passed below are resource type names like those of the res subfolders,
        // such as "anim" for res/anim.
        return ResourceHelper.findResourceId(ctx, "anim", resName);
    }

    /**
     * @brief get id of the bool
     * @param ctx context of the activity
     * @param resName name of the bool type
     * @return resource id
     */
    public static int getBoolResId(Context ctx, String resName)
    {
        return ResourceHelper.findResourceId(ctx, "bool", resName);
    }

    /**
     * @brief get id of the color
     * @param ctx context of the activity
     * @param resName name of the color
     * @return resource id
     */
    public static int getColorResId(Context ctx, String resName)
    {
        return ResourceHelper.findResourceId(ctx, "color", resName);
    }

    /**
     * @brief get id of the dimen
     * @param ctx context of the activity
     * @param resName name of the dimension
     * @return resource id
     */
    public static int getDimenResId(Context ctx, String resName)
    {
        return ResourceHelper.findResourceId(ctx, "dimen", resName);
    }

    /**
     * @brief get id of the drawable
     * @param ctx context of the activity
     * @param resName name of the drawable
     * @return resource id
     */
    public static int getDrawableResId(Context ctx, String resName)
    {
        return ResourceHelper.findResourceId(ctx, "drawable", resName);
    }

    /**
     * @brief get id of the id resource
     * @param ctx context of the activity
     * @param resName name of the id resource
     * @return resource id
     */
    public static int getIdResId(Context ctx, String resName)
    {
        return ResourceHelper.findResourceId(ctx, "id", resName);
    }

    /**
     * @brief get id of the layout
     * @param ctx context of the activity
     * @param resName name of the layout
     * @return resource id
     */
    public static int getLayoutResId(Context ctx, String resName)
    {
        return ResourceHelper.findResourceId(ctx, "layout", resName);
    }

    /**
     * @brief get id of the string
     * @param ctx context of the activity
     * @param resName name of the string
     * @return resource id
     */
    public static int getStringResId(Context ctx, String resName)
    {
        return ResourceHelper.findResourceId(ctx, "string", resName);
    }

    /**
     * @brief get string value 
     * @param ctx context of the activity
     * @param resName name of the string
     * @return string value
     */
    public static String getString(Context ctx, String resName)
    {
        // A missing string resource throws Resources.NotFoundException; there is no fallback
        // value.
        return ctx.getResources().getString(ResourceHelper.getStringResId(ctx, resName));
    }
}
