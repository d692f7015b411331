/*
 * Serves downloaded APK files to other apps through content URIs, read-only, from
 * DownloadManager's download folder. getUriForFile builds a URI from just the file's name, and
 * openFile maps a URI back to that folder by its last path segment. The provider also stores the
 * application context in ContextHolder when it is created. Query, insert, delete and update are
 * no-ops.
 */
package com.meta.android.mpg.shared.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.meta.android.mpg.initialize.internal.feature.update.DownloadManager;
import com.meta.android.mpg.mix.util.ContextHolder;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the installer read a downloaded APK: content://&lt;authority&gt;/&lt;file name&gt; is
 * served from DownloadManager's download folder.
 */
public class MpgDownloadFileProvider extends ContentProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(file.getName()).build();
    }

    @Override
    public boolean onCreate() {
        // Providers are created before Application.onCreate, which makes this an early point to
        // fill ContextHolder.
        ContextHolder.init(getContext());
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(DownloadManager.getInstance().getDownloadDir(), new File(uri.getPath()).getName());
        // Opened read-only whatever mode is requested, and a missing file throws
        // FileNotFoundException.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as an APK so the installer accepts it.
        return "application/vnd.android.package-archive";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No table exists, so queries return null.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are not supported and return null.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes are not supported and report 0 rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates are not supported and report 0 rows.
        return 0;
    }
}
