// Stand-in for GalleryFinal's PhotoInfo under its real name (the same class as the obfuscated l.b_2).
package cn.finalteam.galleryfinal.model;

public class PhotoInfo extends cn.finalteam.galleryfinal.l.b_2 {
}
