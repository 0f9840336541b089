package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 (pinyin4j).
 */
public class Cn2Spell {

    /**
     * Lower-case pinyin without tones, e.g. "张三" gives "zhangsan"; other characters are kept as
     * they are ("Tom" stays "Tom"), a null name gives "".
     */
    public static String getPinYin(String name) {
        if (name == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder pinyin = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] spells = null;
            try {
                spells = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // A polyphonic character takes its first reading; a non-Chinese one stays as is.
            if (spells != null && spells.length > 0) {
                pinyin.append(spells[0]);
            } else {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }
}
