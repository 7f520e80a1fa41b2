// Files of the newer app: multipart upload (/file/upload/batch), look-ups by id (FileBean {id,name,mimeType,
// previewUrl}) and the bytes themselves at previewUrl = /files/{id}/{name}, served without a token (preview
// and download alike; Range honoured for players).
package stubs.server;

import static stubs.server.Server.route;

import com.google.gson.JsonElement;

import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FileArea {
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static void install() {
        // Every part that has a filename is a file; reply HttpResult<List<FileBean>> in part order.
        route("POST", "/file/upload/batch", false, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.StoredFile f : multipart(c)) {
                f.ownerId = c.session.userId;
                c.store.files.put(f.id, f);
                out.add(fileBean(c, f));
            }
            c.msg = "上传成功";
            return out;
        });

        route("POST", "/file/1/cipher-syc/app/file/detail", false, c -> {
            Store.StoredFile f = c.store.files.get(String.valueOf(c.str("id")));
            if (f == null) throw new Server.Fail(Server.FAIL, "文件不存在");
            return fileBean(c, f);
        });

        route("POST", "/file/1/cipher-syc/app/files", false, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if (c.json().has("ids")) for (JsonElement id : c.json().getAsJsonArray("ids")) {
                Store.StoredFile f = c.store.files.get(id.getAsString());
                if (f != null) out.add(fileBean(c, f));
            }
            return out;
        });

        route("GET", "/files/{id}/{name}", true, c -> {
            Store.StoredFile f = c.store.files.get(c.params.get("id"));
            if (f == null) return new Server.Reply(404, "text/plain", new byte[0]);
            String range = c.header("Range");
            int len = f.bytes.length;
            if (range == null || !range.startsWith("bytes=") || len == 0)
                return new Server.Reply(200, f.contentType, f.bytes).header("Accept-Ranges", "bytes");
            String[] r = range.substring(6).split("-", 2);
            int from = r[0].isEmpty() ? Math.max(0, len - Integer.parseInt(r[1])) : Integer.parseInt(r[0]);
            int to = r[0].isEmpty() || r[1].isEmpty() ? len - 1 : Math.min(len - 1, Integer.parseInt(r[1]));
            return new Server.Reply(206, f.contentType, Arrays.copyOfRange(f.bytes, from, to + 1))
                    .header("Content-Range", "bytes " + from + "-" + to + "/" + len);
        });
    }

    static Map<String, Object> fileBean(Call c, Store.StoredFile f) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", f.id);
        b.put("name", f.name);
        b.put("mimeType", f.ext);
        b.put("previewUrl", c.baseUrl() + "/files/" + f.id + "/" + URLEncoder.encode(f.name, StandardCharsets.UTF_8).replace("+", "%20"));
        return b;
    }

    /** The file parts of a multipart/form-data body. */
    static List<Store.StoredFile> multipart(Call c) {
        String boundary = null;
        for (String ct : c.ex.getRequestHeaders().getOrDefault("Content-Type", List.of())) {
            int i = ct.indexOf("boundary=");
            if (i >= 0) boundary = ct.substring(i + 9).split(";")[0].replace("\"", "").trim();
        }
        if (boundary == null) throw new Server.Fail(Server.FAIL, "请选择文件");
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = new byte[c.body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(c.body, 0, b, 2, c.body.length);
        List<Store.StoredFile> out = new ArrayList<>();
        int pos = indexOf(b, delim, 0);
        while (pos >= 0 && pos + delim.length + 1 < b.length && b[pos + delim.length] != '-') {
            int head = pos + delim.length + 2, content = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head) + 4;
            int next = indexOf(b, delim, content);
            if (content < 4 || next < 0) break;
            String headers = new String(b, head, content - 4 - head, StandardCharsets.UTF_8);
            Matcher m = FILENAME.matcher(headers);
            if (m.find()) {
                Store.StoredFile f = new Store.StoredFile();
                f.id = Crypto.random(24);
                f.name = m.group(1);
                int dot = f.name.lastIndexOf('.');
                f.ext = dot < 0 ? "" : f.name.substring(dot + 1).toLowerCase();
                f.contentType = URLConnection.guessContentTypeFromName(f.name);
                if (f.contentType == null) f.contentType = "application/octet-stream";
                f.bytes = Arrays.copyOfRange(b, content, next);
                out.add(f);
            }
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
