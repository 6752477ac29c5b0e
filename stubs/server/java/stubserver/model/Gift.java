// Stand-in for the app's backend: a gift of a company's points shop.
package stubserver.model;

public class Gift extends Row {

    public int companyId;
    public String name;
    /** Path from the domain root. */
    public String logo;
    /** Points it costs. */
    public int integral;
}
