package com.melvaRel.GameCloud.multiplayChat;

// Styleable and style constants that alias the matching resource constants in com.melvaRel.GameCloud.webjs.R.
public final class R {


    public static final class styleable {

        public static int[] ViewStubCompat = com.melvaRel.GameCloud.webjs.R.styleable.ViewStubCompat;

        public static int ViewStubCompat_android_id = com.melvaRel.GameCloud.webjs.R.styleable.ViewStubCompat_android_id;
        public static int ViewStubCompat_android_inflatedId = com.melvaRel.GameCloud.webjs.R.styleable.ViewStubCompat_android_inflatedId;
        public static int ViewStubCompat_android_layout = com.melvaRel.GameCloud.webjs.R.styleable.ViewStubCompat_android_layout;

        public static int[] StateListDrawable = com.melvaRel.GameCloud.webjs.R.styleable.StateListDrawable;
        public static int StateListDrawable_android_constantSize = com.melvaRel.GameCloud.webjs.R.styleable.StateListDrawable_android_constantSize;
        public static int StateListDrawable_android_dither = com.melvaRel.GameCloud.webjs.R.styleable.StateListDrawable_android_dither;
        public static int StateListDrawable_android_enterFadeDuration = com.melvaRel.GameCloud.webjs.R.styleable.StateListDrawable_android_enterFadeDuration;
        public static int StateListDrawable_android_exitFadeDuration = com.melvaRel.GameCloud.webjs.R.styleable.StateListDrawable_android_exitFadeDuration;
        public static int StateListDrawable_android_variablePadding = com.melvaRel.GameCloud.webjs.R.styleable.StateListDrawable_android_variablePadding;
        public static int StateListDrawable_android_visible = com.melvaRel.GameCloud.webjs.R.styleable.StateListDrawable_android_visible;

        public static int[] Toolbar = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar;
        public static int Toolbar_android_gravity = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_android_gravity;
        public static int Toolbar_android_minHeight = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_android_minHeight;
        public static int Toolbar_buttonGravity = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_buttonGravity;
        public static int Toolbar_collapseContentDescription = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_collapseContentDescription;
        public static int Toolbar_collapseIcon = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_collapseIcon;
        public static int Toolbar_contentInsetEnd = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_contentInsetEnd;
        public static int Toolbar_contentInsetEndWithActions = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_contentInsetEndWithActions;
        public static int Toolbar_contentInsetLeft = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_contentInsetLeft;
        public static int Toolbar_contentInsetRight = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_contentInsetRight;
        public static int Toolbar_contentInsetStart = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_contentInsetStart;
        public static int Toolbar_contentInsetStartWithNavigation = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_contentInsetStartWithNavigation;
        public static int Toolbar_logo = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_logo;
        public static int Toolbar_logoDescription = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_logoDescription;
        public static int Toolbar_maxButtonHeight = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_maxButtonHeight;
        public static int Toolbar_menu = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_menu;
        public static int Toolbar_navigationContentDescription = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_navigationContentDescription;
        public static int Toolbar_navigationIcon = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_navigationIcon;
        public static int Toolbar_popupTheme = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_popupTheme;
        public static int Toolbar_subtitle = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_subtitle;
        public static int Toolbar_subtitleTextAppearance = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_subtitleTextAppearance;
        public static int Toolbar_subtitleTextColor = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_subtitleTextColor;
        public static int Toolbar_title = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_title;
        public static int Toolbar_titleMargin = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_titleMargin;
        public static int Toolbar_titleMarginBottom = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_titleMarginBottom;
        public static int Toolbar_titleMarginEnd = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_titleMarginEnd;
        public static int Toolbar_titleMarginStart = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_titleMarginStart;
        public static int Toolbar_titleMarginTop = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_titleMarginTop;
        public static int Toolbar_titleMargins = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_titleMargins;
        public static int Toolbar_titleTextAppearance = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_titleTextAppearance;
        public static int Toolbar_titleTextColor = com.melvaRel.GameCloud.webjs.R.styleable.Toolbar_titleTextColor;

