/*
 * Runs SFTP work on one background thread: Connect, Upload and Disconnect only queue a
 * string-array command, and run takes the commands one at a time and carries them out on a single
 * JSch session and channel. Both constructors call Init, which starts the thread at once. Results
 * reach the callback on the worker thread under the action names "connect", "upload" and
 * "disconnect", with an error message on failure. Connected and UpLoading read state that the
 * worker sets.
 */
package com.melbero.logs;

import androidx.annotation.Keep;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@Keep
public class SFTPThread extends Thread
{
	public interface CallBack
	{
		public void onAction(SFTPThread sender, String action);
		public void onActionError(SFTPThread sender, String action, String error);
	}

	private JSch jsch_;
	private Session session_;
	private ChannelSftp channel_;

	/**
	 * Element 0 of each array is the action name; the remaining elements are its arguments, in the
	 * order run passes them on.
	 */
	private LinkedBlockingQueue<String[]> actions_;
	private boolean uploading_;

	private CallBack callback_;


	private void CloseSFTP()
	{
		if(channel_ != null)
		{
			channel_.exit();
			channel_ = null;
		}
		if(session_ != null)
		{
			session_.disconnect();
			session_ = null;
		}
		// "disconnect" is reported even when nothing was open.
		ManageCallBack("disconnect", null);
	}

	private void ManageCallBack(String action, String error)
	{
		if(callback_ != null)
		{
			if(error == null)
			{
				callback_.onAction(this, action);
			}
			else
			{
				callback_.onActionError(this, action, error);
			}
		}
	}

	private boolean OpenSFTP(String url, String port, String user, String pass)
	{
		// Only one session at a time: connecting while already connected returns false without any
		// callback.
		if(session_ != null) return false;

		String error = null;
		try
		{
			session_ = jsch_.getSession(user, url, new Integer(port));
			session_.setPassword(pass);
			session_.setConfig("StrictHostKeyChecking", "no");
			session_.connect();

			channel_ = (ChannelSftp)session_.openChannel(("sftp"));
			channel_.connect();
		}
		catch(JSchException e)
		{
			// Both fields are reset, so Connected stays false, and the connect callback carries
			// the exception message.
			error = e.getMessage();
			channel_ = null;
			if(session_ != null)
			{
				session_.disconnect();
				session_ = null;
			}
			e.printStackTrace();
		}
		ManageCallBack("connect", error);
		return channel_ != null;
	}

	private boolean UploadSFTP(String source, String dest)
	{
		// Uploading with no open channel returns false without a callback.
		if(channel_ == null) return false;

		try
		{
			// Stays true while the put call blocks, so UpLoading on another thread can see an
			// upload in progress.
			uploading_ = true;
			channel_.put(source, dest);
		}
		catch(SftpException e)
		{
			uploading_ = false;
			e.printStackTrace();

			ManageCallBack("upload", e.getMessage());
			return false;
		}
		uploading_ = false;
		ManageCallBack("upload", null);
		return true;
	}


	@Keep
	public SFTPThread()
	{
		callback_ = null;
		Init();
	}

	@Keep
	public SFTPThread(CallBack callback)
	{
		callback_ = callback;
		Init();
	}


	@Keep
	public boolean Connect(String url, String port, String user, String pass)
	{
		String[] parameters = {"connect", url, port, user, pass};
		// The queue has no capacity bound, so true means the command was queued, not that the
		// connection succeeded.
		return actions_.offer(parameters);
	}

	@Keep
	public boolean Connected()
	{
		return channel_ != null;
	}

	@Keep
	public boolean Disconnect()
	{
		String[] parameters = {"disconnect"};
		return actions_.offer(parameters);
	}

	public void Init()
	{
		jsch_ = new JSch();
		session_ = null;
		channel_ = null;

		actions_ = new LinkedBlockingQueue<String[]>();
		uploading_ = false;

		start();
	}

	@Keep
	public boolean UpLoading()
	{
		return uploading_;
	}

	@Keep
	public boolean Upload(String source, String dest)
	{
		String[] parameters = {"upload", source, dest};
		return actions_.offer(parameters);
	}


	@Override
	public void run()
	{
		try
		{
			while(!isInterrupted())
			{
				// The one-second timeout lets the loop check for interruption again; action names
				// not in the switch are dropped.
				String[] action = actions_.poll(1, TimeUnit.SECONDS);
				if(action == null) continue;

				switch(action[0])
				{
					case "connect":
						OpenSFTP(action[1], action[2], action[3], action[4]);
						break;
					case "upload":
						UploadSFTP(action[1], action[2]);
						break;
					case "disconnect":
						CloseSFTP();
						break;
				}
			}
		}
		catch(InterruptedException e)
		{
			// An interrupt while waiting on poll ends the thread.
			e.printStackTrace();
		}
	}
}
