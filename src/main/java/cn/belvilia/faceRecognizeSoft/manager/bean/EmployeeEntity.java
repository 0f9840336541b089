/*
 * Employee record that can be sorted for an A-to-Z list. The two-argument constructor derives the
 * pinyin and an upper-case first letter from the name through Cn2Spell, and compareTo orders
 * entries by those two fields. The no-argument constructor leaves pinyin and firstLetter null, so
 * objects made that way must not be compared.
 */
package cn.belvilia.faceRecognizeSoft.manager.bean;

import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Cn2Spell;

public class EmployeeEntity implements Comparable<EmployeeEntity> {

    public String id;
    public String name;
    public String mobileNo;
    public String positionName;
    public int sex;
    public String postionId;
    public String photoAbs;
    public String clientId;
    public String orgId;
    public String orgName;

    public String parentEmpName;
    public String parentEmpId;

    public String pinyin;   //姓名对应的拼音
    public String firstLetter; //拼音的首字母

    public EmployeeEntity() {

    }

    /**
     * The pinyin must not be empty, because substring(0, 1) throws on an empty string; any first
     * character outside A-Z, such as a digit, becomes "#".
     */
    public EmployeeEntity(String name, String mobileNo) {
        super();
        this.name = name;
        this.mobileNo = mobileNo;
        this.pinyin = Cn2Spell.getPinYin(name); //根据姓名获取拼音
        this.firstLetter = pinyin.substring(0, 1).toUpperCase(); //获取拼音首字母并转成大写
        if (!firstLetter.matches("[A-Z]")) { //如果不在A-Z中则默认为“#”
            firstLetter = "#";
        }
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    /**
     * Puts "#" entries before all lettered ones, so "#" against "A" gives -1. Otherwise it
     * compares the whole pinyin ignoring case, so "li" sorts before "Wang".
     */
    @Override
    public int compareTo(EmployeeEntity another) {
        //这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (firstLetter.equals("#") && !another.getFirstLetter().equals("#")) {
            return -1;
        } else if (!firstLetter.equals("#") && another.getFirstLetter().equals("#")) {
            return 1;
        } else {
            return pinyin.compareToIgnoreCase(another.getPinyin());
        }
    }

}
