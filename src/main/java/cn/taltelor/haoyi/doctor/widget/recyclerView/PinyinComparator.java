/*
 * Orders departments with sA "#" after all others; within each group, spell codes are compared
 * case-insensitively by upper-casing.
 */
package cn.taltelor.haoyi.doctor.widget.recyclerView;

import java.util.Comparator;

import cn.taltelor.haoyi.doctor.model.DeptModel;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

/**
 * 科室按拼音排序，首字母为 "#" 的排在最后。
 */
public class PinyinComparator implements Comparator<DeptModel> {

    @Override
    public int compare(DeptModel o1, DeptModel o2) {
        boolean other1 = "#".equals(o1.getsA());
        boolean other2 = "#".equals(o2.getsA());
        if (other1 != other2) {
            // A "#" entry sorts after any other entry, whatever its spell code.
            return other1 ? 1 : -1;
        }
        // Both spell codes pass through processNullStr before toUpperCase.
        return StringUtils.processNullStr(o1.getSpellCode()).toUpperCase().compareTo(StringUtils.processNullStr(o2.getSpellCode()).toUpperCase());
    }
}