        public static int[] TextEffects = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects;
        public static int TextEffects_borderRound = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_borderRound;
        public static int TextEffects_borderRoundPercent = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_borderRoundPercent;
        public static int TextEffects_textFillColor = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_textFillColor;
        public static int TextEffects_textOutlineColor = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_textOutlineColor;
        public static int TextEffects_textOutlineThickness = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_textOutlineThickness;
        public static int TextEffects_android_fontFamily = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_android_fontFamily;
        public static int TextEffects_android_shadowColor = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_android_shadowColor;
        public static int TextEffects_android_shadowDx = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_android_shadowDx;
        public static int TextEffects_android_shadowDy = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_android_shadowDy;
        public static int TextEffects_android_shadowRadius = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_android_shadowRadius;
        public static int TextEffects_android_text = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_android_text;
        public static int TextEffects_android_textSize = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_android_textSize;
        public static int TextEffects_android_textStyle = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_android_textStyle;
        public static int TextEffects_android_typeface = com.melvaRel.GameCloud.webjs.R.styleable.TextEffects_android_typeface;

        public static int[] View = com.melvaRel.GameCloud.webjs.R.styleable.View;
        public static int View_android_focusable = com.melvaRel.GameCloud.webjs.R.styleable.View_android_focusable;
        public static int View_android_theme = com.melvaRel.GameCloud.webjs.R.styleable.View_android_theme;
        public static int View_paddingEnd = com.melvaRel.GameCloud.webjs.R.styleable.View_paddingEnd;
        public static int View_paddingStart = com.melvaRel.GameCloud.webjs.R.styleable.View_paddingStart;
        public static int View_theme = com.melvaRel.GameCloud.webjs.R.styleable.View_theme;

        public static int[] TextAppearance = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance;
        public static int TextAppearance_fontFamily = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_fontFamily;
        public static int TextAppearance_fontVariationSettings = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_fontVariationSettings;
        public static int TextAppearance_textAllCaps = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_textAllCaps;
        public static int TextAppearance_textLocale = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_textLocale;
        public static int TextAppearance_android_fontFamily = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_android_fontFamily;
        public static int TextAppearance_android_shadowColor = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_android_shadowColor;
        public static int TextAppearance_android_shadowDx = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_android_shadowDx;
        public static int TextAppearance_android_shadowDy = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_android_shadowDy;
        public static int TextAppearance_android_shadowRadius = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_android_shadowRadius;
        public static int TextAppearance_android_textColor = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_android_textColor;
        public static int TextAppearance_android_textColorHint = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_android_textColorHint;
        public static int TextAppearance_android_textColorLink = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_android_textColorLink;
        public static int TextAppearance_android_textFontWeight = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_android_textFontWeight;
        public static int TextAppearance_android_textSize = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_android_textSize;
        public static int TextAppearance_android_textStyle = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_android_textStyle;
        public static int TextAppearance_android_typeface = com.melvaRel.GameCloud.webjs.R.styleable.TextAppearance_android_typeface;

        public static int[] StateSet = com.melvaRel.GameCloud.webjs.R.styleable.StateSet;
        public static int StateSet_defaultState = com.melvaRel.GameCloud.webjs.R.styleable.StateSet_defaultState;

        public static int[] ViewBackgroundHelper = com.melvaRel.GameCloud.webjs.R.styleable.ViewBackgroundHelper;
        public static int ViewBackgroundHelper_android_background = com.melvaRel.GameCloud.webjs.R.styleable.ViewBackgroundHelper_android_background;
        public static int ViewBackgroundHelper_backgroundTint = com.melvaRel.GameCloud.webjs.R.styleable.ViewBackgroundHelper_backgroundTint;
        public static int ViewBackgroundHelper_backgroundTintMode = com.melvaRel.GameCloud.webjs.R.styleable.ViewBackgroundHelper_backgroundTintMode;

        public static int[] SwitchCompat = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat;
        public static int SwitchCompat_showText = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_showText;
        public static int SwitchCompat_splitTrack = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_splitTrack;
        public static int SwitchCompat_switchMinWidth = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_switchMinWidth;
        public static int SwitchCompat_switchPadding = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_switchPadding;
        public static int SwitchCompat_switchTextAppearance = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_switchTextAppearance;
        public static int SwitchCompat_thumbTextPadding = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_thumbTextPadding;
        public static int SwitchCompat_thumbTint = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_thumbTint;
        public static int SwitchCompat_thumbTintMode = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_thumbTintMode;
        public static int SwitchCompat_track = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_track;
        public static int SwitchCompat_trackTint = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_trackTint;
        public static int SwitchCompat_trackTintMode = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_trackTintMode;
        public static int SwitchCompat_android_textOff = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_android_textOff;
        public static int SwitchCompat_android_textOn = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_android_textOn;
        public static int SwitchCompat_android_thumb = com.melvaRel.GameCloud.webjs.R.styleable.SwitchCompat_android_thumb;

