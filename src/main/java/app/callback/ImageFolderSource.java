package app.callback;

import android.net.Uri;

import app.resize.model.Result;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ImageFolderSource {

    /**
     * The list arrives wrapped in Result through cont. Each element pairs a String with a list of
     * Uris.
     */
    Object getImageFolders(Continuation<? super Result<? extends List<Pair<String, List<Uri>>>>> cont);


}
