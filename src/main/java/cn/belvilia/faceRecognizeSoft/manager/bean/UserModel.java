/*
 * Process-wide holder of the logged-in user's data: the member and employee entities, the login
 * result, the permission list and the per-organisation lists. Callers reach it through
 * getInstance, which returns the object held in UserHolder, and setInstance can swap that object.
 * Permission checks walk permissionEntities comparing keys, and isPermission also shows a toast on
 * a miss. clearData resets only the member, employee and permission parts.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

import cn.belvilia.faceRecognizeSoft.manager.FaceRecogApp;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberLogin.MemberLoginResult;

import java.util.ArrayList;
import java.util.List;

public class UserModel {

    private MemberEntity entity;
    private EmployeeEntity employeeEntity;
    private List<PermissionEntity> permissionEntities = new ArrayList<>();
    private List<MainChartPencentEntity> orgList = new ArrayList<>();//主界面每个组织的数据information
    private List<OrgNameEntity> orgEntityList = new ArrayList<>();//每个组织的id和name

    private MemberLoginResult.LoginEntity loginEntity;

    /**
     * Recreates an empty list if setOrgList stored null, so callers always get a non-null list.
     */
    public List<MainChartPencentEntity> getOrgList() {
        if (orgList == null) {
            orgList = new ArrayList<>();
        }
        return orgList;
    }

    /**
     * Unlike getOrgList, this returns whatever setOrgEntityList stored, including null.
     */
    public List<OrgNameEntity> getOrgEntityList() {
        return orgEntityList;
    }

    public void setOrgEntityList(List<OrgNameEntity> orgEntityList) {
        this.orgEntityList = orgEntityList;
    }

    public void setOrgList(List<MainChartPencentEntity> orgList) {
        this.orgList = orgList;
    }

    public MemberEntity getEntity() {
        return entity;
    }

    public EmployeeEntity getEmployeeEntity() {
        return employeeEntity;
    }

    public void setEmployeeEntity(EmployeeEntity employeeEntity) {
        this.employeeEntity = employeeEntity;
    }

    /**
     * Same null guard as getOrgList: a null stored by setPermissionEntities is replaced with a new
     * empty list here.
     */
    public List<PermissionEntity> getPermissionEntities() {
        if (permissionEntities == null) {
            permissionEntities = new ArrayList<>();
        }
        return permissionEntities;
    }

    public void setPermissionEntities(List<PermissionEntity> permissionEntities) {
        this.permissionEntities = permissionEntities;
    }

    public void setEntity(MemberEntity entity) {
        this.entity = entity;
    }

    public MemberLoginResult.LoginEntity getLoginEntity() {
        return loginEntity;
    }

    public void setLoginEntity(MemberLoginResult.LoginEntity loginEntity) {
        this.loginEntity = loginEntity;
    }


    /**
     * Private, so instances come only from code inside this class, such as UserHolder.
     */
    private UserModel() {
    }

    /**
     * Replaces the shared instance, and later getInstance calls return this object; passing null
     * makes getInstance return null.
     */
    public static void setInstance(UserModel instance) {
        UserHolder.userInstance = instance;
    }

    /**
     * Leaves orgList, orgEntityList and loginEntity untouched. The permission list is emptied in
     * place, so a list handed to setPermissionEntities is also cleared for its owner.
     */
    public void clearData() {
        entity = null;
        employeeEntity = null;
        if (permissionEntities != null) {
            permissionEntities.clear();
        }
    }

    /**
     * Linear scan using equals. It returns false for a null list or for no match without any user
     * message, and perKey must not be null when the list has entries.
     */
    public boolean isDetailPermission(String perKey) {
        if (permissionEntities != null) {//前提判断不为空
            for (int i = 0; i < permissionEntities.size(); i++) {
                if (perKey.equals(permissionEntities.get(i).permission)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }

    }

    /**
     * Same scan as isDetailPermission, but a miss on a non-null list shows a toast through
     * FaceRecogApp, and that includes an empty list. A null list returns false silently.
     */
    public boolean isPermission(String perKey) {
        if (permissionEntities != null) {//前提判断不为空
            for (int i = 0; i < permissionEntities.size(); i++) {
                if (perKey.equals(permissionEntities.get(i).permission)) {
                    return true;
                }
            }
            //没有权限
            FaceRecogApp.getInstance().showToast("无权限操作");
            return false;
        } else {
            return false;
        }

    }

    public static UserModel getInstance() {
        return UserHolder.userInstance;


    }

    /**
     * The holder class is initialised on first use, so the default UserModel is created when
     * getInstance or setInstance is first called.
     */
    private static class UserHolder {
        public static UserModel userInstance = new UserModel();
    }
}
