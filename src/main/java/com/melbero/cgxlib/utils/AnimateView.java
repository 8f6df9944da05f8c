/*
 * Image view that plays a frame animation from an XML resource whose item tags give an
 * android:drawable and an android:duration. Loading parses the resource into a list of
 * AnimationFrame entries. Start hands that list to an AnimationTimer thread, which loads each
 * drawable and posts a FrameUpdater through uiHandler_, so the image changes on the handler's
 * thread. Stop interrupts and drops the timer, and every load calls Stop first and restarts only
 * when autostart is set.
 */
package com.melbero.cgxlib.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

import com.melbero.cgxlib.R;

import java.util.Vector;

@Keep
public class AnimateView extends AppCompatImageView
{
	private int					ressourceId_;
    /**
     * AnimationTimer reads these two fields directly, so they stay package-visible.
     */
    Vector<AnimationFrame>		animationDefinitions_;
    Handler                     uiHandler_;
    private AnimationTimer		animationTimer_;
    private boolean				autostart_;

	public AnimateView(Context context) {
		super(context);

        ressourceId_            = 0;
        animationDefinitions_   = null;
        uiHandler_              = null;
        animationTimer_         = null;
        autostart_              = false;

       	// Fields are reset before init because init may load the definition and start the timer
       	// using them.
       	init(null, 0);
	}
	public AnimateView(Context context, AttributeSet attrs) {
		super(context, attrs);

		ressourceId_            = 0;
        animationDefinitions_   = null;
        uiHandler_              = null;
        animationTimer_         = null;
        autostart_              = false;

        init(attrs, 0);
    }
	public AnimateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		ressourceId_            = 0;
        animationDefinitions_   = null;
        uiHandler_              = null;
        animationTimer_         = null;
        autostart_              = false;

        init(attrs, defStyle);
    }

	private void init(AttributeSet attrs, int defStyle) {
        // The handler binds to the looper of the thread running the constructor, normally the UI
        // thread, so posted frames run there.
        uiHandler_ = new Handler();

        // Load attributes
        final TypedArray attributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.AnimateView, defStyle, 0);

        autostart_ 		= attributes.getBoolean(R.styleable.AnimateView_autostart, false);
        ressourceId_	= attributes.getResourceId(R.styleable.AnimateView_definition, 0);
        // With no definition attribute the id is 0, and nothing is loaded.
        LoadAnimationDefinition(ressourceId_);

        attributes.recycle();
    }

    private void    LoadAnimationDefinition(int id) {
        // Stopping first keeps the timer thread from reading the frame list while it is cleared
        // and refilled. An id of 0 still stops playback but keeps the previous frames and id.
        Stop();

        if(id == 0)
            return;

        ressourceId_ = id;

        // Prepare array
        if(animationDefinitions_ == null)
            animationDefinitions_ = new Vector<>();
        else
            animationDefinitions_.clear();

        XmlResourceParser parser = getResources().getXml(id);
        try
        {
            for(int eventType = parser.next(); eventType != XmlResourceParser.END_DOCUMENT; eventType = parser.next())
            {
                switch(eventType)
                {
                    case XmlResourceParser.START_TAG:
                        String	name = parser.getName();

                        // Tags are matched case-insensitively, and tags other than item are
                        // ignored. An item missing either attribute is skipped.
                        if(name.compareToIgnoreCase("item") == 0)
                        {
                            AnimationFrame	item = new AnimationFrame();
                            item.drawable = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "drawable", -1);
                            item.duration = parser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "duration", -1);

                            if((item.drawable != -1) && (item.duration != -1))
                                animationDefinitions_.add(item);
                        }

                        break;
                }
            }
        }
        catch(Exception ex)
        {
            // A parse error ends the loop, and frames read before it stay in the list.
            ex.printStackTrace();
        }

        if(autostart_)
            Start();
    }

	public void	Start() {
		// Does nothing while a timer is already running or when no frames are loaded.
		if (animationTimer_ != null || animationDefinitions_ == null || animationDefinitions_.size() == 0) {
			return;
		}

		animationTimer_ = new AnimationTimer(this);
		animationTimer_.start();
	}
	public void	Stop() {
		if (animationTimer_ == null) {
			return;
		}

        animationTimer_.interrupt();
        animationTimer_ = null;
	}

	public boolean	getAutoStart() {
        return autostart_;
    }
	public int		getDefinition() {
        return ressourceId_;
    }

	/**
	 * Only affects later loads; it neither starts nor stops playback itself.
	 */
	public void		setAutoStart(boolean value) {
        autostart_ = value;
    }
	public void		setDefinition(int value) {
        LoadAnimationDefinition(value);
    }
}
