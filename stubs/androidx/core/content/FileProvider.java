package androidx.core.content;

import android.content.*;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.*;
import java.nio.file.Path;
import java.util.*;

/** Stand-in for AndroidX core's FileProvider: serves its paths meta-data's roots as content Uris. */
public class FileProvider extends ContentProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        Path path = file.toPath().toAbsolutePath().normalize();
        for (var root : roots(context, authority).entrySet()) if (path.startsWith(root.getValue()))
            return Uri.parse("content://" + authority + "/" + Uri.encode(root.getKey() + "/" + root.getValue().relativize(path), "/"));
        throw new IllegalArgumentException("No root holds " + path);
    }

    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String[] parts = uri.getPath().split("/", 3);
        Path root = roots(getContext(), uri.getAuthority()).get(parts[1]), path = root.resolve(parts[2]).normalize();
        if (!path.startsWith(root)) throw new SecurityException(uri + " leaves its root");
        return ParcelFileDescriptor.open(path.toFile(), ParcelFileDescriptor.parseMode(mode));
    }

    private static Map<String, Path> roots(Context context, String authority) {
        var roots = new HashMap<String, Path>();
        try (var paths = context.getResources().getXml(context.getPackageManager().resolveContentProvider(authority,
                128 /* GET_META_DATA */).metaData.getInt("android.support.FILE_PROVIDER_PATHS"))) {
            for (int event; (event = paths.next()) != 1 /* END_DOCUMENT */; ) {
                // Only files-path and cache-path entries become roots here. AndroidX also reads
                // external-path, root-path and its other path tags.
                File base = Map.of("files-path", context.getFilesDir(), "cache-path", context.getCacheDir())
                        .get(event == 2 /* START_TAG */ ? paths.getName() : "");
                if (base != null) roots.put(paths.getAttributeValue(null, "name"), base.toPath().resolve(paths.getAttributeValue(null, "path")).normalize());
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return roots;
    }

    public boolean onCreate() { return true; }
    public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }
    /**
     * getType and query give null here. AndroidX returns a MIME type from the extension and a
     * cursor with the file's name and size.
     */
    public String getType(Uri uri) { return null; }
    public Uri insert(Uri uri, ContentValues values) { return null; }
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
}
