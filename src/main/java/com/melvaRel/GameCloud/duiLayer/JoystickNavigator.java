/*
 * Builds an on-screen navigator control of one of two kinds, "stick" or "dpad", from a layout
 * description and a map of image keys. load starts a background thread that downloads the
 * drawables into fields, and the load*Image methods fill the same fields from a DuiLayout with
 * bundled fallbacks. updateLayout scales the navigator rectangle (and, for a stick, the stick
 * rectangle and margins) by a height factor. createViews then sizes and places two image views
 * from those values and registers them in the DuiLayout id and position maps. createViews uses
 * whatever drawables are set when it runs, and nothing here waits for loadThread.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.caverock.androidsvg.SVGImageView;

import java.util.Map;

/**
 * A navigator component whose type string decides how images are loaded, how the layout is scaled
 * and how the second view is placed.
 */
public class JoystickNavigator extends UBComponent {

	private static final String TAG = "UBNavigator";
	
	/**
	 * Parsed from the constructor string; for "dpad", load starts a thread only when this is 4 or
	 * 8.
	 */
	protected int directionCount;
	protected String navigatorType;
	/**
	 * Written by the load thread or by loadNormalImage; stickTapImage stays null when neither tap
	 * key is present.
	 */
	protected Drawable navigatorNormalImage, stickNormalImage, stickTapImage;
	/**
	 * Set only by the second constructor, so a "stick" navigator built with the first one has a
	 * null stickLayout, which updateLayout dereferences.
	 */
	protected ComponentLayout stickLayout;
	protected final static int CODE_10 = 10;
	protected final static int CODE_11 = 11;
	protected final static int CODE_12 = 12;
	protected final static int CODE_13 = 13;
	protected final static int CODE_14 = 14;
	protected final static int CODE_15 = 15;
	protected final static int CODE_16 = 16;
	protected final static int CODE_17 = 17;
	/**
	 * Direction images for a dpad; with four directions only right, down, left and up are filled
	 * by load.
	 */
	protected Drawable rightImage, downRightImage, downImage, downLeftImage, leftImage, upLeftImage, upImage, upRightImage;
	/**
	 * Kept from load so the later load*Image methods can read the same keys.
	 */
	protected Map<String, String> imageMap;
	
	/**
	 * Pixel margins, computed by updateLayout only for a stick navigator; they stay 0 otherwise.
	 */
	protected int marginLeft;
	protected int marginTop;
	protected int marginRight;
	protected int marginBottom;
	
	/**
	 * Unscaled margins from the second constructor; the first constructor leaves them at 0.
	 */
	private int rawMarginLeft;
	private int rawMarginTop;
	private int rawMarginRight;
	private int rawMarginBottom;
	
	// The location is either L/C/R followed by an offset, an absolute value or a fraction of the width.
	private int computeStickX(int width1, float scale) {
		// Stays 0 when the absolute or fraction form fails to parse.
		int result = 0;
		// An empty label throws StringIndexOutOfBoundsException here.
		String substring = stickLayout.label.substring(0, 1);
		switch (substring) {
		case "L":
			// A bad number after L, C or R is not caught here, so its NumberFormatException
			// reaches the caller; e.g. "L20" with scale 1.5 gives 30.
			result = (int) (Integer.parseInt(stickLayout.label.substring(1)) * scale);
			break;
		case "C":
			// Integer halving, then offset: "C-10", width 200, scale 2 gives 100 + (-20) = 80.
			result = (int) (width1 / 2 + Integer.parseInt(stickLayout.label.substring(1)) * scale);
			break;
		case "R":
			// Subtracts the offset and the scaled stick width (stickLayout.id), so the stick's
			// right edge sits the offset away from the right side; "R10", width 300, id 40, scale
			// 1 gives 250.
			result = width1 - (int) (Integer.parseInt(stickLayout.label.substring(1)) * scale) - (int) (stickLayout.id * scale);
			break;
		default:
			// No dot means an absolute value that is scaled: "25" with scale 2 gives 50.
			if (stickLayout.label.indexOf('.') == -1) {
				try {
					result = (int) (Integer.parseInt(stickLayout.label) * scale);
				} catch (NumberFormatException e) {
					LogForwarder.debugTagged(TAG, "Error type of stick location x.");
				}
				break;
			}
			try {
				// A fraction multiplies the width, which is already scaled, so scale is not
				// applied again: "0.25" of 200 gives 50.
				result = (int) (width1 * Float.parseFloat(stickLayout.label));
			} catch (NumberFormatException e) {
				LogForwarder.debugTagged(TAG, "Error type of stick location x.");
			}
		}
		return result;
	}

