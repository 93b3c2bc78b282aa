/*
 * The field is static and shared, so each assignment replaces the previous listener for every
 * gallery list.
 */
package gallerylist;

import listeners.GalleryListener;

/**
 * Where the gallery list finds what a tap on an image does. ImagesActivity sets it each time it
 * fills its list.
 */
public class GalleryConfig {
    public static GalleryListener listener;
}
