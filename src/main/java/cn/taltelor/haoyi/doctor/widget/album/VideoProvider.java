/*
 * Queries external video entries for id, title, path, size and duration, newest date added first,
 * and wraps each row in a LocalVideo, passing the path twice; a null cursor yields an empty list.
 */
package cn.taltelor.haoyi.doctor.widget.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cn.taltelor.haoyi.doctor.model.im.LocalVideo;

import java.util.ArrayList;
import java.util.List;

/** Reads the videos of the device from the media store, newest first; the file path serves as thumbnail. */
public class VideoProvider {

    private final Context mContext;

    public VideoProvider(Context context) {
        mContext = context;
    }

    public List<LocalVideo> getList() {
        List<LocalVideo> list = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            // Column indexes follow the projection order: 0 id, 1 title, 2 path, 3 size, 4
            // duration.
            String path = cursor.getString(2);
            list.add(new LocalVideo(cursor.getInt(0), cursor.getString(1), path, cursor.getLong(3), cursor.getLong(4), path));
        }
        // Closed only after every row has been read.
        cursor.close();
        return list;
    }
}
