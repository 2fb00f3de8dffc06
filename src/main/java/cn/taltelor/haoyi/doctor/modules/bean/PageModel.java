/*
 * Holds one page of results of any item type: the item list, the current page number and the total
 * count across all pages.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import java.util.List;

/** One page of a paged list. */
public class PageModel<T> {
    private List<T> data;
    private int currPage;
    /**
     * The total covers the whole list, not this page, so comparing it with the items loaded so far
     * shows whether more pages remain.
     */
    private int totalCount;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
