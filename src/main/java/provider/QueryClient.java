/*
 * Provider query by Uri, projection and selection arguments, plus close.
 */
package provider;

import android.database.Cursor;
import android.net.Uri;

public interface QueryClient {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
