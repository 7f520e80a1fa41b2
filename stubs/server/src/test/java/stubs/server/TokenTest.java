// password login, an expired access token (401 + 10401), refresh, logout revoking both tokens (10402).
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TokenTest extends StubClient {
    static int status(String token) throws Exception {
        return send("POST", "/file/app/files", "application/json", "{\"ids\":[]}".getBytes(), token).statusCode();
    }

    @Test public void expireRefreshLogout() throws Exception {
        call("/_stub/user", Map.of("mobile", "13900000001", "password", "secret1"), null);
        assertEquals("Bearer", login(1, "13900000001", "secret1").get("tokenType").getAsString());
        JsonObject t = login(1, "13900000001", Crypto.md5("secret1").toUpperCase());
        String access = t.get("accessToken").getAsString(), refresh = t.get("refreshToken").getAsString();
        assertEquals(200, status(access));
        call("/_stub/token/expire", Map.of("accessToken", access), null);
        assertEquals(401, status(access));
        assertEquals(10401, call("/file/app/files", Map.of("ids", List.of()), access).get("code").getAsInt());
        Map<String, String> body = Map.of("refreshToken", refresh, "clientId", CLIENT_ID, "clientSecret", SECRET);
        String fresh = call("/auth/user/token", body, null).getAsJsonObject("data").get("accessToken").getAsString();
        assertNotEquals(access, fresh);
        assertEquals(200, status(fresh));
        call("/auth/logout", null, fresh);
        assertEquals(401, status(fresh));
        assertEquals(10402, call("/auth/user/token", body, null).get("code").getAsInt());
    }
}
