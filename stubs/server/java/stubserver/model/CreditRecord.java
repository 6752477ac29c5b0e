// Stand-in for the app's backend: a credit the user earned outside course study (an exam passed, a training attended).
package stubserver.model;

public class CreditRecord extends Row {

    public int userId;
    public String name;
    public double credit;
    /** "yyyy-MM-dd HH:mm:ss" */
    public String addTime;
}
