/*
 * Holds state for the main screen: a stream of one-off UiEvents, LiveData of Event-wrapped
 * precalculated compression results and error strings, two image counters, loading and resizing
 * flags, and one CompressedItem list per output format. Values are wrapped in Event so that an
 * EventObserver delivers each one once, even when LiveData replays it. StartResizeSetting is the
 * one UiEvent subtype here, and it carries the image Uri.
 */
package app.main.ui;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import app.common.resource.Event;
import app.resize.model.CompressedItem;
import app.resize.model.PreCalculatedCompressedFile;

import e.r.h0;
import e.r.w;

import java.util.ArrayList;
import java.util.List;

public final class MainViewModel extends h0 {
    public final i.a.w1.f_2<UiEvent> eventChannel = c.h.a.a.a(0, null, null, 7);
    public final i.a.x1.e_2<UiEvent> events = new i.a.x1.b<>(eventChannel, false, null, 0, null, 28);
    /**
     * The public LiveData fields are the same objects as these mutable holders, typed read-only
     * for observers.
     */
    public final w<Event<PreCalculatedCompressedFile>> mutablePreCalculated = new w<>();
    public final LiveData<Event<PreCalculatedCompressedFile>> preCalculated = mutablePreCalculated;
    public final w<Event<String>> mutableError = new w<>();
    public final LiveData<Event<String>> error = mutableError;
    public int processedImages;
    public int totalImages;
    public boolean isLoading;
    public boolean isResizing;
    /**
     * The three format lists start empty and can be replaced, since the fields are not final.
     */
    public List<CompressedItem> jpegList = new ArrayList<>();
    public List<CompressedItem> pngList = new ArrayList<>();
    public List<CompressedItem> webpList = new ArrayList<>();

    /**
     * One-off UI events emitted through {@link #events}.
     */
    public abstract static class UiEvent {
        public UiEvent(h.l.b.f_2 marker) {
        }

        public UiEvent() {
        }

        public static final class StartResizeSetting extends UiEvent {
            public final Uri imageUri;

            /**
             * Equal when other is the same object, or a StartResizeSetting whose imageUri passes
             * the j_2.a check against this one.
             */
            @Override
            public boolean equals(Object other) {
                boolean result;
                if (this != other) {
                    if (other instanceof StartResizeSetting) {
                        StartResizeSetting event = (StartResizeSetting) other;
                        if (h.l.b.j_2.a(this.imageUri, event.imageUri)) {
                            return true;
                        }
                    }

                    result = false;
                } else {
                    result = true;
                }

                return result;
            }

            @Override
            public int hashCode() {
                // Hashes to the Uri's hash, or 0 when imageUri is null.
                Uri uri = this.imageUri;
                int hash;
                if (uri != null) {
                    hash = uri.hashCode();
                } else {
                    hash = 0;
                }

                return hash;
            }

            @Override
            public String toString() {
                // The printed label reads StartResizeSettingActivity rather than the class name.
                StringBuilder builder = c.b.b.a.a.o("StartResizeSettingActivity(imgUri=");
                builder.append(this.imageUri);
                builder.append(")");
                return builder.toString();
            }

            public StartResizeSetting(Uri imgUri) {
                super((h.l.b.f_2) null);
                h.l.b.j_2.e(imgUri, "imgUri");
                this.imageUri = imgUri;
            }
        }
    }
}
