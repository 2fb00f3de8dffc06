/*
 * Plain holder for one image bucket: its name, picture count and pictures.
 */
package cn.taltelor.haoyi.doctor.widget.album;

import java.util.ArrayList;

public class ImageAlbum {
    public int count = 0;
    public String bucketName;
    public ArrayList<PictureModel> imageList;
}
