// Stand-in for the app's backend: a user account as stored (never written out as it is: it holds the password).
package stubserver.model;

public class User extends Row {

    public int companyId;
    public String mobile;
    public String email;
    public String nickname;
    public String realname;
    public String groupName;
    /** 32 lower-case hex MD5 of the password, as the app sends it. */
    public String password;
    /** Path from the domain root; the app loads it through Address.buildImageUrl. */
    public String avatar;
    public String ccId;
}
