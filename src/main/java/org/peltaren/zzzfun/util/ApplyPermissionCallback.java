/*
 * Callback pair for a permission request: one method runs on grant, the other on denial.
 */
package org.peltaren.zzzfun.util;

public interface ApplyPermissionCallback {
    void onGranted();   // 授予权限
    void onDenied();    // 拒绝权限
}
