// Stand-in for the app's backend: account endpoints (login; later register, SMS codes, password, profile).
package stubserver.api;

import stubserver.Api;
import stubserver.Obj;
import stubserver.Reply;
import stubserver.Request;
import stubserver.Router;
import stubserver.model.User;

public class AccountApi implements Api {

    @Override
    public void register(Router r) {
        r.on("login", this::login);
    }

    /**
     * login: account (mobile, email or nickname), userPassword (MD5 hex), domain (as typed).
     * Issues a fresh token; domainName is the host:port this request reached.
     */
    Reply login(Request req) {
        User user = req.data().userByAccount(req.param("account"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String password = req.param("userPassword", "").trim();
        if (user.password == null || !user.password.equalsIgnoreCase(password)) {
            return Reply.fail("密码错误");
        }
        String token = req.data().issueToken(user);
        Obj view = Obj.of(
                "companyId", user.companyId,
                "realname", user.realname,
                "nickname", user.nickname,
                "avatar", user.avatar,
                "groupName", user.groupName,
                "mobile", user.mobile,
                "token", token,
                "ccId", user.ccId,
                "domainName", req.host());
        return Reply.ok(Obj.of("id", user.id, "user", view), "登录成功");
    }
}
