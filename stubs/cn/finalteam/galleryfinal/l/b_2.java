// Stand-in for GalleryFinal's PhotoInfo under its obfuscated name (f = setPhotoId).
package cn.finalteam.galleryfinal.l;

/**
 * This stub keeps only a photo id and a path, with no width or height.
 */
public class b_2 {
    private int photoId;
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void f(int photoId) {
        this.photoId = photoId;
    }

    @Override
    public String toString() {
        return "PhotoInfo{photoId=" + photoId + ", photoPath='" + photoPath + "'}";
    }
}