	// The location is either T/M/B followed by an offset, an absolute value or a fraction of the height.
	private int computeStickY(int height1, float scale) {
		int result = 0;
		// Same scheme as computeStickX, with T/M/B and the height; an empty tag throws here.
		String substring = stickLayout.tag.substring(0, 1);
		switch (substring) {
		case "T":
			result = (int) (Integer.parseInt(stickLayout.tag.substring(1)) * scale);
			break;
		case "M":
			result = (int) (height1 / 2 + Integer.parseInt(stickLayout.tag.substring(1)) * scale);
			break;
		case "B":
			// Subtracts the scaled stick height (stickLayout.order): "B5", height 200, order 30,
			// scale 2 gives 200 - 10 - 60 = 130.
			result = height1 - (int) (Integer.parseInt(stickLayout.tag.substring(1)) * scale) - (int) (stickLayout.order * scale);
			break;
		default:
			if (stickLayout.tag.indexOf('.') == -1) {
				try {
					result = (int) (Integer.parseInt(stickLayout.tag) * scale);
				} catch (NumberFormatException e) {
					LogForwarder.debugTagged(TAG, "Error type of stick location y.");
				}
				break;
			}
			try {
				// For example "0.5" of height 120 gives 60.
				result = (int) (height1 * Float.parseFloat(stickLayout.tag));
			} catch (NumberFormatException e) {
				LogForwarder.debugTagged(TAG, "Error type of stick location y.");
			}
		}
		return result;
	}

	/**
	 * Leaves stickLayout null and the raw margins 0, so it fits the "dpad" type.
	 */
	protected JoystickNavigator(String id, String inputCode, String directionCount, String navigatorType,
			ComponentLayout layout) {
		super(id, inputCode, layout);
		init();
		// A non-numeric count throws NumberFormatException from the constructor.
		this.directionCount = Integer.parseInt(directionCount);
		this.navigatorType = navigatorType;
	}
	
	/**
	 * The four margin strings are parsed here and scaled only later in updateLayout, so a
	 * non-numeric margin fails at construction.
	 */
	protected JoystickNavigator(String id, String inputCode, String directionCount, String navigatorType,
			ComponentLayout navigatorLayout, ComponentLayout stickLayout, String left, String top, String right, String bottom) {
		super(id, inputCode, navigatorLayout);
		init();
		this.directionCount = Integer.parseInt(directionCount);
		this.navigatorType = navigatorType;
		this.stickLayout = stickLayout;
		this.rawMarginLeft = Integer.parseInt(left);
		this.rawMarginTop = Integer.parseInt(top);
		this.rawMarginRight = Integer.parseInt(right);
		this.rawMarginBottom = Integer.parseInt(bottom);
	}

	/**
	 * Sets the transition name that createViews applies to both views on Lollipop and later.
	 */
	@Override
	protected void init() {
		transitionName = "navigator";
	}

