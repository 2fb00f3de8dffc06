/*
 * Converts Chinese text to toneless lowercase pinyin through pinyin4j, using one shared instance
 * and one output format that is set once in the private constructor.
 */
package cn.taltelor.haoyi.doctor.widget;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j），非汉字原样保留。
 */
public class CharacterParser {

    /**
     * Eager singleton; the format is never changed after construction, so all callers share the
     * same settings.
     */
    private static final CharacterParser INSTANCE = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * 例如 "内科A" 得到 "neikeA"。
     */
    public String getSelling(String chs) {
        try {
            // Empty separator joins syllables directly; true keeps characters that have no pinyin
            // in place, which is how "A" survives.
            return PinyinHelper.toHanYuPinyinString(chs, format, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Cannot happen: lower case without tone is a valid combination.
            return chs;
        }
    }
}
