/*
 * Represents one on-screen game-pad button drawn as an SVGImageView inside a DuiLayout. Its images
 * come from two sources: load downloads them from the attribute paths on a background thread,
 * while setNormalImage and setPressedImage look up bundled resources by the file name taken from
 * the same attributes. updateLayout turns the layout description into pixel bounds using a scale
 * ratio. addView then applies those bounds and the normal image to a view and registers it under a
 * fresh id in the layout's shared maps. Both image sources write the same fields, so the drawable
 * in effect is whichever was assigned last.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caverock.androidsvg.SVGImageView;

import java.util.Map;

public class UBButton extends UBComponent {

	private static final String TAG = "UBButton";
	
	/**
	 * Drawables for the idle and pressed looks; addView reads normalImage once, so a value
	 * assigned after addView does not reach the view through that method.
	 */
	protected Drawable normalImage, pressedImage;

	/**
	 * Attribute map kept by load; setNormalImage and setPressedImage read it without a null check,
	 * so load must run before either of them.
	 */
	protected Map<String, String> attributes;
	
	/**
	 * The superclass constructor does not call init, so it is called here to set transitionName
	 * before any view is built.
	 */
	protected UBButton(String name, String type, ComponentLayout layoutElement) {
		super(name, type, layoutElement);
		init();
	}

	@Override
	protected void init() {
		transitionName = "button";
	}
	
	/**
	 * Configures the given view from the current layout and registers it with duiLayout. Below
	 * Honeycomb it returns null without touching the view or the layout, since setX and setY are
	 * not available there.
	 */
	protected SVGImageView addView(final DuiLayout duiLayout, SVGImageView view) {
		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ) {    		
			LogForwarder.debugTagged("SDK", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB: can't draw button.");
			return null;
		}
		
		// Takes the next id from the layout's shared counter, and that id keys every map filled
		// below; e.g. with componentIndex at 7 the view gets id 7 and the counter becomes 8.
		view.setId(duiLayout.componentIndex++);
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
			view.setTransitionName(transitionName);
		else
			LogForwarder.debugTagged("SDK", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP");
		duiLayout.mainImageViews.put(view.getId(), view);
		
		// Uses the pixel size and position computed by updateLayout, so updateLayout has to run
		// first for the ratio to be applied.
		view.setLayoutParams(new RelativeLayout.LayoutParams(layout.width, layout.height));
		view.setX(layout.x);
		view.setY(layout.y);
		
		view.setTag(false);
		// Software layer, so the drawable is rendered on the CPU rather than through the
		// hardware-accelerated canvas.
		view.setLayerType(SVGImageView.LAYER_TYPE_SOFTWARE, null);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		view.setImageDrawable(normalImage);
		
		// The saved and the view position maps both start with the same coordinates for this id.
		duiLayout.savedXPositions.put(view.getId(), view.getX());
		duiLayout.savedYPositions.put(view.getId(), view.getY());
		duiLayout.viewXPositions.put(view.getId(), view.getX());
		duiLayout.viewYPositions.put(view.getId(), view.getY());
		// Two-way lookup between view id and component.
		duiLayout.componentsById.put(view.getId(), this);
		duiLayout.componentIds.put(this, view.getId());
		
		return view;
	}

	/**
	 * Keeps the attributes for setNormalImage and setPressedImage, then downloads both images on
	 * a background thread so the caller does not wait.
	 */
	@Override
	protected void load(Map<String, String> attributes) {				
		// Stored before the thread starts, so the set*Image methods can read the same map
		// regardless of how far the download has got.
		this.attributes = attributes;
		
		loadThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// The normal image is always downloaded. For the pressed image button_tap wins
				// over button_pressed, and if neither key exists pressedImage keeps its previous
				// value.
				normalImage = (Drawable) DrawableLoader.download(attributes.get("button_normal"));
				if( null == attributes.get("button_tap") ) {
					if( null == attributes.get("button_pressed") ) {
						return;
					}
					else {
						pressedImage = (Drawable) DrawableLoader.download(attributes.get("button_pressed"));
					}
				}
				else {
					pressedImage = (Drawable) DrawableLoader.download(attributes.get("button_tap"));
				}
			}
		}, "UBButton.setImage()");
		// The started thread is held in loadThread, and load returns at once without waiting for
		// it.
		loadThread.start();
	}
	
	/**
	 * Position comes from computeX and computeY, while width and height are layout.id and
	 * layout.order times the ratio, truncated; e.g. id 100 and order 60 with ratio 1.5 give 150 by
	 * 90.
	 */
	protected void updateLayout(float MASTER_GAMECAM_RATIO, int parentWidth,
			int parentHeight) {		
		layout.x = computeX(parentWidth, MASTER_GAMECAM_RATIO);
		layout.y = computeY(parentHeight, MASTER_GAMECAM_RATIO);
		layout.width = (int) (layout.id * MASTER_GAMECAM_RATIO);
		layout.height = (int) (layout.order * MASTER_GAMECAM_RATIO);
	}
	
	/**
	 * Picks the normal drawable from bundled resources, using the file name that getImageName
	 * takes from the button_normal path. If that attribute is missing, nothing changes apart from
	 * an error log.
	 */
	protected void setNormalImage(DuiLayout duiLayout) {
		String imageName = null;
		
		String normalImageValue = attributes.get("button_normal");
		if( null != normalImageValue )
			imageName = getImageName(normalImageValue);
		
		if( imageName != null ) {
			String resourceName = null;
			
			// Default image for the button type; replaced below by the configured image name
			switch (type) {
			case "x":
				resourceName = "ic_x_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "y":
				resourceName = "ic_y_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "a":
				resourceName = "ic_a_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "b":
				resourceName = "ic_b_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "LB":				
				resourceName = "ic_lb_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "LT":
				resourceName = "ic_lt_normal";
				normalImage  = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "RB":
				resourceName = "ic_rb_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "RT":
				resourceName = "ic_rt_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "LS":
				resourceName = "ic_ls_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "RS":
				resourceName = "ic_rs_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "start_ano":
				resourceName = "ic_start_ano_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "select_ano":
				resourceName = "ic_select_ano_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			}
			
			// Known names, with or without the _4x suffix, map to a fixed lowercase ic_*_normal
			// resource, and any other name becomes ICON_PREFIX plus the name. E.g. path
			// art/LB_normal_4x.png gives LB_normal_4x and then ic_lb_normal, while art/turbo.png
			// gives ic_turbo.
			switch (imageName) {
			case "x_normal_4x":
			case "x_normal":
				resourceName = "ic_x_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "y_normal_4x":
			case "y_normal":
				resourceName = "ic_y_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "a_normal_4x":
			case "a_normal":
				resourceName = "ic_a_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "b_normal_4x":
			case "b_normal":
				resourceName = "ic_b_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "LB_normal_4x":
			case "LB_normal":
				resourceName = "ic_lb_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "LT_normal_4x":
			case "LT_normal":
				resourceName = "ic_lt_normal";
				normalImage  = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "RB_normal_4x":
			case "RB_normal":
				resourceName = "ic_rb_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "RT_normal_4x":
			case "RT_normal":
				resourceName = "ic_rt_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "LS_normal":
			case "LS_normal_4x":
				resourceName = "ic_ls_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "RS_normal_4x":
			case "RS_normal":
				resourceName = "ic_rs_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "start_ano_normal_4x":
			case "start_ano_normal":
				resourceName = "ic_start_ano_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);	
				break;
			case "select_ano_normal_4x":
			case "select_ano_normal":
				resourceName = "ic_select_ano_normal";
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			default:
				resourceName = ICON_PREFIX + imageName;
				normalImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;				
			}			
		}
		else {
			LogForwarder.error(TAG, "setNormalImage() cannot find image");
		}
	}
	
	/**
	 * Same lookup as setNormalImage but for the pressed drawable, with the source chosen as in
	 * load: button_tap first, then button_pressed.
	 */
	protected void setPressedImage(DuiLayout duiLayout) {
		String imageName = null;
		
		String tabImageValue = attributes.get("button_tap");
		String pressedImageValue = attributes.get("button_pressed");
		if( null != tabImageValue )
			imageName = getImageName(tabImageValue);
		else if( null != pressedImageValue )
			imageName = getImageName(pressedImageValue);
		
		if( imageName != null ) {
			String resourceName = null;
			// Default image for the button type; replaced below by the configured image name
			switch (type) {
			case "x":
				resourceName = "ic_x_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "y":
				resourceName = "ic_y_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "a":
				resourceName = "ic_a_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "b":
				resourceName = "ic_b_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "LB":
				resourceName = "ic_lb_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "LT":
				resourceName = "ic_lt_pressed";
				pressedImage  = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "RB":
				resourceName = "ic_rb_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "RT":
				resourceName = "ic_rt_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "LS":
				resourceName = "ic_ls_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "RS":
				resourceName = "ic_rs_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "start_ano":
				resourceName = "ic_start_ano_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "select_ano":
				resourceName = "ic_select_ano_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			}
			
			// Both the _tab_4x and the _pressed names select ic_*_pressed resources; e.g.
			// RT_tab_4x and RT_pressed both give ic_rt_pressed, and an unknown name such as fire
			// gives ic_fire.
			switch (imageName) {
			case "x_tab_4x":
			case "x_pressed":
				resourceName = "ic_x_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "y_tab_4x":
			case "y_pressed":
				resourceName = "ic_y_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "a_tab_4x":
			case "a_pressed":
				resourceName = "ic_a_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "b_tab_4x":
			case "b_pressed":
				resourceName = "ic_b_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "LB_tab_4x":
			case "LB_pressed":
				resourceName = "ic_lb_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "LT_tab_4x":
			case "LT_pressed":
				resourceName = "ic_lt_pressed";
				pressedImage  = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "RB_tab_4x":
			case "RB_pressed":
				resourceName = "ic_rb_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "RT_tab_4x":
			case "RT_pressed":
				resourceName = "ic_rt_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "LS_tab_4x":
			case "LS_pressed":
				resourceName = "ic_ls_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "RS_tab_4x":
			case "RS_pressed":
				resourceName = "ic_rs_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			case "start_ano_tab_4x":
			case "start_ano_pressed":
				resourceName = "ic_start_ano_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);			
				break;
			case "select_ano_tab_4x":
			case "select_ano_pressed":
				resourceName = "ic_select_ano_pressed";
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			default:
				resourceName = ICON_PREFIX + imageName;
				pressedImage = (Drawable) duiLayout.getImageFromResource(resourceName);
				break;
			}		
		}
		else {
			// Reached when neither button_tap nor button_pressed is present; pressedImage is left
			// as it was.
			LogForwarder.error(TAG, "setPressedImage() cannot find image");
		}
	}
	
}
