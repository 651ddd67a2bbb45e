/*
 * Serves the app's bundled assets to other apps by content URI, read-only: the URI path minus its
 * leading slash is the asset name, opened through the AssetManager captured in onCreate. The two
 * open methods return that asset's descriptor, and query returns one metadata row about it.
 * getType reports JPEG for every URI, and delete, insert and update change nothing.
 */
package com.mivorio.dev660614.app720583;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

	/**
	 * Assigned in onCreate; every open and query reads through it.
	 */
	private AssetManager assets;
	
	/**
	 * Localized error text with the URI formatted into the string resource, used for each
	 * FileNotFoundException thrown here.
	 */
	private static String buildOpenError(Uri uri) {
		return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}
	 
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Same type for every URI, matching the image/jpeg that query reports.
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		assets = getContext().getAssets();
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		return null;
	}
	
	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		
		// Drops the leading slash, so a URI path of /dir/a.jpg opens asset dir/a.jpg; any
		// IOException from openFd, such as for a missing asset, surfaces as FileNotFoundException.
		final String assetPath = uri.getPath().substring(1);
		if (assetPath == null) {
			throw new FileNotFoundException(buildOpenError(uri));
		}
		try {
			return assets.openFd(assetPath);
		} catch (IOException e) {
			throw new FileNotFoundException(buildOpenError(uri));
		}
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
		// Resolves exactly like openAssetFile; mimeTypeFilter and opts are not consulted.
		final String assetPath = uri.getPath().substring(1);
		if (assetPath == null) {
			throw new FileNotFoundException(buildOpenError(uri));
		}
		try {
			return assets.openFd(assetPath);
		} catch (IOException e) {
			throw new FileNotFoundException(buildOpenError(uri));
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		final String assetPath = uri.getPath().substring(1);
	    AssetFileDescriptor fd = null;
	    long size = 0;
		try {
		      if (assetPath != null) {
		        // The descriptor is opened only to read its length and is closed at once.
		        fd = assets.openFd(assetPath);
		        if (fd != null) {
		          size = fd.getLength();
		          fd.close();
		        }
		      }
		} catch (IOException e) {
		}
	    final String[] columns;
	    // A failed open leaves size at 0, so a row is still returned, but without a SIZE column
	    // rather than with a zero.
	    if (size == 0) {
	      columns = new String[] { OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
	    } else {
	      columns = new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
	    }
	    MatrixCursor cursor = new MatrixCursor(columns);
	    if (size == 0) {
	    	// Display name and data both hold the last path segment, e.g. a.jpg for /dir/a.jpg.
	    	cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
	    } else {
	    	cursor.addRow(new Object[] { uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment() });
	    }

	    return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
