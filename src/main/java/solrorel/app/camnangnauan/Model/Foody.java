/*
 * An immutable dish record, Serializable so it can be passed between screens in an intent. The
 * dish-list rows show its title and description.
 */
package solrorel.app.camnangnauan.Model;

import java.io.Serializable;

public class Foody implements Serializable {
    private String id, code, title, description, image;

    public Foody(String id, String code, String title, String description, String image) {
        this.id = id;
        this.code = code;
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