        public static int[] StateListDrawableItem = com.melvaRel.GameCloud.webjs.R.styleable.StateListDrawableItem;
        public static int StateListDrawableItem_android_drawable = com.melvaRel.GameCloud.webjs.R.styleable.StateListDrawableItem_android_drawable;

        public static int[] Transition = com.melvaRel.GameCloud.webjs.R.styleable.Transition;
        public static int Transition_autoTransition = com.melvaRel.GameCloud.webjs.R.styleable.Transition_autoTransition;
        public static int Transition_constraintSetEnd = com.melvaRel.GameCloud.webjs.R.styleable.Transition_constraintSetEnd;
        public static int Transition_constraintSetStart = com.melvaRel.GameCloud.webjs.R.styleable.Transition_constraintSetStart;
        public static int Transition_duration = com.melvaRel.GameCloud.webjs.R.styleable.Transition_duration;
        public static int Transition_layoutDuringTransition = com.melvaRel.GameCloud.webjs.R.styleable.Transition_layoutDuringTransition;
        public static int Transition_motionInterpolator = com.melvaRel.GameCloud.webjs.R.styleable.Transition_motionInterpolator;
        public static int Transition_pathMotionArc = com.melvaRel.GameCloud.webjs.R.styleable.Transition_pathMotionArc;
        public static int Transition_staggered = com.melvaRel.GameCloud.webjs.R.styleable.Transition_staggered;
        public static int Transition_transitionDisable = com.melvaRel.GameCloud.webjs.R.styleable.Transition_transitionDisable;
        public static int Transition_transitionFlags = com.melvaRel.GameCloud.webjs.R.styleable.Transition_transitionFlags;
        public static int Transition_android_id = com.melvaRel.GameCloud.webjs.R.styleable.Transition_android_id;

        public static int[] include = com.melvaRel.GameCloud.webjs.R.styleable.include;

        public static int[] Transform = com.melvaRel.GameCloud.webjs.R.styleable.Transform;
        public static int Transform_android_elevation = com.melvaRel.GameCloud.webjs.R.styleable.Transform_android_elevation;
        public static int Transform_android_rotation = com.melvaRel.GameCloud.webjs.R.styleable.Transform_android_rotation;
        public static int Transform_android_rotationX = com.melvaRel.GameCloud.webjs.R.styleable.Transform_android_rotationX;
        public static int Transform_android_rotationY = com.melvaRel.GameCloud.webjs.R.styleable.Transform_android_rotationY;
        public static int Transform_android_scaleX = com.melvaRel.GameCloud.webjs.R.styleable.Transform_android_scaleX;
        public static int Transform_android_scaleY = com.melvaRel.GameCloud.webjs.R.styleable.Transform_android_scaleY;
        public static int Transform_android_transformPivotX = com.melvaRel.GameCloud.webjs.R.styleable.Transform_android_transformPivotX;
        public static int Transform_android_transformPivotY = com.melvaRel.GameCloud.webjs.R.styleable.Transform_android_transformPivotY;
        public static int Transform_android_translationX = com.melvaRel.GameCloud.webjs.R.styleable.Transform_android_translationX;
        public static int Transform_android_translationY = com.melvaRel.GameCloud.webjs.R.styleable.Transform_android_translationY;
        public static int Transform_android_translationZ = com.melvaRel.GameCloud.webjs.R.styleable.Transform_android_translationZ;
        public static int Transform_transformPivotTarget = com.melvaRel.GameCloud.webjs.R.styleable.Transform_transformPivotTarget;

