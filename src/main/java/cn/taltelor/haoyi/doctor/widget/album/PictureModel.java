/*
 * Serializable description of one picture: its file path, thumbnail path, image id, a list
 * position and a checked flag. Lists of it can therefore travel in Intent extras, as AlbumActivity
 * does with LIST.
 */
package cn.taltelor.haoyi.doctor.widget.album;

import java.io.Serializable;

public class PictureModel implements Serializable {

    /**
     * A fixed version id, so serialized instances keep matching this class.
     */
    private static final long serialVersionUID = 1L;
    private String Path;
    private boolean Checked = false;
    private int Position;

    private String ImageId;
    private String ThumbnailPath;

    public PictureModel() {
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        this.Path = path;
    }

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean cheacked) {
        this.Checked = cheacked;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        this.Position = position;
    }

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }

    public String getThumbnailPath() {
        return ThumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        ThumbnailPath = thumbnailPath;
    }


    @Override
    public boolean equals(Object o) {

        // Equality depends only on Position: two models with the same Position are equal even if
        // their paths differ. This decides what List.contains, indexOf and remove match.
        return ((PictureModel) o).Position == this.Position;
    }

}
