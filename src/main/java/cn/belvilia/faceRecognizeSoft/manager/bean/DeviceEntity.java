/*
 * Pairs an id with an entryName string.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class DeviceEntity {
    public String id;
    public String entryName;
}
