/*
 * Scans the media store for images and groups them into albums keyed by bucket name, each album
 * listing its pictures in the order the query returns them. init must run before
 * getImagesBucketList, or the list is empty.
 */
package cn.taltelor.haoyi.doctor.widget.album;

import android.database.Cursor;
import android.provider.MediaStore;

import cn.taltelor.haoyi.doctor.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Groups the device's pictures by album (media-store bucket), oldest first within an album. */
public class AlbumHelper {

    private static AlbumHelper instance;
    /**
     * LinkedHashMap keeps albums in the order their first picture was seen, so the album holding
     * the oldest picture comes first.
     */
    private final Map<String, ImageAlbum> mBuckets = new LinkedHashMap<>();

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /** Reads the pictures again, so albums reflect the current device content. */
    public void init() {
        // Clearing first stops repeated calls from adding the same pictures twice.
        mBuckets.clear();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Sorted by DATE_ADDED ascending, so pictures are added oldest first.
        Cursor cursor = MyApplication.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED);
        // No cursor leaves the albums empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // Column indexes follow the projection: 0 id, 1 file path, 2 bucket name.
            String bucketName = cursor.getString(2);
            ImageAlbum album = mBuckets.get(bucketName);
            if (album == null) {
                album = new ImageAlbum();
                album.bucketName = bucketName;
                album.imageList = new ArrayList<>();
                mBuckets.put(bucketName, album);
            }
            PictureModel picture = new PictureModel();
            picture.setImageId(cursor.getString(0));
            picture.setPath(cursor.getString(1));
            // The file itself serves as its thumbnail.
            picture.setThumbnailPath(cursor.getString(1));
            // Position is the picture's index in its album: the first gets 0, the next 1.
            picture.setPosition(album.imageList.size());
            album.imageList.add(picture);
            album.count = album.imageList.size();
        }
        cursor.close();
    }

    public List<ImageAlbum> getImagesBucketList() {
        // A new list each call, but the album objects in it are shared.
        return new ArrayList<>(mBuckets.values());
    }
}
