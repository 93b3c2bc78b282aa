/*
 * result holds no value until the check ends, so an observer attached early receives nothing until
 * then.
 */
package permissioncontroller;

import androidx.lifecycle.MutableLiveData;

/**
 * Where PermissionCheckerActivity reports its outcome: TRUE when every permission was granted,
 * FALSE when any was denied. The caller observes result.
 */
public final class PermissionResultHolder {
    public final MutableLiveData<Boolean> result = new MutableLiveData<>();
}
