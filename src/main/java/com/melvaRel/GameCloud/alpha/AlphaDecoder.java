/*
 * Decodes packets of alpha-mask records into one full-size byte mask on a worker thread and hands
 * out copies of that mask. The constructor starts the thread. queueFrame adds packets to a bounded
 * input queue, and the thread passes each one to decodeFrames. decodeFrames walks the header and
 * payload of each record and writes the region it describes into alphaBuffer. It then replaces the
 * output queue's content with a copy of the whole buffer, which pollFrame returns. Header fields
 * are stored in instance fields, so the row-copy and RLE decoders read the values set by the
 * header just parsed.
 */
package com.melvaRel.GameCloud.alpha;

import com.melvaRel.GameCloud.DebugLog;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class AlphaDecoder
{
	private static final String	TAG			 = "UMAlphaDecoder";
	private static final int	HEADER_SIZE	 = 4;
	private static final int	MAX_WIDTH	 = 2560;
	private static final int	MAX_HEIGHT	 = 1440;
	/**
	 * Holds at most 15 pending packets. offer returns false when the queue is full, and queueFrame
	 * ignores that result, so further packets are dropped.
	 */
	private BlockingQueue<byte[]> inputQueue				 = new ArrayBlockingQueue<byte[]>( 15 );
	private BlockingQueue<byte[]>	outputQueue				 = new ArrayBlockingQueue<byte[]>( 15 );
	/**
	 * Row-major mask whose row stride is videoWidth, sized for the largest supported area.
	 */
	private byte[]					alphaBuffer				 = null;
	/**
	 * Last mask handed out by pollFrame, so it can be returned again when nothing new was decoded.
	 */
	private byte[]					frameData				 = null;
	private boolean					running					 = false;
	/**
	 * Set once a record of type 1 or 16 is seen and never cleared here. Until then, queueFrame
	 * discards the backlog.
	 */
	private boolean					hasKeyFrame				 = false;
	private int						frameWidth				 = 0;
	private int						frameHeight				 = 0;
	/**
	 * Row stride and height of the mask. resetAlphaBuf can replace these with a record's size.
	 */
	private int						videoWidth				 = 0;
	private int						videoHeight				 = 0;
	/**
	 * Top-left corner of the region, taken from the latest record header.
	 */
	private int						offsetX					 = 0;
	private int						offsetY					 = 0;

	public AlphaDecoder( int width, int height )
	{
		DebugLog.i( "UMAlphaDecoder","UMAlphaDecoder() " + width + "x" + height );
		// Must be true before the thread starts, or the worker loop would exit at once.
		this.running = true;
		this.videoWidth = width;
		this.videoHeight = height;
		startDecodeThread();
	}

	/**
	 * Returns the number of records handled. On a malformed record it returns early and publishes
	 * no new mask for the packet.
	 */
	private int decodeFrames( byte[] data, int totalSize )
	{
		if( this.alphaBuffer == null )
		{
			// Allocated lazily at maximum size, so any video size up to 2560x1440 fits without
			// reallocation.
			this.alphaBuffer = new byte[MAX_WIDTH * MAX_HEIGHT];
			Arrays.fill( this.alphaBuffer, ( byte ) 0 );
		}
		int offset = 0;
		int decodedFrames = 0;
		while( offset < totalSize )
		{
			// Each record needs at least 20 bytes left for its header.
			if( data == null || data.length == 0
					|| totalSize > data.length
					|| totalSize - offset < HEADER_SIZE + 16
					|| data[ 0 ] != 'A' || data[ 1 ] != 'P'
					|| data[ 2 ] != 'H' || data[ 3 ] != 'A' )
			{
				return decodedFrames;
			}
			// Header: 4-byte tag, 4 type bytes, 32-bit payload size, then x, y, width and height as 16-bit little-endian values
			offset += HEADER_SIZE;
			byte magic0 = data[ offset++ ];
			byte magic1 = data[ offset++ ];
			byte magic2 = data[ offset++ ];
			byte frameType = data[ offset++ ];
			// Little-endian payload size, for example bytes 10 01 00 00 give 272. A set top bit
			// yields a negative value, which the check below rejects.
			int frameDataSize = ( data[ offset + 3 ] << 24 ) & 0xFF000000
					| ( data[ offset + 2 ] << 16 ) & 0x00FF0000
					| ( data[ offset + 1 ] << 8 ) & 0x0000FF00
					| data[ offset ] & 0x000000FF;
			offset += 4;
			this.offsetX = ( data[ offset ] & 0xFF ) | ( ( data[ offset + 1 ] & 0xFF ) << 8 );
			offset += 2;
			this.offsetY = ( data[ offset ] & 0xFF ) | ( ( data[ offset + 1 ] & 0xFF ) << 8 );
			offset += 2;
			this.frameWidth = ( data[ offset ] & 0xFF ) | ( ( data[ offset + 1 ] & 0xFF ) << 8 );
			offset += 2;
			this.frameHeight = ( data[ offset ] & 0xFF ) | ( ( data[ offset + 1 ] & 0xFF ) << 8 );
			offset += 2;
			// The payload must fit in what is left of the packet after the 20-byte header.
			if( frameDataSize < 0 || frameDataSize > totalSize - offset )
			{
				return decodedFrames;
			}
			if( ! this.hasKeyFrame && ( frameType == 1 || frameType == 16 ) )
			{
				this.hasKeyFrame = true;
			}
			// Types 5 and 6 may first adopt the record's size as the mask size, then decode like
			// types 1 and 2. Types 3, 4 and unknown types write nothing but still consume their
			// payload and count as decoded.
			switch( frameType )
			{
				case 0 :
					copyRawRows( data, offset, frameDataSize );
					break;
				case 1 :
					decodeRaw( data, offset, frameDataSize );
					break;
				case 2 :
					decodeRle( data, offset, frameDataSize );
					break;
				case 3 :
				case 4 :
				default :
					break;
				case 5 :
					resetAlphaBuf();
					decodeRaw( data, offset, frameDataSize );
					break;
				case 6 :
					resetAlphaBuf();
					decodeRle( data, offset, frameDataSize );
					break;
			}
			offset += frameDataSize;
			++ decodedFrames;
		}
		// Clearing first keeps only the newest mask. The clone keeps later decodes from changing
		// an array a reader already holds.
		this.outputQueue.clear();
		this.outputQueue.offer( this.alphaBuffer.clone() );
		return decodedFrames;
	}

	private boolean decodeRaw( byte[] data, int offset, int size )
	{
		return true;
	}

	/**
	 * The payload is a sequence of 2-byte counts. Writes stay inside the region and wrap to the
	 * next row at its right edge. Returns false when input or the mask area runs out.
	 */
	private boolean decodeRle( byte[] data, int offset, int size )
	{
		int pixelIndex = 0;
		if( data == null || data.length == 0 || ! regionInBounds() )
		{
			return false;
		}
		// Start index, for example offsetY 2, videoWidth 1280 and offsetX 100 give 2660.
		pixelIndex = this.offsetY * this.videoWidth + this.offsetX;
		// currentLine receives the column, here offsetX, and lineWidth receives the row.
		int currentLine = pixelIndex % this.videoWidth;
		int lineWidth = pixelIndex / this.videoWidth;
		int decodedBytes = 0;
		while( decodedBytes < size )
		{
			// 16-bit count; the top bit marks a run of one repeated value, otherwise literal bytes follow
			if( offset < 0 || offset + 1 >= data.length )
			{
				return false;
			}
			int runLength = ( data[ offset ] & 0xFF ) | ( ( data[ offset + 1 ] << 8 ) & 0xFF00 );
			// Count 0x8005 gives a run of 6 copies of the next byte. Count 0x0003 gives 4 literal
			// bytes.
			int repeatCount = ( runLength & 0x7FFF ) + 1;
			offset += 2;
			decodedBytes += 2;
			if( ( runLength & 0x8000 ) != 0 )
			{
				if( offset >= data.length )
				{
					return false;
				}
				byte alphaValue = data[ offset ];
				for( int i = 0; i >= 0 && i < repeatCount; )
				{
					if( pixelIndex >= this.videoWidth * this.videoHeight )
					{
						return false;
					}
					// Past the region's right edge, skipping videoWidth - frameWidth lands on
					// column offsetX of the next row. For example, width 1280, frameWidth 200 and
					// offsetX 100 take column 300 to column 100 one row down.
					if( currentLine > this.offsetX + this.frameWidth - 1
							&& lineWidth + 1 <= this.videoHeight )
					{
						pixelIndex += this.videoWidth - this.frameWidth;
						currentLine = this.offsetX;
						++ lineWidth;
					}
					// Below the last row, the rest of the run is dropped, but the value byte is
					// still consumed.
					if( lineWidth > this.videoHeight - 1 )
					{
						break;
					}
					// Fills up to the right edge in one copy. For example, a run of 500 at column
					// 100 with the edge at 300 writes 200, then wraps.
					if( repeatCount - i >= this.offsetX + this.frameWidth - currentLine )
					{
						int alphaSegmentLength = this.offsetX + this.frameWidth - currentLine;
						byte[] alphaSegment = new byte[alphaSegmentLength];
						Arrays.fill( alphaSegment, alphaValue );
						System.arraycopy( alphaSegment, 0, this.alphaBuffer, pixelIndex,
								this.offsetX + this.frameWidth - currentLine );
						pixelIndex += this.offsetX + this.frameWidth - currentLine;
						i += this.offsetX + this.frameWidth - currentLine;
						currentLine += this.offsetX + this.frameWidth - currentLine;
					}
					else if( ( repeatCount - i ) < ( this.offsetX + this.frameWidth - currentLine ) )
					{
						// The remaining run ends before the edge, so it is written in one copy.
						int remainingSegmentLength = repeatCount - i;
						byte[] remainingSegment = new byte[remainingSegmentLength];
						Arrays.fill( remainingSegment, alphaValue );
						System.arraycopy( remainingSegment, 0, this.alphaBuffer, pixelIndex, repeatCount - i );
						pixelIndex += repeatCount - i;
						currentLine += repeatCount - i;
						i += repeatCount - i;
					}
					else
					{
						this.alphaBuffer[ pixelIndex ] = alphaValue;
						++ pixelIndex;
						++ currentLine;
						++ i;
					}
				}
				// A run record takes 3 payload bytes: the count and one value.
				++ offset;
				++ decodedBytes;
			}
			else
			{
				// Literal bytes are copied one at a time under the same wrap and bounds rules, and
				// each counts toward decodedBytes.
				for( int i = 0; i < repeatCount; )
				{
					if( pixelIndex >= this.videoWidth * this.videoHeight )
					{
						return false;
					}
					if( currentLine > this.offsetX + this.frameWidth - 1
							&& lineWidth + 1 <= this.videoHeight )
					{
						pixelIndex += this.videoWidth - this.frameWidth;
						currentLine = this.offsetX;
						++ lineWidth;
					}
					if( lineWidth > this.videoHeight - 1 )
					{
						break;
					}
					if( offset >= data.length )
					{
						return false;
					}
					this.alphaBuffer[ pixelIndex ] = data[ offset ];
					++ offset;
					++ decodedBytes;
					++ pixelIndex;
					++ currentLine;
					++ i;
				}
			}
		}
		return true;
	}

	/**
	 * Adopts the record's width and height as the mask size when its width is nonzero and differs
	 * from videoWidth. For example, a video of 1280x720 with a header of 960x540 becomes stride
	 * 960 for later writes. On thread start frameWidth is still 0, so nothing changes there.
	 */
	private void resetAlphaBuf()
	{
		if( this.frameWidth != this.videoWidth && this.frameWidth != 0 )
		{
			DebugLog.i( "UMAlphaDecoder",
					"resetAlphaBuf() " + this.frameWidth + "x" + this.frameHeight + " -> " + this.videoWidth + "x" + this.videoHeight );
			if( this.alphaBuffer == null )
			{
				this.alphaBuffer = new byte[MAX_WIDTH * MAX_HEIGHT];
			}
			this.videoWidth = this.frameWidth;
			this.videoHeight = this.frameHeight;
		}
	}

	/**
	 * The payload is whole rows of frameWidth bytes. Row i goes to index (offsetY + i) *
	 * videoWidth + offsetX, so 400 bytes with frameWidth 200 write two rows.
	 */
	private boolean copyRawRows( byte[] data, int offset, int totalSize )
	{
		int bytesProcessed = 0;
		if( data.length <= 0 || this.frameWidth <= 0 || ! regionInBounds() )
		{
			return false;
		}
		// Long arithmetic keeps the bounds checks below from overflowing int.
		long destPosition = ( long ) this.offsetY * this.videoWidth + this.offsetX;
		long areaSize = ( long ) this.videoWidth * this.videoHeight;
		while( bytesProcessed < totalSize )
		{
			if( offset < 0 || ( long ) offset + this.frameWidth > data.length
					|| destPosition + this.frameWidth > areaSize )
			{
				return false;
			}
			System.arraycopy( data, offset, this.alphaBuffer, ( int ) destPosition, this.frameWidth );
			destPosition += this.videoWidth;
			bytesProcessed += this.frameWidth;
			offset += this.frameWidth;
		}
		return true;
	}

	/**
	 * Checks that the buffer covers the mask area and that the region fits horizontally. Callers
	 * check the vertical extent on each write.
	 */
	private boolean regionInBounds()
	{
		return this.alphaBuffer != null && this.videoWidth > 0 && this.videoHeight > 0
				&& ( long ) this.videoWidth * this.videoHeight <= this.alphaBuffer.length
				&& this.offsetX + this.frameWidth <= this.videoWidth;
	}

	/**
	 * Handles queued packets back to back and sleeps 20 ms only when the queue is empty.
	 * Exceptions are printed and the loop goes on until close clears running.
	 */
	private void startDecodeThread()
	{
		new Thread( new Runnable()
		{
			@Override
			public void run()
			{
				resetAlphaBuf();
				while( AlphaDecoder.this.running )
				{
					try
					{
						if( AlphaDecoder.this.inputQueue.size() > 0 )
						{
							byte[] queuedData = AlphaDecoder.this.inputQueue.poll();
							AlphaDecoder.this.decodeFrames( queuedData, queuedData.length );
							continue;
						}
					}
					catch( Exception e )
					{
						e.printStackTrace();
						continue;
					}
					// Sleep only while the queue is empty
					try
					{
						Thread.sleep( 20 );
					}
					catch( Exception e2 )
					{
					}
				}
			}
		},"UMAlphaDecoder.startAlphaFrameThread()" ).start();
	}

	/**
	 * After this, queueFrame and pollFrame must not be called, because both queues are null.
	 */
	public void close()
	{
		DebugLog.i( "UMAlphaDecoder","Close()" );
		this.running = false;
		this.inputQueue = null;
		this.outputQueue = null;
		this.alphaBuffer = null;
		this.frameData = null;
	}

	/**
	 * The array must hold at least 4 bytes, or indexing throws ArrayIndexOutOfBoundsException.
	 */
	public boolean isAlphaHeader( byte[] data )
	{
		return data[ 0 ] == 'A' && data[ 1 ] == 'P' && data[ 2 ] == 'H' && data[ 3 ] == 'A';
	}

	public void queueFrame( byte[] data )
	{
		if( data == null || data.length == 0 )
		{
			return;
		}
		// Before the first key record, only the newest packet is kept waiting.
		if( ! this.hasKeyFrame )
		{
			this.inputQueue.clear();
		}
		this.inputQueue.offer( data );
	}

	/**
	 * Returns the previous mask when none is new, and null before the first decode.
	 */
	public byte[] pollFrame()
	{
		if( this.outputQueue.size() > 0 )
		{
			this.frameData = this.outputQueue.poll();
		}
		return this.frameData;
	}
}
