// Part of the cloud server stand-in: accounts, tokens, verification codes, profile.
package cloudserver;

import cloudserver.CloudServer.Auth;
import cloudserver.CloudServer.Code;
import cloudserver.CloudServer.Fail;
import cloudserver.CloudServer.Req;
import cloudserver.CloudServer.Token;
import cloudserver.CloudServer.User;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import static cloudserver.CloudServer.fail;
import static cloudserver.CloudServer.map;

class AccountApi {
    static final long CODE_MS = 10 * 60 * 1000;

    static void register(CloudServer s) {
        s.route("/oauth/login", Auth.NONE, r -> {
            String grant = r.s("grant_type");
            if ("client_credentials".equals(grant) || (grant == null && !r.has("password"))) {
                Token t = issue(s, null);
                return map("access_token", t.value, "token_type", "bearer", "expires_in", String.valueOf(CloudServer.TOKEN_SECONDS), "scope", r.s("scope"));
            }
            String account = r.need("email", "username", "account", "mobile");
            User u = s.userByMail(account);
            if (u == null) throw fail("404", "This account is not registered");
            if (!passwordMatches(u, r.need("password"))) throw fail("403", "Incorrect account or password");
            // One phone at a time: a password login takes the account to its phone (macId); a
            // remembered (auto) login from any other phone is refused until it logs in again.
            String device = r.s("macId");
            if ("true".equals(r.s("rememberMe"))) {
                if (u.device != null && !u.device.equals(device)) throw fail("105006", "Your account has been logged in on another device. Please log in again.");
            } else u.device = device;
            Token t = issue(s, u);
            return map("access_token", t.value, "refresh_token", t.refresh, "userid", u.id, "expires_in", String.valueOf(CloudServer.TOKEN_SECONDS),
                    "token_type", "bearer", "scope", r.s("scope"), "username", u.email, "nickname", CloudServer.nameOf(u), "avatar", "");
        });
        s.route("/oauth/refresh-token", Auth.NONE, r -> {
            Token old = s.refreshTokens.remove(r.need("refresh_token"));
            User u = old == null ? null : s.users.get(old.userId);
            if (u == null || old.expiresAt < System.currentTimeMillis()) throw fail("400", "Login Invalid");
            Token t = issue(s, u);
            return map("access_token", t.value, "refresh_token", t.refresh, "token_type", "bearer");
        });
        s.route("/oauth/logout", Auth.USER, r -> {
            Token t = s.tokens.remove(r.query.get("access_token"));
            s.refreshTokens.remove(t.refresh);
            return null;
        });
        s.route("/users/detail", Auth.USER, r -> {
            User u = r.user;
            return map("userId", u.id, "uid", u.uid, "username", u.email, "firstName", u.firstName, "lastName", u.lastName,
                    "nickname", CloudServer.nameOf(u), "headPortrait", "", "sex", 0);
        });
        s.route("/users/update", Auth.USER, r -> {
            if (r.has("firstName")) r.user.firstName = r.s("firstName").trim();
            if (r.has("lastName")) r.user.lastName = r.s("lastName").trim();
            return null;
        });
        s.route("/users/email-verify", Auth.CLIENT, r -> {
            if (s.userByMail(mail(r)) != null) throw fail("403", "This email is already registered");
            return null;
        });
        s.route("/users/send-register-email-verify-code", Auth.CLIENT, r -> {
            String mail = mail(r);
            if (s.userByMail(mail) != null) throw fail("403", "This email is already registered");
            sendCode(s, mail, "register");
            return null;
        });
        s.route("/users/email-password-register", Auth.CLIENT, r -> {
            String mail = mail(r);
            String password = r.need("password");
            if (s.userByMail(mail) != null) throw fail("403", "This email is already registered");
            useCode(s, mail, "register", r.need("verifyCode", "code"));
            User u = new User();
            u.uid = ++s.seq;
            u.id = "U" + u.uid;
            u.email = mail;
            u.password = password;
            u.firstName = r.s("firstName") == null ? "" : r.s("firstName").trim();
            u.lastName = r.s("lastName") == null ? "" : r.s("lastName").trim();
            u.createTime = System.currentTimeMillis();
            s.users.put(u.id, u);
            CloudServer.log("registered " + mail + " as " + u.id);
            return null;
        });
        CloudServer.Handler forgot = r -> {
            String mail = mail(r);
            if (s.userByMail(mail) == null) throw fail("404", "This account is not registered");
            sendCode(s, mail, "forgot");
            return null;
        };
        s.route("/users/forget-password-send-email-code", Auth.CLIENT, forgot);
        s.route("/users/send-reset-password-email-verify-code", Auth.CLIENT, forgot);
        s.route("/users/send-reset-password-email", Auth.CLIENT, forgot);
        CloudServer.Handler reset = r -> {
            String mail = r.need("email", "uniqueid");
            String password = r.need("password");
            User u = s.userByMail(mail);
            if (u == null) throw fail("404", "This account is not registered");
            useCode(s, mail, "forgot", r.need("verifyCode", "code"));
            u.password = password;
            revokeAll(s, u);
            return null;
        };
        s.route("/users/update-password-by-email-code", Auth.CLIENT, reset);
        s.route("/users/reset-password", Auth.CLIENT, reset);
        s.route("/users/change-password", Auth.USER, r -> {
            if (!passwordMatches(r.user, r.need("oldPassword", "currentPassword"))) throw fail("403", "The current password is incorrect");
            r.user.password = r.need("newPassword");
            return null;
        });
        s.route("/users/collectAppVersion", Auth.NONE, r -> {
            s.logs.add(map("userId", r.user == null ? null : r.user.id, "phoneInfo", r.json.get("phoneInfo"), "time", System.currentTimeMillis()));
            return null;
        });
    }

