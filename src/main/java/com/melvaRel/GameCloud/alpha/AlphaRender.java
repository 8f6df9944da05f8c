/*
 * Combines a decoded video Image with an alpha mask into ARGB pixels and passes them to the
 * player. render copies the image planes into a packed NV21-layout array with getDataFromImage.
 * yuvToArgb then converts each pixel with fixed-point math into argbPixels, taking alpha from the
 * mask. argbPixels is sized once from the constructor's width and height and reused for every
 * frame. The image crop and the mask must each cover at least that width by height, because the
 * conversion indexes with those sizes.
 */
package com.melvaRel.GameCloud.alpha;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.os.Build;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AlphaRender
{
	private static final String	TAG				 = "b";
	private static final int	MAX_WIDTH		 = 2560;
	private static final int	MAX_HEIGHT		 = 1440;
	private static final int	FORMAT_I420		 = 1;
	private static final int	FORMAT_NV21		 = 2;
	private byte[]				yuvData			 = null;
	/**
	 * Holds a copy of the mask, sized for the largest supported area.
	 */
	private byte[]				alphaPlane		 = null;
	/**
	 * Reused output array of width * height pixels, passed to the player each frame.
	 */
	private int[]				argbPixels		 = null;
	private int					frameWidth		 = 0;
	private int					frameHeight		 = 0;

	public AlphaRender( int width, int height )
	{
		DebugLog.i( TAG,"UMAlphaRender() " + width + "x" + height );
		this.frameWidth = width;
		this.frameHeight = height;
		if( alphaPlane == null )
			alphaPlane = new byte[MAX_WIDTH * MAX_HEIGHT];
		if( argbPixels == null )
			argbPixels = new int[width * height];
	}

	// NV21 to ARGB with fixed-point coefficients; alpha comes from the separate alpha plane
	private void yuvToArgb( int[] argb, byte[] yuv,
			byte[] alpha, int width, int height )
	{
		// Mask rows are read with stride width, so the mask must be laid out at that width.
		System.arraycopy( alpha, 0, alphaPlane, 0, width * height );
		int pixel = 0;
		for( int row = 0;;)
		{
			if( row >= height )
				return;
			int halfRow = row >> 1;
			// Chroma follows the width * height luma bytes, and each pair of rows shares one
			// chroma row. For example, with width 4 and height 2, rows 0 and 1 both start at index
			// 8.
			int uvIndex = halfRow * width + width * height;
			int v = 0;
			int u = 0;
			int col = 0;
			while( col < width )
			{
				int y = ( yuv[ pixel ] & 0xFF ) - 16;
				if( y < 0 )
					y = 0;
				// One V and U pair serves two columns, with V stored first.
				if( ( col & 0x1 ) == 0 )
				{
					int nextIndex = uvIndex + 1;
					v = ( yuv[ uvIndex ] & 0xFF ) - 128;
					int afterIndex = nextIndex + 1;
					u = ( yuv[ nextIndex ] & 0xFF ) - 128;
					uvIndex = afterIndex;
				}
				// Coefficients are scaled by 1024. Each channel is clamped to 262143 (2^18 - 1),
				// so its top 8 bits after the 10 fraction bits hold the channel value.
				int yScaled = y * 1192;
				int red = yScaled + v * 1634;
				int green = yScaled - v * 833 - u * 400;
				int blue = yScaled + u * 2066;
				if( red < 0 )
					red = 0;
				else if( red > 262143 )
					red = 262143;
				if( green < 0 )
					green = 0;
				else if( green > 262143 )
					green = 262143;
				if( blue < 0 )
					blue = 0;
				else if( blue > 262143 )
					blue = 262143;
				// Bits 10 to 17 of each channel land in its byte. For example, red 262143 shifted
				// left 6 and masked gives 0xFF0000, green uses a right shift of 2 and blue a right
				// shift of 10.
				int color = ( alphaPlane[ row * width + col ] << 24 & 0xFF000000 ) | ( red << 6 & 0xFF0000 ) | ( green >> 2 & 0xFF00 ) | blue >> 10 & 0xFF;
				argb[ pixel ] = color;
				col ++;
				pixel ++ ;
			}
			row ++ ;
		}
	}

	/**
	 * getDataFromImage throws for any format outside these three codes.
	 */
	@TargetApi ( Build.VERSION_CODES.KITKAT )
	private boolean isSupportedFormat( Image image )
	{
		int format = image.getFormat();
		return ( format == 17 ) || ( format == 35 ) || ( format == 842094169 );
	}

	/**
	 * Copies the cropped planes into a packed array. NV21 puts Y first, then V from plane 2 at
	 * even offsets and U from plane 1 at odd offsets after the luma. I420 puts U at w*h and V at
	 * w*h*1.25.
	 */
	@TargetApi ( Build.VERSION_CODES.LOLLIPOP )
	private byte[] getDataFromImage( Image image, int color_format )
	{
		if( ( color_format != FORMAT_I420 ) && ( color_format != FORMAT_NV21 ) )
			throw new IllegalArgumentException( "getDataFromImage() only support COLOR_FormatI420 and COLOR_FormatNV21" );
		if( ! isSupportedFormat( image ) )
			throw new RuntimeException( "getDataFromImage() can't convert Image to byte array, format " + image.getFormat() );
		Rect crop = image.getCropRect();
		int format = image.getFormat();
		int width = crop.width();
		int height = crop.height();
		Image.Plane[] planes = image.getPlanes();
		// Size follows the format's bits per pixel, for example 1280x720 at 12 bits gives
		// 1,382,400 bytes.
		byte[] data = new byte[( width * height * ImageFormat.getBitsPerPixel( format ) ) / 8];
		// Scratch buffer reused for every strided row of all planes.
		byte[] rowData = new byte[planes[ 0 ].getRowStride()];
		int channelOffset = 0;
		int outputStride = 1;
		for( int i = 0; i < planes.length; ++ i )
		{
			switch( i )
			{
				case 0 :
					channelOffset = 0;
					outputStride = 1;
					break;
				case 1 :
					if( color_format == FORMAT_I420 )
					{
						channelOffset = width * height;
						outputStride = 1;
					}
					else if( color_format == FORMAT_NV21 )
					{
						channelOffset = width * height + 1;
						outputStride = 2;
					}
					break;
				case 2 :
					if( color_format == FORMAT_I420 )
					{
						channelOffset = ( int ) ( width * height * 1.25 );
						outputStride = 1;
					}
					else if( color_format == FORMAT_NV21 )
					{
						channelOffset = width * height;
						outputStride = 2;
					}
					break;
			}
			ByteBuffer buffer = planes[ i ].getBuffer();
			int rowStride = planes[ i ].getRowStride();
			int pixelStride = planes[ i ].getPixelStride();
			// Chroma planes are half size in each dimension.
			int shift = ( i == 0 ) ? 0 : 1;
			int w = width >> shift;
			int h = height >> shift;
			( ( Buffer ) buffer ).position( ( crop.top >> shift ) * rowStride + ( crop.left >> shift ) * pixelStride );
			for( int row = 0; row < h; ++ row )
			{
				int length;
				// Tightly packed input and output allow a bulk copy of the whole row.
				if( ( pixelStride == 1 ) && ( outputStride == 1 ) )
				{
					length = w;
					buffer.get( data, channelOffset, length );
					channelOffset += length;
				}
				else
				{
					// This span covers w samples without reading padding past the last sample.
					length = ( w - 1 ) * pixelStride + 1;
					buffer.get( rowData, 0, length );
					for( int col = 0; col < w; ++ col )
					{
						data[ channelOffset ] = rowData[ col * pixelStride ];
						channelOffset += outputStride;
					}
				}
				// Row padding is skipped except after the last row, which may have none.
				if( row < h - 1 )
					( ( Buffer ) buffer ).position( buffer.position() + rowStride - length );
			}
		}
		return data;
	}

	/**
	 * render must not be called after this, because the pixel buffers are gone.
	 */
	public void close()
	{
		DebugLog.i( TAG,"Close()" );
		yuvData = null;
		alphaPlane = null;
		argbPixels = null;
	}

	@TargetApi ( Build.VERSION_CODES.KITKAT )
	public void render( Image image, byte[] alpha )
	{
		// A missing image or empty mask leaves the previous output unchanged.
		if( image == null || alpha == null || alpha.length == 0 )
			return;
		byte[] yuv = getDataFromImage( image, FORMAT_NV21 );
		yuvData = yuv;
		if( yuv.length <= 0 )
			return;
		yuvToArgb( argbPixels, yuv, alpha, frameWidth, frameHeight );
		Entry.m_player.setRgbaDataToVideoViewThread2( argbPixels, frameWidth, frameHeight );
	}
}
