/*
 * Base for duiLayer components: it holds the name, type, layout description and load thread, and
 * supplies shared helpers. Subclasses provide init and load. getImageName and getDuiDrawable turn
 * an attribute path into an ic_-prefixed resource looked up through DuiLayout. computeX and
 * computeY convert the layout's label and tag strings into pixel positions scaled by a ratio.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.graphics.drawable.Drawable;

import java.util.Map;

public abstract class UBComponent {
	
	protected static final String TAG_COMPONENT = "UBComponent";
	protected static final String ICON_PREFIX = "ic_";
		
	public static final int ALIGN_START = 1;
	public static final int ALIGN_CENTER = 2;
	public static final int ALIGN_END = 3;
	public static final int ALIGN_STRETCH = 4;
	public static final int ALIGN_BASELINE = 5;
	
	public static final int MODE_NONE = 0;
	public static final int MODE_TAP = 1;
	public static final int MODE_PRESSED = 2;
	public static final int MODE_HOLD = 3;
	public static final int MODE_TOGGLE = 4;
	
	protected static final int STATE_IDLE = 0;
	protected static final int STATE_ACTIVE = 1;
	protected static final int STATE_DISABLED = 2;
	
	/**
	 * Stays N/A when the constructor receives a null type.
	 */
	protected String type = "N/A";
		
	protected int zIndex = 0;
	
	protected ComponentLayout layout;
	protected Thread loadThread;
	
	protected String transitionName;
	
	protected int state;
	
	protected String name;
		
	protected String imageName;
	
	/**
	 * Does not call init; subclasses that need it call it themselves, as UBButton does.
	 */
	protected UBComponent(String name, String type, ComponentLayout layoutElement) {
		this.name = name;
		if(type != null) {
			this.type = type;
		}
		this.layout = layoutElement;
		this.state = STATE_IDLE;
	}	
	
	protected abstract void init();
	
	protected abstract void load(Map<String, String> attrs); 
	
	
	/**
	 * The file name from the attribute becomes ICON_PREFIX plus that name, e.g. ui/pause.svg gives
	 * ic_pause. When the attribute is missing, defaultImageName is used exactly as given, without
	 * the prefix.
	 */
	protected Drawable getDuiDrawable(DuiLayout duiLayout, Map<String, String> attributes, String imageAttrName, String defaultImageName) {
		Drawable image = null;
		String imageName = null;
		String imageNameValue = attributes.get(imageAttrName);
		if( null != imageNameValue )
			imageName = getImageName(imageNameValue);
		
		if( imageName == null ) {
			LogForwarder.debugTagged(TAG_COMPONENT, "getDuiDrawable() cannot find image, use default resource: " + defaultImageName);
			image = (Drawable) duiLayout.getImageFromResource(defaultImageName);
		}
		else {
			image = (Drawable) duiLayout.getImageFromResource(ICON_PREFIX + imageName);
		}
		
		return image;
	}	
	
	/**
	 * Keeps the last path segment and cuts it at the first dot, so a/b/btn.x.png gives btn.
	 */
	protected String getImageName(String imagePath) {
		String[] segs = imagePath.split("/");
		String imageNameWithExtension = segs[segs.length - 1];
		String[] segs1 = imageNameWithExtension.split("\\.");
		return segs1[0];
	}
	
	protected void setImageName(String imageName) {
		this.imageName = imageName;
	}
	
	protected void setZIndex(String zIndex) {
		this.zIndex = Integer.parseInt(zIndex);
	}
	
	/**
	 * The first character of label picks an anchor, so label must not be empty. L offsets from the
	 * left, and R places the right edge that far from the parent's right, using layout.id as
	 * width. C offsets from the centre. After L, R or C the number is parsed unguarded, so bad
	 * digits throw. E.g. with ratio 1.5, width 1000 and id 100, R20 gives 1000-30-150 = 820 and
	 * C-50 gives -75+500 = 425.
	 */
	protected int computeX(int parentWidth, float MASTER_GAMECAM_RATIO) {
		switch (layout.label.substring(0, 1)) {
		case "L":
		{
			return (int) (Integer.parseInt(layout.label.substring(1)) * MASTER_GAMECAM_RATIO);	
		}
		case "R":
		{
			return parentWidth - (int) (Integer.parseInt(layout.label.substring(1)) * MASTER_GAMECAM_RATIO) - (int) (layout.id * MASTER_GAMECAM_RATIO);
		}
		case "C":
		{
			return (int) (Integer.parseInt(layout.label.substring(1)) * MASTER_GAMECAM_RATIO + (parentWidth / 2));
		}
		default:
		{
			// Without a dot the label is a scaled pixel value, e.g. 40 at ratio 1.5 gives 60. With
			// a dot it is a fraction of the parent width and is not scaled, e.g. 0.25 of 1000
			// gives 250. Unparsable text yields 0.
			if(layout.label.indexOf('.') == -1) {
				int x = 0;
				try {
					x = Integer.parseInt(layout.label);
				}
				catch(NumberFormatException e) {
					LogForwarder.debugTagged(TAG_COMPONENT, "Error type of location x.");
					return 0;
				}
				return (int) (x * MASTER_GAMECAM_RATIO);
			}
			else {
				float x = 0;
				try {
					x = Float.parseFloat(layout.label);
				}
				catch(NumberFormatException e) {
					LogForwarder.debugTagged(TAG_COMPONENT, "Error type of location x.");
					return 0;
				}
				return (int) (parentWidth * x);
			}
		}
		}
	}
	
	/**
	 * Same scheme on layout.tag with T, B and M, using layout.order as the height for B; e.g.
	 * height 720, ratio 2, order 50 and B10 give 720-20-100 = 600.
	 */
	protected int computeY(int parentHeight, float MASTER_GAMECAM_RATIO) {
		switch (layout.tag.substring(0, 1)) {
		case "T":
		{
			return (int) (Integer.parseInt(layout.tag.substring(1)) * MASTER_GAMECAM_RATIO);
		}
		case "B":
		{
			return parentHeight - (int) (Integer.parseInt(layout.tag.substring(1)) * MASTER_GAMECAM_RATIO) - (int) (layout.order * MASTER_GAMECAM_RATIO);
		}
		case "M":
		{
			return (int) (Integer.parseInt(layout.tag.substring(1)) * MASTER_GAMECAM_RATIO + (parentHeight / 2));
		}
		default:
		{
			// Same fallback as computeX, with fractions taken of parentHeight.
			if(layout.tag.indexOf('.') == -1) {
				int y = 0;
				try {
					y = Integer.parseInt(layout.tag);
				}
				catch(NumberFormatException e) {
					LogForwarder.debugTagged(TAG_COMPONENT, "Error type of location y.");
					return 0;
				}
				return (int) (y * MASTER_GAMECAM_RATIO);
			}
			else {
				float y = 0;
				try {
					y = Float.parseFloat(layout.tag);
				}
				catch(NumberFormatException e) {
					LogForwarder.debugTagged(TAG_COMPONENT, "Error type of location y.");
					return 0;
				}
				return (int) (parentHeight * y);
			}
		}
		}
	}

}
