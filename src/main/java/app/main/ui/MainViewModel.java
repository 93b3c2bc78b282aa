package app.main.ui;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.resource.Event;
import app.resize.model.CompressedItem;
import app.resize.model.PreCalculatedCompressedFile;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds resize progress, the per-format lists, and the channels and LiveData that carry results to
 * the screen.
 */
public final class MainViewModel extends ViewModel {
    public final Channel<UiEvent> eventChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    /**
     * UiEvents sent to eventChannel are read from here.
     */
    public final Flow<UiEvent> events = FlowKt.receiveAsFlow(eventChannel);
    public final MutableLiveData<Event<PreCalculatedCompressedFile>> mutablePreCalculated = new MutableLiveData<>();
    /**
     * Same object as mutablePreCalculated; observers should use this view and values are posted
     * through the mutable one.
     */
    public final LiveData<Event<PreCalculatedCompressedFile>> preCalculated = mutablePreCalculated;
    public final MutableLiveData<Event<String>> mutableError = new MutableLiveData<>();
    public final LiveData<Event<String>> error = mutableError;
    public int processedImages;
    public int totalImages;
    public boolean isLoading;
    public boolean isResizing;
    /**
     * The three lists start empty; the fields are public and not synchronized, so updates must
     * stay on one thread.
     */
    public List<CompressedItem> jpegList = new ArrayList<>();
    public List<CompressedItem> pngList = new ArrayList<>();
    public List<CompressedItem> webpList = new ArrayList<>();

    /**
     * One-off UI events emitted through {@link #events}.
     */
    public abstract static class UiEvent {
        /**
         * The marker constructor ignores its argument; subclasses pass null.
         */
        public UiEvent(DefaultConstructorMarker marker) {
        }

        public UiEvent() {
        }

        public static final class StartResizeSetting extends UiEvent {
            public final Uri imageUri;

            /**
             * Equality and hashCode depend only on imageUri, so two events for the same image are
             * equal.
             */
            @Override
            public boolean equals(Object other) {
                boolean result;
                if (this != other) {
                    if (other instanceof StartResizeSetting) {
                        StartResizeSetting event = (StartResizeSetting) other;
                        if (Intrinsics.areEqual(this.imageUri, event.imageUri)) {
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
                StringBuilder builder = new StringBuilder("StartResizeSettingActivity(imgUri=");
                builder.append(this.imageUri);
                builder.append(")");
                return builder.toString();
            }

            public StartResizeSetting(Uri imgUri) {
                super((DefaultConstructorMarker) null);
                Intrinsics.checkNotNullParameter(imgUri, "imgUri");
                this.imageUri = imgUri;
            }
        }
    }
}
