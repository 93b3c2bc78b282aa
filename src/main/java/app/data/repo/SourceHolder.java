/*
 * Holds one ImageFolderSource, fixed at construction, in a public final field.
 */
package app.data.repo;

import app.callback.ImageFolderSource;

public final class SourceHolder {
    public final ImageFolderSource source;

    public SourceHolder(ImageFolderSource mainLocalSource) {
        this.source = mainLocalSource;
    }
}
