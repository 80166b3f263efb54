// Replacement for the TedPermission 2.x API, which no registry here serves: the result of check().
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
