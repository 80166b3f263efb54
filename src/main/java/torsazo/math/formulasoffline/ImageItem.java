/*
 * Holds a name and a drawable resource id, set once by the constructor and read through getters.
 */
package torsazo.math.formulasoffline;

/**
 * One gallery image: the name prefixes the saved file, the id is the drawable's.
 */
public class ImageItem {
    private String name;
    private int imageId;

    public ImageItem(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return this.name;
    }

    public int getImageId() {
        return this.imageId;
    }
}
