/*
 * Section-list entry that is either a header string or a FamilyDoctorInfo item. For an item it can
 * compute the pinyin of the name and keep its first character for alphabetical grouping.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.github.promeg.pinyinhelper.Pinyin;

public class DoctorSectionEntity extends SectionEntity<FamilyDoctorInfo> {
    private String namePinYin;
    private String firstLetter;

    public DoctorSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DoctorSectionEntity(FamilyDoctorInfo itemEntity) {
        super(itemEntity);
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    /**
     * When t is null, nothing is computed and both fields stay null. Returning this lets the call
     * be chained right after construction.
     */
    public DoctorSectionEntity initFirstLetter() {
        if (t != null) {
            namePinYin = Pinyin.toPinyin(t.getName(), "");
            // Takes the first character of the pinyin string, which uses an empty separator
            // between syllables.
            firstLetter = namePinYin.substring(0, 1);
        }
        return this;
    }
}
