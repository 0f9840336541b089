/*
 * Holds five package-private strings and declares no methods or constructors.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

public class Upgrade {
    String apkVersion;
    String classId;
    String apkUrl;
    String className;
    String feature;
}
