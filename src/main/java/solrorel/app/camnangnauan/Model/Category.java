/*
 * An immutable category record with a code, a name and an image path. It is Serializable so that
 * FoodyListActivity can receive it in a Bundle under "CATEGORY".
 */
package solrorel.app.camnangnauan.Model;

import java.io.Serializable;

public class Category implements Serializable {
    private String id, code, name, image;

    public Category(String id, String code, String name, String image) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.image = image;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
