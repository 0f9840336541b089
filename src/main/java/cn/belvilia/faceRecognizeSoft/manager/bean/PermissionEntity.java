/*
 * One permission key; UserModel matches a requested key against the permission field with equals.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class PermissionEntity {
    public String permission;
    public String id;
}
