/*
 * Declares getImageFolders, which returns Object and takes one d_2 parameter typed over a Result
 * of a List.
 */
package app.callback;

import android.net.Uri;

import app.resize.model.Result;

import h.e_2;
import h.j.d_2;

import java.util.List;

public interface ImageFolderSource {

    Object getImageFolders(d_2<? super Result<? extends List<e_2<String, List<Uri>>>>> cont);


}
