package com.bokecc.videoplayer.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * Serves media from an in-memory copy of the descriptor's content. The copy is loaded by getSize;
 * readAt reports EOF while there is none.
 */
public class RawDataSourceProvider implements IMediaDataSource {
	private AssetFileDescriptor mDescriptor;
	private byte[] mMediaBytes;

	public RawDataSourceProvider(AssetFileDescriptor descriptor) {
		mDescriptor = descriptor;
	}

	@Override
	public int readAt(long position, byte[] buffer, int offset, int size) {
		if (mMediaBytes == null || position >= mMediaBytes.length) {
			return -1; // -1 indicates EOF
		}
		if (position + size >= mMediaBytes.length) {
			int lengthDesire = (int) (mMediaBytes.length - position);
			size = Math.min(lengthDesire, buffer.length);// preventBufferOverflow
		}
		System.arraycopy(mMediaBytes, (int) position, buffer, offset, size);
		return size;
	}

	@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
	@Override
	public long getSize() {
		// The reported size comes from the descriptor, not the loaded array. The first call reads
		// the whole stream into memory; if that read fails, the array stays null and -1 (unknown)
		// is reported.
		long size = mDescriptor.getLength();
		if (mMediaBytes == null) {
			try {
				mMediaBytes = readBytes(mDescriptor.createInputStream());
			} catch (IOException e) {
				e.printStackTrace();
				return -1;
			}
		}
		return size;
	}

	@Override
	public void close() {
		if (mDescriptor != null) {
			try {
				mDescriptor.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		mDescriptor = null;
		// Dropping the array releases the in-memory copy of the media.
		mMediaBytes = null;
	}

	private byte[] readBytes(InputStream inputStream) throws IOException {
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];
		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			byteBuffer.write(buffer, 0, len);
		}
		return byteBuffer.toByteArray();
	}

	/**
	 * Returns null when the content resolver cannot open the URI for reading.
	 */
	public static RawDataSourceProvider create(Context context, Uri path) {
		AssetFileDescriptor aFD = null;
		try {
			aFD = context.getContentResolver().openAssetFileDescriptor(path, "r");
			return new RawDataSourceProvider(aFD);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
