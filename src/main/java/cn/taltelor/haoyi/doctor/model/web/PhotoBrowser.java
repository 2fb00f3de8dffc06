/*
 * Holds an array of image strings and a starting position.
 */
package cn.taltelor.haoyi.doctor.model.web;

/** H5 bridge parameters: picture viewer. */
public class PhotoBrowser {
    private String[] imageArray;
    /**
     * No bounds check is made here: the index may fall outside the array, and the array is stored
     * as given and may be null.
     */
    private int currentIndex;

    public String[] getImageArray() {
        return imageArray;
    }

    public void setImageArray(String[] imageArray) {
        this.imageArray = imageArray;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
