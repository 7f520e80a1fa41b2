// handshake, then an AES round trip (SMS code -> code login -> a protected sealed call), and the plain spelling.
package stubs.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CipherTest extends StubClient {
    @Test public void handshakeThenSealedAndPlainBodies() throws Exception {
        JsonObject key = handshake();
        assertEquals(key, handshake());
        JsonObject sent = sealed("/notice/1/cipher-syc/notify/send/verify-code", Map.of("sendTo", "13800000001", "verifyCodeType", 2), key, null);
        assertEquals(10000, sent.get("code").getAsInt());
        assertEquals("\"验证码已发送\"", sent.get("data").getAsString());
        String code = call("/_stub/verify-code?phone=13800000001&type=2", null, null).get("data").getAsString();
        String token = login(2, "13800000001", code).get("accessToken").getAsString();
        assertEquals("[]", sealed("/file/1/cipher-syc/app/files", Map.of("ids", List.of()), key, token).get("data").getAsString());
        assertEquals(10005, call("/file/1/cipher-syc/app/files", Map.of("data", "x"), token).get("code").getAsInt());
        assertEquals("验证码已发送", call("/notice/notify/send/verify-code", Map.of("sendTo", "13800000002", "verifyCodeType", 5), null).get("data").getAsString());
    }
}
