/*
 * Immutable pair of a numeric id and a display name; the home list builds these and the category
 * cards read both.
 */
package torsazo.math.formulasoffline;

public class Category {
    private int id;
    private String name;

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