    static String mail(Req r) throws Fail {
        String mail = r.need("email");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("400", "Please enter a valid email address");
        return mail;
    }

    /** The app sends md5(password); a password set in plain form is also accepted through its md5. */
    static boolean passwordMatches(User u, String given) {
        return given.equalsIgnoreCase(u.password) || given.equalsIgnoreCase(CloudServer.md5(u.password.getBytes(StandardCharsets.UTF_8)));
    }

    static Token issue(CloudServer s, User u) {
        Token t = new Token();
        t.value = CloudServer.randomHex(20);
        t.user = u != null;
        t.userId = u == null ? null : u.id;
        t.expiresAt = System.currentTimeMillis() + CloudServer.TOKEN_SECONDS * 1000;
        s.tokens.put(t.value, t);
        if (u != null) {
            Token rt = new Token();
            rt.value = t.refresh = CloudServer.randomHex(20);
            rt.userId = u.id;
            rt.expiresAt = System.currentTimeMillis() + 30 * CloudServer.DAY;
            s.refreshTokens.put(rt.value, rt);
        }
        return t;
    }

    static void revokeAll(CloudServer s, User u) {
        for (Iterator<Token> it = s.tokens.values().iterator(); it.hasNext(); ) if (u.id.equals(it.next().userId)) it.remove();
        for (Iterator<Token> it = s.refreshTokens.values().iterator(); it.hasNext(); ) if (u.id.equals(it.next().userId)) it.remove();
    }

    static void sendCode(CloudServer s, String mail, String purpose) {
        Code c = new Code();
        c.code = String.format("%06d", CloudServer.RANDOM.nextInt(1000000));
        c.expiresAt = System.currentTimeMillis() + CODE_MS;
        s.codes.put(purpose + ":" + mail.toLowerCase(), c);
        s.lastCodes.put(mail.toLowerCase(), c.code);
        // Nothing is mailed here: the code only reaches standard output and lastCodes, whereas a
        // mail service would deliver it to the address.
        CloudServer.log("mail to " + mail + ": your " + purpose + " verification code is " + c.code);
    }

    static void useCode(CloudServer s, String mail, String purpose, String code) throws Fail {
        Code c = s.codes.get(purpose + ":" + mail.toLowerCase());
        if (c == null || c.expiresAt < System.currentTimeMillis()) throw fail("400", "The verification code has expired, please request a new one");
        if (!c.code.equals(code.trim())) throw fail("400", "The verification code is incorrect");
        s.codes.remove(purpose + ":" + mail.toLowerCase());
    }
}
