// Stand-in for WeChat's OAuth server https://api.weixin.qq.com/sns/ (a sign-in service that can't be
// reached): GET /sns/oauth2/access_token (appid, secret, code) answers an access token and an open id
// made from the app id and the code; GET /sns/userinfo (access_token, openid) answers that open id with
// a nickname and a headimgurl, or errcode 40001 for a token not made for it. The app's https requests
// reach it through the JVM's https.proxyHost/https.proxyPort: the CONNECT tunnel ends here in TLS on a
// certificate for api.weixin.qq.com made with keytool at start, which javax.net.ssl.trustStore names.
package backend;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class WeChatOAuth {
    private WeChatOAuth() {
    }

    private static String store;
    private static int port;

    /** Starts the tunnel (once per class loader) and points the JVM's https proxy and trust store at it. */
    static synchronized void start() {
        if (port == 0) {
            try {
                File file = File.createTempFile("wechat-oauth", ".p12");
                file.delete();
                file.deleteOnExit();
                new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", file.getPath(), "-storepass", "standin",
                        "-keyalg", "RSA", "-dname", "CN=api.weixin.qq.com", "-ext", "san=dns:api.weixin.qq.com").inheritIO().start().waitFor();
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(file)) {
                    keys.load(in, "standin".toCharArray());
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, "standin".toCharArray());
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(kmf.getKeyManagers(), null, null);
                ServerSocket tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                Thread accept = new Thread(() -> {
                    while (true) {
                        try {
                            Socket s = tunnel.accept();
                            new Thread(() -> answer(tls, s)).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                accept.setDaemon(true);
                accept.start();
                store = file.getPath();
                port = tunnel.getLocalPort();
            } catch (Exception e) {
                throw new IllegalStateException("WeChat OAuth stand-in failed to start", e);
            }
        }
        System.setProperty("javax.net.ssl.trustStore", store);
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    /** Opens the CONNECT tunnel, ends it in TLS and answers the one GET request sent in it. */
    private static void answer(SSLContext tls, Socket raw) {
        try (Socket s = raw) {
            readHead(new BufferedReader(new InputStreamReader(raw.getInputStream(), StandardCharsets.ISO_8859_1)));
            raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(raw, null, raw.getPort(), false);
            ssl.setUseClientMode(false);
            URI uri = URI.create(readHead(new BufferedReader(new InputStreamReader(ssl.getInputStream(), StandardCharsets.UTF_8))).split(" ")[1]);
            System.out.println("[wechat] GET " + uri);
            Map<String, String> q = new HashMap<>();
            for (String pair : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] body = answer(uri.getPath(), q).toString().getBytes(StandardCharsets.UTF_8);
            OutputStream out = ssl.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(body);
            out.flush();
            ssl.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads a request's head, answering its first line. */
    private static String readHead(BufferedReader in) throws java.io.IOException {
        String first = in.readLine();
        for (String line = first; line != null && !line.isEmpty(); line = in.readLine()) {
        }
        return first;
    }

    private static JsonObject answer(String path, Map<String, String> q) {
        JsonObject o = new JsonObject();
        String openId = q.getOrDefault("openid", "");
        if (path.equals("/sns/oauth2/access_token") && !q.getOrDefault("appid", "").isEmpty() && !q.getOrDefault("secret", "").isEmpty()
                && !q.getOrDefault("code", "").isEmpty() && "authorization_code".equals(q.get("grant_type"))) {
            openId = "o" + BackendState.md5(q.get("appid") + "|" + q.get("code")).substring(0, 27);
            o.addProperty("access_token", BackendState.md5("access_token|" + openId));
            o.addProperty("expires_in", 7200);
            o.addProperty("openid", openId);
            o.addProperty("scope", "snsapi_userinfo");
        } else if (path.equals("/sns/userinfo") && BackendState.md5("access_token|" + openId).equals(q.get("access_token"))) {
            o.addProperty("openid", openId);
            o.addProperty("nickname", "wx_" + openId.substring(1, 7));
            o.addProperty("headimgurl", "http://thirdwx.qlogo.cn/mmopen/" + openId + "/132");
        } else {
            o.addProperty("errcode", path.equals("/sns/userinfo") ? 40001 : 40029);
            o.addProperty("errmsg", path.equals("/sns/userinfo") ? "invalid credential" : "invalid code");
        }
        return o;
    }
}
