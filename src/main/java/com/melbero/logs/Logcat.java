/*
 * Captures device log output from the logcat command on a background thread and buffers it as
 * text. run polls the process output without blocking, appending each chunk under the object's
 * lock until the thread is interrupted; another thread drains the buffer with takeOutput.
 */
package com.melbero.logs;

import java.io.IOException;
import java.io.InputStream;

public class Logcat extends Thread
{
	private String output = "";
	private final int bufferSize = 2048;

	private synchronized void appendOutput(String append)
	{
		output += append;
	}

	public void clearLogcat()
	{
		// Limpiar el logcat del móvil
		String[] cmd = {"logcat", "-c"};
		Runtime rt = Runtime.getRuntime();
		try
		{
			rt.exec(cmd);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same lock as appendOutput, so no chunk is lost between the copy and the reset.
	 */
	public synchronized String takeOutput()
	{
		String ret = output;
		output = "";
		return ret;
	}

	public void run( )
	{
		// Sacar la salida de logcat utilizando el intérprete de comando
		String[] cmd = {"logcat", "-v", "time"};
		Runtime rt = Runtime.getRuntime();
		Process lg = null;
		try
		{
			lg = rt.exec(cmd);
			InputStream is = lg.getInputStream();

			// El método read es bloqueante, no bloquear esperando salida
			byte[] buffer = new byte[bufferSize];
			int n, size;
			while(!Thread.interrupted())
			{
				// Reads at most bufferSize bytes of what is already available, otherwise sleeps
				// 200 ms, so the interrupt check keeps running.
				size = is.available();
				if(size < 0) break;
				if(size > 0)
				{
					if(size >= bufferSize) size = bufferSize;
					n = is.read(buffer, 0, size);
					appendOutput(new String(buffer, 0, n));
				}
				else
				{
					sleep(200);
				}
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		catch(InterruptedException e)
		{
			// Salir
		}
		finally
		{
			// Closes the stream and kills the logcat process.
			if(lg != null)
			{
				try
				{
					lg.getInputStream().close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
				lg.destroy();
			}
		}
	}
}
