// Stand-in for the app's backend: one line of the credit rules page; type "YEAR" holds the credits required each year.
package stubserver.model;

public class CreditRule extends Row {

    public String type;
    public String name;
    public double credit;
}
