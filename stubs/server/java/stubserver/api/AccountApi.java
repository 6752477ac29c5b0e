// Stand-in for the app's backend: account endpoints (login, SMS codes, register, password, profile, version check, feedback).
package stubserver.api;

import stubserver.Api;
import stubserver.Obj;
import stubserver.Reply;
import stubserver.Request;
import stubserver.Router;
import stubserver.model.AppVersion;
import stubserver.model.Data;
import stubserver.model.Feedback;
import stubserver.model.User;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountApi implements Api {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Router r) {
        r.on("login", this::login);
        r.on("sendMobileMessage", this::sendCode);
        r.on("user/resetPwd", this::resetPwd);
        r.on("register", this::registerUser);
        r.on("user/update/info", this::updateInfo);
        r.on("user/mobile/update", this::updateMobile);
        r.on("user/update/pwd", this::updatePwd);
        r.on("update/check", this::checkUpdate);
        r.on("addFreeBack", this::feedback);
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
                "email", user.email,
                "token", token,
                "ccId", user.ccId,
                "domainName", req.host());
        return Reply.ok(Obj.of("id", user.id, "user", view), "登录成功");
    }

    /**
     * sendMobileMessage: mobile, sendType ("0" register: a new number; "1" reset: a registered one;
     * "BINDING": the caller binds a number nobody uses). Keeps a fresh 6-digit code in data.smsCodes.
     */
    Reply sendCode(Request req) {
        String type = req.param("sendType", "");
        String mobile = req.param("mobile", "").trim();
        User owner = byMobile(req.data(), mobile);
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        } else if (type.equals("1") && owner == null) {
            return Reply.fail("该手机号未注册");
        } else if (type.equals("0") && owner != null) {
            return Reply.fail("该手机号已注册");
        } else if (type.equals("BINDING") && req.user() == null) {
            return Reply.needLogin();
        } else if (type.equals("BINDING") && owner != null) {
            return Reply.fail("该手机号已被绑定");
        } else if (!type.matches("0|1|BINDING")) {
            return Reply.fail("发送类型错误");
        }
        req.data().smsCodes.put(type + ":" + mobile, String.format("%06d", random.nextInt(1000000)));
        return Reply.ok(null, "发送成功");
    }

    /** user/resetPwd: resetType "mobile", mobileOrEmail, code (sendType 1), newPwd, confirmPwd (MD5 hex). */
    Reply resetPwd(Request req) {
        String mobile = req.param("mobileOrEmail", "").trim();
        User user = byMobile(req.data(), mobile);
        if (!"mobile".equals(req.param("resetType")) || user == null) {
            return Reply.fail("该手机号未注册");
        }
        Reply bad = checkNew(req, "1", mobile, req.param("code"), req.param("newPwd", ""), req.param("confirmPwd"));
        if (bad != null) {
            return bad;
        }
        user.password = req.param("newPwd").toLowerCase();
        return Reply.ok(null, "修改成功");
    }

    /** register: regType "mobile", mobile, checkCode (sendType 0), userPassword, confirmPwd; joins companyId. */
    Reply registerUser(Request req) {
        String mobile = req.param("mobile", "").trim();
        if (!"mobile".equals(req.param("regType")) || byMobile(req.data(), mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        String password = req.param("userPassword", "");
        Reply bad = checkNew(req, "0", mobile, req.param("checkCode"), password, req.param("confirmPwd"));
        if (bad != null) {
            return bad;
        }
        User user = new User();
        user.companyId = req.intParam("companyId", 1);
        user.mobile = mobile;
        user.nickname = mobile;
        user.realname = "";
        user.groupName = "暂无部门";
        user.password = password.toLowerCase();
        Data.insert(req.data().users, user);
        return Reply.ok(null, "注册成功");
    }

    /** The code sent for type to mobile, and two equal new passwords; uses the code up. Null if all hold. */
    private Reply checkNew(Request req, String type, String mobile, String code, String password, String confirm) {
        String sent = req.data().smsCodes.get(type + ":" + mobile);
        if (sent == null || !sent.equals(code)) {
            return Reply.fail("验证码错误");
        }
        if (password.isEmpty() || !password.equals(confirm)) {
            return Reply.fail("两次密码不一致");
        }
        req.data().smsCodes.remove(type + ":" + mobile);
        return null;
    }

    /** user/update/info: user.nickname (unique, it is a login account) and/or user.realname. */
    Reply updateInfo(Request req) {
        User user = req.user();
        if (user == null) {
            return Reply.needLogin();
        }
        String nickname = req.param("user.nickname");
        String realname = req.param("user.realname");
        if (nickname == null && realname == null) {
            return Reply.fail("没有要修改的信息");
        }
        if (nickname != null) {
            User other = req.data().userByAccount(nickname);
            if (nickname.trim().isEmpty()) {
                return Reply.fail("昵称不能为空");
            } else if (other != null && other != user) {
                return Reply.fail("该昵称已被使用");
            }
            user.nickname = nickname.trim();
        }
        if (realname != null) {
            user.realname = realname.trim();
        }
        return Reply.ok(null, "修改成功");
    }

    /** user/mobile/update: mobile, code (sendType BINDING, sent for this mobile). */
    Reply updateMobile(Request req) {
        User user = req.user();
        if (user == null) {
            return Reply.needLogin();
        }
        String mobile = req.param("mobile", "").trim();
        String sent = req.data().smsCodes.get("BINDING:" + mobile);
        if (sent == null || !sent.equals(req.param("code"))) {
            return Reply.fail("验证码错误");
        }
        if (byMobile(req.data(), mobile) != null) {
            return Reply.fail("该手机号已被绑定");
        }
        req.data().smsCodes.remove("BINDING:" + mobile);
        user.mobile = mobile;
        return Reply.ok(null, "绑定成功");
    }

    /** user/update/pwd: oldpwd, newpwd (MD5 hex); the old one must be the stored one. */
    Reply updatePwd(Request req) {
        User user = req.user();
        if (user == null) {
            return Reply.needLogin();
        }
        if (!req.param("oldpwd", "").equalsIgnoreCase(user.password)) {
            return Reply.fail("原密码错误");
        }
        if (!req.has("newpwd")) {
            return Reply.fail("请输入新密码");
        }
        user.password = req.param("newpwd").toLowerCase();
        return Reply.ok(null, "修改成功");
    }

    /** update/check: the newest released version, its package URL on this host. */
    Reply checkUpdate(Request req) {
        AppVersion newest = null;
        for (AppVersion v : req.data().appVersions) {
            if (newest == null || v.androidVersion > newest.androidVersion) {
                newest = v;
            }
        }
        if (newest == null) {
            return Reply.fail("暂无版本信息");
        }
        return Reply.ok(Obj.of("androidUrl", "https://" + req.host() + newest.androidUrl,
                "androidContent", newest.androidContent,
                "androidVersion", newest.androidVersion,
                "androidForce", newest.androidForce));
    }

    /** addFreeBack: content, stored with the caller and the time. */
    Reply feedback(Request req) {
        if (req.user() == null) {
            return Reply.needLogin();
        }
        if (!req.has("content")) {
            return Reply.fail("请输入反馈内容");
        }
        Feedback f = new Feedback();
        f.userId = req.user().id;
        f.content = req.param("content").trim();
        f.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Data.insert(req.data().feedbacks, f);
        return Reply.ok(null, "提交成功");
    }

    private static User byMobile(Data data, String mobile) {
        for (User u : data.users) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }
}
