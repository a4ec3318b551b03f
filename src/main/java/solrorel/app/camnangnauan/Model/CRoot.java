/*
 * A Serializable pair of a title and a code, passed to CategoryActivity in a Bundle under "CROOT";
 * both values are fixed at construction.
 */
package solrorel.app.camnangnauan.Model;

import java.io.Serializable;

/**
 * A home-screen tile: the title shown on CategoryActivity and the code its categories are under.
 */
public class CRoot implements Serializable {
    private String title, code;

    public CRoot(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
