/*
 * Holds a name, an int visitFlow, an int color and index, and an isLocalStore flag that starts
 * false.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class StoreEntity {
    public String name;
    public int visitFlow;
    public int color;
    public int index;
    public boolean isLocalStore; //是否为本店 默认不是的
}