        public static int[] ViewTransition = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition;
        public static int ViewTransition_SharedValue = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_SharedValue;
        public static int ViewTransition_SharedValueId = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_SharedValueId;
        public static int ViewTransition_clearsTag = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_clearsTag;
        public static int ViewTransition_duration = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_duration;
        public static int ViewTransition_ifTagNotSet = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_ifTagNotSet;
        public static int ViewTransition_ifTagSet = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_ifTagSet;
        public static int ViewTransition_motionInterpolator = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_motionInterpolator;
        public static int ViewTransition_motionTarget = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_motionTarget;
        public static int ViewTransition_onStateTransition = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_onStateTransition;
        public static int ViewTransition_pathMotionArc = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_pathMotionArc;
        public static int ViewTransition_setsTag = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_setsTag;
        public static int ViewTransition_transitionDisable = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_transitionDisable;
        public static int ViewTransition_upDuration = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_upDuration;
        public static int ViewTransition_viewTransitionMode = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_viewTransitionMode;
        public static int ViewTransition_android_id = com.melvaRel.GameCloud.webjs.R.styleable.ViewTransition_android_id;

        public static int[] Variant = com.melvaRel.GameCloud.webjs.R.styleable.Variant;
        public static int Variant_constraints = com.melvaRel.GameCloud.webjs.R.styleable.Variant_constraints;
        public static int Variant_region_heightLessThan = com.melvaRel.GameCloud.webjs.R.styleable.Variant_region_heightLessThan;
        public static int Variant_region_heightMoreThan = com.melvaRel.GameCloud.webjs.R.styleable.Variant_region_heightMoreThan;
        public static int Variant_region_widthLessThan = com.melvaRel.GameCloud.webjs.R.styleable.Variant_region_widthLessThan;
        public static int Variant_region_widthMoreThan = com.melvaRel.GameCloud.webjs.R.styleable.Variant_region_widthMoreThan;

        public static int include_constraintSet = com.melvaRel.GameCloud.webjs.R.styleable.include_constraintSet;
    }

    public static final class style {
        public static int AlertDialog_AppCompat = com.melvaRel.GameCloud.webjs.R.style.AlertDialog_AppCompat;
        public static int AlertDialog_AppCompat_Light = com.melvaRel.GameCloud.webjs.R.style.AlertDialog_AppCompat_Light;
        public static int Animation_AppCompat_Dialog = com.melvaRel.GameCloud.webjs.R.style.Animation_AppCompat_Dialog;
        public static int Animation_AppCompat_DropDownUp = com.melvaRel.GameCloud.webjs.R.style.Animation_AppCompat_DropDownUp;
        public static int Animation_AppCompat_Tooltip = com.melvaRel.GameCloud.webjs.R.style.Animation_AppCompat_Tooltip;
        public static int Base_AlertDialog_AppCompat = com.melvaRel.GameCloud.webjs.R.style.Base_AlertDialog_AppCompat;
        public static int Base_AlertDialog_AppCompat_Light = com.melvaRel.GameCloud.webjs.R.style.Base_AlertDialog_AppCompat_Light;
        public static int Base_Animation_AppCompat_Dialog = com.melvaRel.GameCloud.webjs.R.style.Base_Animation_AppCompat_Dialog;
        public static int Base_Animation_AppCompat_DropDownUp = com.melvaRel.GameCloud.webjs.R.style.Base_Animation_AppCompat_DropDownUp;
        public static int Base_Animation_AppCompat_Tooltip = com.melvaRel.GameCloud.webjs.R.style.Base_Animation_AppCompat_Tooltip;
        public static int Base_DialogWindowTitleBackground_AppCompat = com.melvaRel.GameCloud.webjs.R.style.Base_DialogWindowTitleBackground_AppCompat;
        public static int Base_DialogWindowTitle_AppCompat = com.melvaRel.GameCloud.webjs.R.style.Base_DialogWindowTitle_AppCompat;
        public static int Base_TextAppearance_AppCompat = com.melvaRel.GameCloud.webjs.R.style.Base_TextAppearance_AppCompat;
        public static int Base_TextAppearance_AppCompat_Body1 = com.melvaRel.GameCloud.webjs.R.style.Base_TextAppearance_AppCompat_Body1;
        public static int Base_TextAppearance_AppCompat_Body2 = com.melvaRel.GameCloud.webjs.R.style.Base_TextAppearance_AppCompat_Body2;
        public static int Base_TextAppearance_AppCompat_Button = com.melvaRel.GameCloud.webjs.R.style.Base_TextAppearance_AppCompat_Button;
        public static int Base_TextAppearance_AppCompat_Caption = com.melvaRel.GameCloud.webjs.R.style.Base_TextAppearance_AppCompat_Caption;
    }
}
