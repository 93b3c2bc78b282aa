package app.core;

import app.dialog.CropDialogCallback;

/**
 * Base of the crop ratio dialog injector, implemented by CropDialogCImpl.
 */
public abstract class FragmentBaseImpl implements CropDialogCallback, f.a.b.a {
}
