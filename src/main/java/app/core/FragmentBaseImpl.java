/*
 * Abstract base of CropDialogCImpl, which is both a fragment component and the crop dialog's
 * callback.
 */
package app.core;

import app.dialog.CropDialogCallback;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentBaseImpl implements FragmentComponent, CropDialogCallback, GeneratedComponent {
}
