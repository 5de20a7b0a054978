package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions' answer for one permission: whether it is granted and, when it is
 * not, whether the platform would show a rationale (false after "don't ask again").
 */
public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
