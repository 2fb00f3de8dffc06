/*
 * Holds one LocalVideo reference exactly as passed; a null argument is stored as null.
 */
package cn.taltelor.haoyi.doctor.event;

import cn.taltelor.haoyi.doctor.model.im.LocalVideo;

/**
 * 选择了视频消息
 */
public class IMSendSelectVideoEvent {
    public LocalVideo chooseVideoItem;

    public IMSendSelectVideoEvent(LocalVideo chooseVideoItem) {
        this.chooseVideoItem = chooseVideoItem;
    }
}
