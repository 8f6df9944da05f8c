/*
 * Forwards Android touch events to the player as scaled touch commands, keeping static state about
 * a second finger. In mouse mode, dispatchTouch hands single-finger events to MouseInput.
 * Otherwise, it scales the action pointer's position and sends it through
 * Entry.m_player.touchInput. While a later pointer is held, each event also resends that pointer's
 * position as a move. When the first pointer lifts while another is down, switchPending routes
 * later sends to the held pointer index until an up action.
 */
package com.melvaRel.GameCloud.input;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;

public class TouchInput
{
	private static final String	TAG							 = "f";
	/**
	 * Positions are scaled by viewWidth/baseWidth and viewHeight/baseHeight. For example, x 640
	 * with base 1280 and view 1920 becomes 960.
	 */
	public static float			baseWidth					 = 1280.0f;
	public static float			baseHeight					 = 720.0f;
	public static float			fullWidth					 = 1920.0f;
	public static float			fullHeight					 = 1080.0f;
	public static float			viewWidth					 = 1280.0f;
	public static float			viewHeight					 = 720.0f;
	/**
	 * Passed as the first argument of every touchInput call and set through setTouchSlot.
	 */
	private static int			touchSlot					 = 0;
	public static boolean		mouseMode					 = false;
	private static boolean		multiTouchHeld				 = false;
	private static int			heldPointerIndex			 = 0;
	private static boolean		switchPending				 = false;

	/**
	 * Masked action codes 0 and 5 map to 2, codes 1 and 6 map to 4, and 2 or any other code maps
	 * to 1.
	 */
	public static int toTouchType( int action )
	{
		if( action == 0 )
			return 2;
		if( action == 1 )
			return 4;
		if( action == 2 )
			return 1;
		if( action == 5 )
			return 2;
		if( action == 6 )
			return 4;
		return 1;
	}

	@TargetApi ( Build.VERSION_CODES.FROYO )
	public static void dispatchTouch( MotionEvent event )
	{

		// getX and getY throw IllegalArgumentException for a pointer index the event lacks. That
		// exception is caught here, and the rest of the event is skipped.
		try
		{
			if( mouseMode )
			{
				if( event.getActionIndex() > 0 )
				{
					DebugLog.d( TAG,"Mouse : Not the only finger, bypass." );
					return;
				}
				MouseInput.onMouseLeft( event );
				return;
			}
			float rawX = event.getX( event.getActionIndex() ) * (viewWidth / baseWidth);
			float rawY = event.getY( event.getActionIndex() ) * (viewHeight / baseHeight);
			if( ! switchPending )
			{
				DebugLog.d( TAG,"MultiTouch : i = " + event.getActionIndex()
						+ ", x = " + rawX + ", y = " + rawY + ", action = " + event.getActionMasked() );
				// Negative coordinates or a missing player skip the send.
				if( rawX >= 0 && rawY >= 0 && Entry.m_player != null )
					Entry.m_player.touchInput( touchSlot, event.getActionIndex(), "0xFF06",
							( int ) rawX,( int ) rawY, toTouchType( event.getActionMasked() ), 10, 10 );
			}
			else
			{
				DebugLog.d( TAG,"MultiTouch switch : i = " + heldPointerIndex
						+ ", x = " + rawX + ", y = " + rawY + ", action = " + event.getActionMasked() );
				if( rawX >= 0 && rawY >= 0 && Entry.m_player != null )
					Entry.m_player.touchInput( touchSlot, heldPointerIndex, "0xFF06",
							( int ) rawX,( int ) rawY, toTouchType( event.getActionMasked() ), 10, 10 );
				if( event.getActionMasked() == MotionEvent.ACTION_UP )
					switchPending = false;
			}
			// Remembers a later pointer going down, so its position keeps being resent while
			// another finger moves.
			if( event.getActionIndex() != 0 && event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN )
			{
				heldPointerIndex = event.getActionIndex();
				multiTouchHeld = true;
			}
			else if( event.getActionMasked() == MotionEvent.ACTION_POINTER_UP )
			{
				// Any pointer going up ends the resend. If the first pointer lifted, later events
				// use the held index.
				multiTouchHeld = false;
				if( event.getActionIndex() == 0 )
					switchPending = true;
			}
			if( multiTouchHeld )
			{
				float heldX = event.getX( heldPointerIndex ) * (viewWidth / baseWidth);
				float heldY = event.getY( heldPointerIndex ) * (viewHeight / baseHeight);
				int moveAction = MotionEvent.ACTION_MOVE;
				DebugLog.d( TAG,"MultiTouch keep : i = " + heldPointerIndex
						+ ", x = " + heldX + ", y = " + heldY + ", action = " + moveAction );
				if( heldX >= 0 && heldY >= 0 && Entry.m_player != null )
					Entry.m_player.touchInput( touchSlot, heldPointerIndex, "0xFF06",
							( int ) heldX,( int ) heldY, toTouchType( moveAction ), 10, 10 );
			}
		}
		catch( IllegalArgumentException exception )
		{
			exception.printStackTrace();
		}
	}

	/**
	 * The value becomes the first argument of every later touchInput call.
	 */
	public static void setTouchSlot( int offset )
	{
		touchSlot = offset;
	}
}