	/**
	 * Runs on the caller's thread only to choose and start the download thread; the drawable
	 * fields are written later on that thread.
	 */
	@Override
	protected void load(Map<String, String> map) {
		this.imageMap = map;
		// The type match ignores case, as it does in updateLayout and createViews.
		if (navigatorType.equalsIgnoreCase("stick")) {
			loadThread = new Thread(
					new Runnable() {
						@Override
						public void run() {
							navigatorNormalImage = (Drawable) DrawableLoader
									.download(imageMap.get("navigator_normal"));
							stickNormalImage = (Drawable) DrawableLoader
									.download(imageMap.get("stick_normal"));
							// Prefers "stick_tap" over "stick_pressed"; with neither key
							// stickTapImage is left as it was.
							if (imageMap.get("stick_tap") != null || imageMap.get("stick_pressed") != null) {
								if (imageMap.get("stick_tap") != null) {
									stickTapImage = (Drawable) DrawableLoader
											.download(imageMap.get("stick_tap"));
								} else {
									stickTapImage = (Drawable) DrawableLoader
											.download(imageMap.get("stick_pressed"));
								}
							}
						}
					}, "UBNavigator.setImage()-stick");
		} else if (navigatorType.equalsIgnoreCase("dpad")) {
			// Only "right_tap" decides between the "_tap" and "_pressed" key sets; if neither
			// right key exists, only the normal image is loaded.
			if (directionCount == 4) {
				loadThread = new Thread(
						new Runnable() {
							@Override
							public void run() {
								navigatorNormalImage = (Drawable) DrawableLoader
										.download(imageMap.get("navigator_normal"));
								if (imageMap.get("right_tap") != null) {
									rightImage = (Drawable) DrawableLoader.download(imageMap.get("right_tap"));
									downImage = (Drawable) DrawableLoader.download(imageMap.get("down_tap"));
									leftImage = (Drawable) DrawableLoader.download(imageMap.get("left_tap"));
									upImage = (Drawable) DrawableLoader.download(imageMap.get("up_tap"));
								} else if (imageMap.get("right_pressed") != null) {
									rightImage = (Drawable) DrawableLoader.download(imageMap.get("right_pressed"));
									downImage = (Drawable) DrawableLoader.download(imageMap.get("down_pressed"));
									leftImage = (Drawable) DrawableLoader.download(imageMap.get("left_pressed"));
									upImage = (Drawable) DrawableLoader.download(imageMap.get("up_pressed"));
								}
							}
						}, "UBNavigator.setImage()-dpad-direction-4");
			} else if (directionCount == 8) {
				// Same choice as the four-direction branch, adding the four diagonal keys such as
				// "down-right_tap".
				loadThread = new Thread(
						new Runnable() {
							@Override
							public void run() {
								navigatorNormalImage = (Drawable) DrawableLoader
										.download(imageMap.get("navigator_normal"));
								if (imageMap.get("right_tap") != null) {
									rightImage = (Drawable) DrawableLoader.download(imageMap.get("right_tap"));
									downRightImage = (Drawable) DrawableLoader.download(imageMap.get("down-right_tap"));
									downImage = (Drawable) DrawableLoader.download(imageMap.get("down_tap"));
									downLeftImage = (Drawable) DrawableLoader.download(imageMap.get("down-left_tap"));
									leftImage = (Drawable) DrawableLoader.download(imageMap.get("left_tap"));
									upLeftImage = (Drawable) DrawableLoader.download(imageMap.get("up-left_tap"));
									upImage = (Drawable) DrawableLoader.download(imageMap.get("up_tap"));
									upRightImage = (Drawable) DrawableLoader.download(imageMap.get("up-right_tap"));
								} else if (imageMap.get("right_pressed") != null) {
									rightImage = (Drawable) DrawableLoader.download(imageMap.get("right_pressed"));
									downRightImage = (Drawable) DrawableLoader.download(imageMap.get("down-right_pressed"));
									downImage = (Drawable) DrawableLoader.download(imageMap.get("down_pressed"));
									downLeftImage = (Drawable) DrawableLoader.download(imageMap.get("down-left_pressed"));
									leftImage = (Drawable) DrawableLoader.download(imageMap.get("left_pressed"));
									upLeftImage = (Drawable) DrawableLoader.download(imageMap.get("up-left_pressed"));
									upImage = (Drawable) DrawableLoader.download(imageMap.get("up_pressed"));
									upRightImage = (Drawable) DrawableLoader.download(imageMap.get("up-right_pressed"));
								}
							}
						}, "UBNavigator.setImage()-dpad-direction-8");
			} else {
				// Any other count starts no thread and loadThread is left as it was.
				return;
			}
		} else {
			// An unknown type loads nothing.
			return;
		}
		// Reached only after one of the branches above has assigned loadThread.
		loadThread.start();
	}

