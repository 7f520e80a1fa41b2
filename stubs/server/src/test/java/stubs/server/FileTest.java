// a multipart upload comes back by id (in the asked order) and its previewUrl serves the same bytes.
package stubs.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FileTest extends StubClient {
    @Test public void uploadLookUpDownload() throws Exception {
        call("/_stub/user", Map.of("mobile", "13700000001", "password", "p"), null);
        String token = login(1, "13700000001", Crypto.md5("p")).get("accessToken").getAsString();
        byte[] pdf = "%PDF-1.4 stand-in\r\n--not a boundary".getBytes(StandardCharsets.UTF_8), png = {(byte) 0x89, 'P', 'N', 'G', 0, 13, 10};
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Object[] p : new Object[][]{{"a.pdf", pdf}, {"b.png", png}}) {
            body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"files\"; filename=\"" + p[0] + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write((byte[]) p[1]);
            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.write("--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
        JsonArray up = com.google.gson.JsonParser.parseString(new String(send("POST", "/file/upload/batch",
                "multipart/form-data; boundary=XyZ", body.toByteArray(), token).body(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data");
        String pdfId = up.get(0).getAsJsonObject().get("id").getAsString(), pngId = up.get(1).getAsJsonObject().get("id").getAsString();
        JsonArray both = call("/file/app/files", Map.of("ids", List.of(pngId, pdfId)), token).getAsJsonArray("data");
        assertEquals("png", both.get(0).getAsJsonObject().get("mimeType").getAsString());
        JsonObject detail = call("/file/app/file/detail", Map.of("id", pdfId), token).getAsJsonObject("data");
        assertEquals("a.pdf", detail.get("name").getAsString());
        assertArrayEquals(pdf, send("GET", detail.get("previewUrl").getAsString(), null, null, null).body());
        assertArrayEquals(png, send("GET", both.get(0).getAsJsonObject().get("previewUrl").getAsString(), null, null, null).body());
    }
}
