/*
 * Uploads one file to a URL as a multipart/form-data POST on its own thread and keeps the server's
 * reply as a string. The chained setters SaveResult, SetAuthentication and SetCallBack must be
 * called before start(), because run reads their fields once. run streams the file in chunks,
 * reads the whole response, writes it to a file if one was given, and then reports to the
 * callback. Success and Error give the outcome once run has finished.
 */
package com.melbero.logs;

import android.util.Base64;

import androidx.annotation.Keep;


import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@Keep
public class HTTPPostThread extends Thread
{
	public interface CallBack
	{
		public void onSuccess(HTTPPostThread sender);
		public void onFailure(HTTPPostThread sender);
	}

	private boolean success_;
	private String error_;

	private String url_;
	private String fileID_;
	private File file_;
	private String result_;

	private File saveResult_;

	private String authentification_;

	private CallBack callBack_;


	@Keep
	public HTTPPostThread(String url, String fileID, String path)
	{
		success_ = false;
		error_ = null;

		url_ = url;
		fileID_ = fileID;
		file_ = new File(path);
		result_ = null;

		saveResult_ = null;

		authentification_ = null;

		callBack_ = null;
	}

	@Keep
	public String Error()
	{
		return error_;
	}

	@Keep
	public HTTPPostThread SaveResult(String path)
	{
		saveResult_ = new File(path);
		return this;
	}

	@Keep
	public HTTPPostThread SetAuthentication(String user, String pass)
	{
		// Joined as user:pass here; run Base64-encodes this string for the Basic Authorization
		// header.
		authentification_ = user + ":" + pass;
		return this;
	}

	@Keep
	public HTTPPostThread SetCallBack(CallBack callBack)
	{
		callBack_ = callBack;
		return this;
	}

	@Keep
	public boolean Success()
	{
		return success_;
	}


	@Override
	@Keep
	public void run()
	{
		success_ = false;

		HttpURLConnection conn = null;

		try
		{
			conn = (HttpURLConnection)new URL(url_).openConnection();
			// Sent only when SetAuthentication was called; NO_WRAP keeps the encoded value on one
			// header line.
			if(authentification_ != null) conn.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(authentification_.getBytes(), Base64.NO_WRAP));

			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Cache-Control", "no-cache");
			// The boundary "*****" declared here must match the delimiters written below; the
			// closing delimiter adds a trailing "--".
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
			conn.setDoOutput(true);
			// A chunk length of 0 lets the connection pick its default, so the body streams out
			// without the file length being known in advance.
			conn.setChunkedStreamingMode(0);

			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.write("--*****\r\n".getBytes());
			out.write(("Content-Disposition: form-data; name=\"" + fileID_ + "\";filename=\"" + file_.getName() + "\"\r\n").getBytes());
			out.write("\r\n".getBytes());

			FileInputStream in = new FileInputStream(file_);
			byte[] buffer = new byte[128*1024];
			int size = 0;
			// The loop writes before it reads, so the first pass writes zero bytes; it ends when
			// read returns -1 at end of file.
			do
			{
				out.write(buffer, 0, size);
				size = in.read(buffer, 0, buffer.length);
			}while(size > 0);

			out.write("\r\n".getBytes());
			out.write("--*****--\r\n".getBytes());
			out.close();

			DataInputStream response = new DataInputStream(conn.getInputStream());
			// The file buffer is reused; the response is appended chunk by chunk the same way,
			// starting from an empty string.
			result_ = "";
			size = 0;
			do
			{
				result_ += new String(buffer, 0, size);
				size = response.read(buffer, 0, buffer.length);
			}while(size > 0);

			if(saveResult_ != null)
			{
				FileOutputStream outFile = new FileOutputStream(saveResult_);
				outFile.write(result_.getBytes());
				outFile.close();
			}

			// Reached only after the response is read and any save has finished; any IOException
			// leaves success_ false and sets error_.
			success_ = true;
		}
		catch(MalformedURLException e)
		{
			error_ = "MalformedURLException";
			e.printStackTrace();
		}
		catch(IOException e)
		{
			error_ = "IOException";
			e.printStackTrace();
		}
		finally
		{
			if(conn != null) conn.disconnect();
		}

		// The callback runs on this worker thread after the connection is closed, not on the
		// thread that called start().
		if(callBack_ != null)
		{
			if(success_)
			{
				callBack_.onSuccess(this);
			}
			else
			{
				callBack_.onFailure(this);
			}
		}
	}
}
