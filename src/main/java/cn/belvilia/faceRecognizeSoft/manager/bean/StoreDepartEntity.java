/*
 * Tree of names: a store holds departments and members, and each department holds members and
 * child departments. The nested DepartEntity here is a separate type from the top-level
 * DepartEntity class.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

public class StoreDepartEntity {
    public String name;
    public DepartEntity[] departEntities;
    public Member[] members;

    public static class DepartEntity {
        public String departName;
        public Member[] members;
        public ChildDepartEntity[] childDepartEntities;
    }

    public static class Member {
        public String memberName;
    }

    public static class ChildDepartEntity {
        public String childDepartName;
        public Member[] members;
    }
}
