/*
 * Finds the row of a city list where a side-bar letter starts by scanning the list for the first
 * entry whose head letter equals that section's letter; the list must already be grouped by
 * letter.
 */
package com.raldatro.wjh.utils;

import com.raldatro.wjh.entity.CityListBean;

import java.util.List;

/**
 * 城市列表的字母索引：把侧边栏的字母换成列表中的位置（列表须已按字母排序）
 */
public class CustomIndexer {

    private List<CityListBean> list;
    private String[] sections;

    public CustomIndexer(List<CityListBean> list, String[] sections) {
        this.list = list;
        this.sections = sections;
    }

    /**
     * 第 section 个字母的第一行；该字母没有城市时取其后最近的有城市的字母，都没有时取最后一行
     */
    public int getPositionForSection(int section) {
        // If a letter has no city, later letters are tried in order. Example: sections {A, B, C},
        // no B city, first C city at row 5, so section 1 gives 5. An empty list gives -1.
        for (int s = section; s < sections.length; s++) {
            for (int i = 0; i < list.size(); i++) {
                if (sections[s].equals(list.get(i).getHeadPY())) {
                    return i;
                }
            }
        }
        return list.size() - 1;
    }
}
