package com.weldatra.open;

/**
 * MCApi.uploadRole passes this callback to RoleUploader together with the role.
 */
public interface UploadRoleCallBack {
    /** "1" uploaded, "0" refused, "-1" role info incomplete */
    void onUploadComplete(String code);
}
