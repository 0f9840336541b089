/*
 * Pairs an organisation id with its name; UserModel keeps a list of these.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class OrgNameEntity {
    public String id;
    public String orgName;
}
