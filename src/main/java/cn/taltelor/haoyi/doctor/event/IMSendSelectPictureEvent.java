/*
 * Bundles a picture list with an action flag string; the list reference is assigned as given, so
 * later changes the sender makes to that list are visible through this field.
 */
package cn.taltelor.haoyi.doctor.event;

import cn.taltelor.haoyi.doctor.widget.album.PictureModel;

import java.util.ArrayList;

/**
 * IM回复，从相册中选择的图片
 */
public class IMSendSelectPictureEvent {
    public ArrayList<PictureModel> pictureList;
    public String mActionFlag;

    public IMSendSelectPictureEvent(ArrayList<PictureModel> pictureList, String mActionFlag) {
        this.pictureList = pictureList;
        this.mActionFlag = mActionFlag;
    }
}
