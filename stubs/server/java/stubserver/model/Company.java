// Stand-in for the app's backend: a company (a tenant; the app sends its id as "companyId").
package stubserver.model;

public class Company extends Row {

    public String name;
    /** The domain its users type on the login screen (informational; login does not check it). */
    public String domain;
}