	/**
	 * Both types share the navigator sizing; layout.id and layout.order hold the unscaled width
	 * and height, e.g. id 100 with factor 1.5 gives width 150.
	 */
	protected void updateLayout(float heightFactor, int width1, int height1) {
		if (navigatorType.equalsIgnoreCase("stick")) {
			layout.x = computeX(width1, heightFactor);
			layout.y = computeY(height1, heightFactor);
			layout.width = (int) (layout.id * heightFactor);
			layout.height = (int) (layout.order * heightFactor);
			// Stick positions are computed against the scaled navigator size layout.width and
			// layout.height.
			stickLayout.x = computeStickX(layout.width, heightFactor);
			stickLayout.y = computeStickY(layout.height, heightFactor);
			stickLayout.width = (int) (stickLayout.id * heightFactor);
			stickLayout.height = (int) (stickLayout.order * heightFactor);
			// Margins are scaled with the same factor as the sizes, e.g. raw 8 with 1.5 gives 12.
			marginLeft = (int) (rawMarginLeft * heightFactor);
			marginTop = (int) (rawMarginTop * heightFactor);
			marginRight = (int) (rawMarginRight * heightFactor);
			marginBottom = (int) (rawMarginBottom * heightFactor);
		} else if (navigatorType.equalsIgnoreCase("dpad")) {
			// A dpad has no stick or margins to scale.
			layout.x = computeX(width1, heightFactor);
			layout.y = computeY(height1, heightFactor);
			layout.width = (int) (layout.id * heightFactor);
			layout.height = (int) (layout.order * heightFactor);
		}
	}

	/**
	 * Returns views in the order [main, center], or null below Honeycomb, where setX, setY and
	 * setLayerType are unavailable.
	 */
	protected SVGImageView[] createViews(DuiLayout context, SVGImageView mainImageView,
				SVGImageView centerImageView) {
		SVGImageView[] svgImageViews = new SVGImageView[2];
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// The static counter is read then incremented, so each main view gets the next id.
			mainImageView.setId(DuiLayout.componentIndex++);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mainImageView.setTransitionName(transitionName);
			} else {
				LogForwarder.debugTagged("SDK",
						"Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
			}
			context.mainImageViews.put(mainImageView.getId(), mainImageView);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					layout.width, layout.height);
			mainImageView.setLayoutParams(layoutParams);
			mainImageView.setX(layout.x);
			mainImageView.setY(layout.y);
			// The Boolean tag marks the main view false and the center view true.
			mainImageView.setTag(false);
			mainImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			mainImageView.setScaleType(ScaleType.CENTER_CROP);
			mainImageView.setImageDrawable(navigatorNormalImage);

			// Saved and current positions both start at the placed position.
			context.savedXPositions.put(mainImageView.getId(), mainImageView.getX());
			context.savedYPositions.put(mainImageView.getId(), mainImageView.getY());
			context.viewXPositions.put(mainImageView.getId(), mainImageView.getX());
			context.viewYPositions.put(mainImageView.getId(), mainImageView.getY());

			if (navigatorType.equalsIgnoreCase("stick")) {
				// The center id is offset from the main id by componentCount: with 12 components
				// and main id 5 it becomes 17.
				centerImageView.setId(context.componentCount + mainImageView.getId());
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					centerImageView.setTransitionName(this.transitionName);
				} else {
					LogForwarder.debugTagged("SDK",
							"Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
				}
				context.mainImageViews.put(centerImageView.getId(), centerImageView);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						stickLayout.width, stickLayout.height);
				centerImageView.setLayoutParams(params);
				// Stick offsets from updateLayout are relative to the navigator, so the navigator
				// origin is added.
				centerImageView.setX(layout.x + stickLayout.x);
				centerImageView.setY(layout.y + stickLayout.y);
				centerImageView.setTag(true);
				// stickNormalImage is the stick's resting image; stickTapImage is not applied
				// here.
				centerImageView.setImageDrawable(stickNormalImage);
				centerImageView.setScaleType(ScaleType.CENTER_CROP);

