/*
 * Declares callbacks for a loading flag, launching an Intent with a request code, a single result
 * Uri, and a source and crop Uri pair.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;

public interface ImageCallback {

    void setLoading(boolean isLoading);


    void launchIntent(Intent intent, int requestCode);

    void setResultUri(Uri uri);

    void setImageUris(Uri sourceUri, Uri cropUri);

}
