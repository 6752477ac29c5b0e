// Stand-in for the app's backend: base of every stored record (it has an int id).
package stubserver.model;

/** A stored record with an int id. Data.byId and Data.nextId work on lists of these. */
public abstract class Row {

    public int id;
}