				context.savedXPositions.put(centerImageView.getId(), centerImageView.getX());
				context.savedYPositions.put(centerImageView.getId(), centerImageView.getY());
				context.viewXPositions.put(centerImageView.getId(), centerImageView.getX());
				context.viewYPositions.put(centerImageView.getId(), centerImageView.getY());
			} else if (navigatorType.equalsIgnoreCase("dpad")) {
				centerImageView.setId(context.componentCount + mainImageView.getId());
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					centerImageView.setTransitionName(this.transitionName);
				} else {
					LogForwarder.debugTagged("SDK",
							"Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
				}
				context.mainImageViews.put(centerImageView.getId(), centerImageView);
				// Shares the main view's LayoutParams object and position, so the center view
				// covers the navigator exactly; no drawable is set on it here.
				centerImageView.setLayoutParams(layoutParams);
				centerImageView.setX(layout.x);
				centerImageView.setY(layout.y);
				centerImageView.setTag(true);
				centerImageView.setScaleType(ScaleType.CENTER_CROP);
			}

			// Records the center view's position for either type; for a stick these entries repeat
			// the ones just written.
			context.savedXPositions.put(centerImageView.getId(), centerImageView.getX());
			context.savedYPositions.put(centerImageView.getId(), centerImageView.getY());
			context.viewXPositions.put(centerImageView.getId(), centerImageView.getX());
			context.viewYPositions.put(centerImageView.getId(), centerImageView.getY());
			
			// Both view ids lead back to this component, while the reverse map holds only the main
			// view id.
			context.componentsById.put(mainImageView.getId(), this);
			context.componentsById.put(centerImageView.getId(), this);
			context.componentIds.put(this, mainImageView.getId());
			svgImageViews[0] = mainImageView;
			svgImageViews[1] = centerImageView;
		} else {
			LogForwarder.debugTagged("SDK",
					"Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB: can't draw joystick.");
			return null;
		}
		return svgImageViews;
	}
	
	/**
	 * These loaders read only the "_pressed" keys and name a bundled fallback resource for
	 * getDuiDrawable.
	 */
	protected void loadDownImage(DuiLayout context) {
		downImage = getDuiDrawable(context, imageMap, "down_pressed", "ic_dpad_down_pressed");
	}

	protected void loadDownLeftImage(DuiLayout context) {
		downLeftImage = getDuiDrawable(context, imageMap, "down-left_pressed",
				"ic_dpad_down_left_pressed");
	}

	protected void loadLeftImage(DuiLayout context) {
		leftImage = getDuiDrawable(context, imageMap, "left_pressed", "ic_dpad_left_pressed");
	}

	protected void loadUpLeftImage(DuiLayout context) {
		upLeftImage = getDuiDrawable(context, imageMap, "up-left_pressed", 
				"ic_dpad_left_up_pressed");
	}

	/**
	 * Unlike the direction loaders, this one reads the "navigator_normal" key.
	 */
	protected void loadNormalImage(DuiLayout context) {
		navigatorNormalImage = getDuiDrawable(context, imageMap, "navigator_normal",
				"ic_dpad_normal");
	}

	protected void loadDownRightImage(DuiLayout context) {
		downRightImage = getDuiDrawable(context, imageMap, "down-right_pressed",
				"ic_dpad_right_down_pressed");
	}

	protected void loadRightImage(DuiLayout context) {
		rightImage = getDuiDrawable(context, imageMap, "right_pressed", "ic_dpad_right_pressed");
	}

	protected void loadUpImage(DuiLayout context) {
		upImage = getDuiDrawable(context, imageMap, "up_pressed", "ic_dpad_up_pressed");
	}

	protected void loadUpRightImage(DuiLayout context) {
		upRightImage = getDuiDrawable(context, imageMap, "up-right_pressed",
				"ic_dpad_up_right_pressed");
	}
	
}
