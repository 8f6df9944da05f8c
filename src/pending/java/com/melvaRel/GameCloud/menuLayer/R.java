package com.melvaRel.GameCloud.menuLayer;

public final class R {

	/**
	 * Styleable attribute values that mirror those of the webjs module.
	 */
	public static final class styleable {

		public static int[] ConstraintLayout_Layout = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout;
		public static int ConstraintLayout_Layout_android_elevation = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_elevation;

		public static int ConstraintLayout_Layout_android_layout_height = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_layout_height;
		public static int ConstraintLayout_Layout_android_layout_margin = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_layout_margin;
		public static int ConstraintLayout_Layout_android_layout_marginBottom = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_layout_marginBottom;

		public static int ConstraintLayout_Layout_android_layout_marginEnd = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_layout_marginEnd;
		public static int ConstraintLayout_Layout_android_layout_marginHorizontal = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_layout_marginHorizontal;
		public static int ConstraintLayout_Layout_android_layout_marginLeft = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_layout_marginLeft;
		public static int ConstraintLayout_Layout_android_layout_marginRight = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_layout_marginRight;
		public static int ConstraintLayout_Layout_android_layout_marginStart = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_layout_marginStart;
		public static int ConstraintLayout_Layout_android_layout_marginTop = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_layout_marginTop;
		public static int ConstraintLayout_Layout_android_layout_marginVertical = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_layout_marginVertical;
		public static int ConstraintLayout_Layout_android_layout_width = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_layout_width;


		public static int ConstraintLayout_Layout_android_maxHeight =
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_maxHeight;

		public static int ConstraintLayout_Layout_android_maxWidth =
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_maxWidth;
		public static int ConstraintLayout_Layout_android_minHeight =
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_minHeight;
		public static int ConstraintLayout_Layout_android_minWidth =
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_minWidth;
		public static int ConstraintLayout_Layout_android_orientation = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_orientation;
		public static int ConstraintLayout_Layout_android_padding = 
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_padding;
		
		public static int ConstraintLayout_Layout_android_paddingBottom 
		= com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_paddingBottom;
		public static int ConstraintLayout_Layout_android_paddingEnd = 
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_paddingEnd;
		public static int ConstraintLayout_Layout_android_paddingLeft 
		= com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_paddingLeft;
		
		public static int ConstraintLayout_Layout_android_paddingRight =
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_paddingRight;
		public static int ConstraintLayout_Layout_android_paddingStart =
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_paddingStart;
		public static int ConstraintLayout_Layout_android_paddingTop =
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_paddingTop;
		public static int ConstraintLayout_Layout_android_visibility =
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_android_visibility;

		// Fields used for barriers
		public static int ConstraintLayout_Layout_barrierAllowsGoneWidgets = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_barrierAllowsGoneWidgets;
		public static int ConstraintLayout_Layout_barrierDirection =
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_barrierDirection;
		public static int ConstraintLayout_Layout_barrierMargin =
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_barrierMargin;
		public static int ConstraintLayout_Layout_chainUseRtl =
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_chainUseRtl;
		// Fields used for circular flows
		public static int ConstraintLayout_Layout_circularflow_angles = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_circularflow_angles;
		public static int ConstraintLayout_Layout_circularflow_defaultAngle = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_circularflow_defaultAngle;
		public static int ConstraintLayout_Layout_circularflow_defaultRadius = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_circularflow_defaultRadius;
		public static int ConstraintLayout_Layout_circularflow_radiusInDP = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_circularflow_radiusInDP;
		public static int ConstraintLayout_Layout_circularflow_viewCenter = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_circularflow_viewCenter;
		public static int ConstraintLayout_Layout_constraintSet = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_constraintSet;
		public static int ConstraintLayout_Layout_constraint_referenced_ids = 
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_constraint_referenced_ids;
		public static int ConstraintLayout_Layout_constraint_referenced_tags = 
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_constraint_referenced_tags;
		// Fields used for flows
		public static int ConstraintLayout_Layout_flow_firstHorizontalBias = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_flow_firstHorizontalBias;
		public static int ConstraintLayout_Layout_flow_firstHorizontalStyle = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_flow_firstHorizontalStyle;
		public static int ConstraintLayout_Layout_flow_firstVerticalBias = 
		com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_flow_firstVerticalBias;
		public static int ConstraintLayout_Layout_flow_firstVerticalStyle = 
				com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_flow_firstVerticalStyle;
		public static int ConstraintLayout_Layout_flow_horizontalAlign = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_flow_horizontalAlign;
		public static int ConstraintLayout_Layout_flow_horizontalBias = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_flow_horizontalBias;
		public static int ConstraintLayout_Layout_flow_horizontalGap = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_flow_horizontalGap;
		public static int ConstraintLayout_Layout_flow_horizontalStyle = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_flow_horizontalStyle;
		public static int ConstraintLayout_Layout_flow_lastHorizontalBias = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_flow_lastHorizontalBias;
		public static int ConstraintLayout_Layout_flow_lastHorizontalStyle = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_flow_lastHorizontalStyle;
		public static int ConstraintLayout_Layout_flow_lastVerticalBias = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_flow_lastVerticalBias;
		public static int ConstraintLayout_Layout_flow_lastVerticalStyle = com.melvaRel.GameCloud.webjs.R.styleable.ConstraintLayout_Layout_flow_lastVerticalStyle;



