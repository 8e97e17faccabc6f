// Stand-in for PlanGrid's web API at https://io.plangrid.com (not to be had here), written from the app's calls only
// (ProjectFragment.callRequest, Sign_Email_Fragment.callRequest/callRequestUploadDoc): GET /projects,
// POST /projects/{uid}/attachments/uploads, then the multipart POST of the file to the "action" it answered (on this host).
// It keeps the projects it is seeded with and the files it receives, and refuses a request without the right token
// (Authorization: Basic base64(token)) with the "message" "Authorization token does not exist.": GET /projects in an
// answer with status 200, where its caller reads it, the others with status 401.
// HTTPS on port 443 with its own key; the run points io.plangrid.com here (README).
package plangrid;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PlanGridServer {
    /** Projects by uid, each with the fields GET /projects lists. */
    public final Map<String, Map<String, String>> projects = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, String>>());
    /** Received files by "project uid/file name". */
    public final Map<String, byte[]> uploads = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
    /** Upload keys handed out, each to "project uid/file name". */
    private final Map<String, String> slots = Collections.synchronizedMap(new HashMap<String, String>());
    private final String auth;
    private final HttpsServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    /** Serves with the key pair in keyStore (PKCS12); the token is the only one it accepts. */
    public PlanGridServer(File keyStore, String password, String token) throws Exception {
        auth = "Basic " + Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    public void addProject(String uid, String name, String street, String city, String region, String postalCode, String country) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("uid", uid);
        p.put("name", name);
        p.put("street_1", street);
        p.put("city", city);
        p.put("region", region);
        p.put("postal_code", postalCode);
        p.put("country", country);
        projects.put(uid, p);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        Matcher upload = Pattern.compile("/projects/([^/]*)/attachments/uploads").matcher(path);
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        if (path.equals("/uploads") && ex.getRequestMethod().equals("POST")) {
            // The storage form: the key it was handed vouches for the request, not the token.
            Map<String, String> parts = parts(body, ex.getRequestHeaders().getFirst("Content-Type"));
            String name = slots.remove(parts.get("key"));
            if (name == null || parts.get("file") == null) {
                status = 403;
                answer.put("message", "Upload key not issued.");
            } else {
                uploads.put(name, parts.get("file").getBytes(StandardCharsets.ISO_8859_1));
                status = 204;
            }
        } else if (!auth.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            status = path.equals("/projects") ? 200 : 401;
            answer.put("message", "Authorization token does not exist.");
        } else if (path.equals("/projects") && ex.getRequestMethod().equals("GET")) {
            answer.put("total_count", projects.size());
            answer.put("next_page_url", null);
            answer.put("data", new ArrayList<>(projects.values()));
        } else if (upload.matches() && ex.getRequestMethod().equals("POST")) {
            if (!projects.containsKey(upload.group(1))) {
                status = 404;
                answer.put("message", "Project not found.");
            } else {
                String key = UUID.randomUUID().toString();
                slots.put(key, upload.group(1) + "/" + gson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class).get("name"));
                Map<String, String> field = new LinkedHashMap<>();
                field.put("name", "key");
                field.put("value", key);
                List<Object> fields = new ArrayList<>();
                fields.add(field);
                Map<String, Object> form = new LinkedHashMap<>();
                form.put("action", "https://io.plangrid.com/uploads");
                form.put("fields", fields);
                answer.put("aws_post_form_arguments", form);
            }
        } else {
            status = 404;
            answer.put("message", "Not found.");
        }
        if (status == 204) {
            ex.sendResponseHeaders(204, -1);
        } else {
            byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    /** The parts of a multipart/form-data body by name, each as ISO-8859-1 text (one char a byte). */
    private static Map<String, String> parts(byte[] body, String contentType) {
        Map<String, String> parts = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head > 0 && name.find() && name.start() < head) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2));
            }
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