		public static int Constraint_flow_firstHorizontalBias = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_firstHorizontalBias;
		public static int Constraint_flow_firstHorizontalStyle = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_firstHorizontalStyle;
		public static int Constraint_flow_firstVerticalBias = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_firstVerticalBias;
		public static int Constraint_flow_firstVerticalStyle = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_firstVerticalStyle;
		public static int Constraint_flow_horizontalAlign = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_horizontalAlign;
		public static int Constraint_flow_horizontalBias = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_horizontalBias;
		public static int Constraint_flow_horizontalGap = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_horizontalGap;
		public static int Constraint_flow_horizontalStyle = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_horizontalStyle;
		public static int Constraint_flow_lastHorizontalBias = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_lastHorizontalBias;
		public static int Constraint_flow_lastHorizontalStyle = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_lastHorizontalStyle;
		public static int Constraint_flow_lastVerticalBias = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_lastVerticalBias;
		public static int Constraint_flow_lastVerticalStyle = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_lastVerticalStyle;
		public static int Constraint_flow_maxElementsWrap = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_maxElementsWrap;
		public static int Constraint_flow_verticalAlign = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_verticalAlign;
		public static int Constraint_flow_verticalBias = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_verticalBias;
		public static int Constraint_flow_verticalGap = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_verticalGap;
		public static int Constraint_flow_verticalStyle = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_verticalStyle;
		public static int Constraint_flow_wrapMode = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_flow_wrapMode;
		public static int Constraint_layout_constrainedHeight = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constrainedHeight;
		public static int Constraint_layout_constrainedWidth = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constrainedWidth;
		public static int Constraint_layout_constraintBaseline_creator = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintBaseline_creator;
		public static int Constraint_layout_constraintBaseline_toBaselineOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintBaseline_toBaselineOf;
		public static int Constraint_layout_constraintBaseline_toBottomOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintBaseline_toBottomOf;
		public static int Constraint_layout_constraintBaseline_toTopOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintBaseline_toTopOf;
		public static int Constraint_layout_constraintBottom_creator = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintBottom_creator;
		public static int Constraint_layout_constraintBottom_toBottomOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintBottom_toBottomOf;
		public static int Constraint_layout_constraintBottom_toTopOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintBottom_toTopOf;
		public static int Constraint_layout_constraintCircle = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintCircle;
		public static int Constraint_layout_constraintCircleAngle = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintCircleAngle;
		public static int Constraint_layout_constraintCircleRadius = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintCircleRadius;
		public static int Constraint_layout_constraintDimensionRatio = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintDimensionRatio;
		public static int Constraint_layout_constraintEnd_toEndOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintEnd_toEndOf;
		public static int Constraint_layout_constraintEnd_toStartOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintEnd_toStartOf;
		public static int Constraint_layout_constraintGuide_begin = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintGuide_begin;
		public static int Constraint_layout_constraintGuide_end = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintGuide_end;
		public static int Constraint_layout_constraintGuide_percent = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintGuide_percent;
		public static int Constraint_layout_constraintHeight = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintHeight;
		public static int Constraint_layout_constraintHeight_default = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintHeight_default;
		public static int Constraint_layout_constraintHeight_max = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintHeight_max;
		public static int Constraint_layout_constraintHeight_min = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintHeight_min;
		public static int Constraint_layout_constraintHeight_percent = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintHeight_percent;
		public static int Constraint_layout_constraintHorizontal_bias = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintHorizontal_bias;
		public static int Constraint_layout_constraintHorizontal_chainStyle = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintHorizontal_chainStyle;
		public static int Constraint_layout_constraintHorizontal_weight = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintHorizontal_weight;
		public static int Constraint_layout_constraintLeft_creator = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintLeft_creator;
		public static int Constraint_layout_constraintLeft_toLeftOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintLeft_toLeftOf;
		public static int Constraint_layout_constraintLeft_toRightOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintLeft_toRightOf;
		public static int Constraint_layout_constraintRight_creator = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintRight_creator;
		public static int Constraint_layout_constraintRight_toLeftOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintRight_toLeftOf;
		public static int Constraint_layout_constraintRight_toRightOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintRight_toRightOf;
		public static int Constraint_layout_constraintStart_toEndOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintStart_toEndOf;
		public static int Constraint_layout_constraintStart_toStartOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintStart_toStartOf;
		public static int Constraint_layout_constraintTag = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintTag;
		public static int Constraint_layout_constraintTop_creator = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintTop_creator;
		public static int Constraint_layout_constraintTop_toBottomOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintTop_toBottomOf;
		public static int Constraint_layout_constraintTop_toTopOf = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintTop_toTopOf;
		public static int Constraint_layout_constraintVertical_bias = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintVertical_bias;
		public static int Constraint_layout_constraintVertical_chainStyle = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintVertical_chainStyle;
		public static int Constraint_layout_constraintVertical_weight = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintVertical_weight;
		public static int Constraint_layout_constraintWidth = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintWidth;
		public static int Constraint_layout_constraintWidth_default = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintWidth_default;
		public static int Constraint_layout_constraintWidth_max = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintWidth_max;
		public static int Constraint_layout_constraintWidth_min = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintWidth_min;
		public static int Constraint_layout_constraintWidth_percent = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_constraintWidth_percent;
		public static int Constraint_layout_editor_absoluteX = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_editor_absoluteX;
		public static int Constraint_layout_editor_absoluteY = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_editor_absoluteY;
		public static int Constraint_layout_goneMarginBaseline = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_goneMarginBaseline;
		public static int Constraint_layout_goneMarginBottom = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_goneMarginBottom;
		public static int Constraint_layout_goneMarginEnd = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_goneMarginEnd;
		public static int Constraint_layout_goneMarginLeft = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_goneMarginLeft;
		public static int Constraint_layout_goneMarginRight = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_goneMarginRight;
		public static int Constraint_layout_goneMarginStart = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_goneMarginStart;
		public static int Constraint_layout_goneMarginTop = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_goneMarginTop;
		public static int Constraint_layout_marginBaseline = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_marginBaseline;
		public static int Constraint_layout_wrapBehaviorInParent = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_layout_wrapBehaviorInParent;
		public static int Constraint_motionProgress = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_motionProgress;
		public static int Constraint_motionStagger = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_motionStagger;
		public static int Constraint_pathMotionArc = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_pathMotionArc;
		public static int Constraint_pivotAnchor = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_pivotAnchor;
		public static int Constraint_polarRelativeTo = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_polarRelativeTo;
		public static int Constraint_quantizeMotionInterpolator = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_quantizeMotionInterpolator;
		public static int Constraint_quantizeMotionPhase = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_quantizeMotionPhase;
		public static int Constraint_quantizeMotionSteps = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_quantizeMotionSteps;
		public static int Constraint_transformPivotTarget = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_transformPivotTarget;
		public static int Constraint_transitionEasing = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_transitionEasing;
		public static int Constraint_transitionPathRotate = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_transitionPathRotate;
	
		public static int Constraint_visibilityMode = com.melvaRel.GameCloud.webjs.R.styleable.Constraint_visibilityMode;
	}
}
