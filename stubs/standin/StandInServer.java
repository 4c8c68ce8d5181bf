/*
 * Stand-in for the SDK's servers: www.gamesdk.example, api.partnerpay.example, tj.example,
 * stats.example, events.example and api.example. It is NOT the real thing: one small JDK HTTP server
 * on 127.0.0.1 that answers every address the SDK calls, from what it is sent (accounts kept in a map,
 * login signs made with the game's login key, orders numbered per request, reports recorded and
 * printed, the baidu ad callback's sign checked). Nothing it answers moves money; where it would be
 * the one to confirm a payment (the carrier card) it answers unpaid unless a test says otherwise.
 *
 * The SDK keeps its own addresses; start() points the JVM's HTTP proxy (http.proxyHost/http.proxyPort)
 * at this server, so a request arrives with an absolute URI such as http://www.gamesdk.example/api/...
 * For https addresses it points https.proxyHost/https.proxyPort at a tunnel: the tunnel takes the CONNECT,
 * speaks TLS as that host with a certificate made for this run (keytool, kept in memory), which start()
 * makes the JVM's HttpsURLConnection trust, and hands the plain request on to the server.
 * Addresses the server hands out itself (register_url, login_url, pictures, ad callbacks) name
 * http://127.0.0.1:PORT/..., which the JVM reaches directly; then the Host header names the host.
 *
 * Requests are kept under "host/path" without port or trailing slash, e.g. "tj.example/api/logs/start_game"
 * or "127.0.0.1/api/user/login", with their parameters (query, JSON body or form body) as strings.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class StandInServer {
	/** The game the example manifest names, and its login key. */
	public static final int GAME_ID = 1001;
	public static final String LOGIN_KEY = "sm_example_login_key";
	/** The key the baidu ad callback is signed with. */
	public static final String BAIDU_AKEY = "baidu_akey";

	private static final String[][] PAYWAYS = {
			{ "tenpay", "财付通" }, { "alipay", "支付宝" }, { "qrpay", "扫码支付" }, { "pp_mobile", "手机支付" },
			{ "upmp", "银联支付" }, { "manualpay", "人工充值" }, { "wxpay", "微信支付" }, { "nowwxpay", "微信支付(现在支付)" },
			{ "nowqqpay", "QQ钱包" }, { "lt_appay", "支付宝(APP)" }, { "lt_alipay_wap", "支付宝(网页)" },
			{ "china_mobile", "移动充值卡" }, { "china_unicom", "联通充值卡" }, { "china_telecom", "电信充值卡" },
			{ "card_pay", "游戏点卡" }, { "wepay", "微支付" } };

	private static final String[] HOSTS = { "www.gamesdk.example", "api.partnerpay.example", "tj.example",
			"stats.example", "events.example", "api.example" };
	private static SSLContext tls;

	private final HttpServer server;
	private final ExecutorService executor;
	private final ServerSocket tunnel;

	// what the server knows; guarded by this
	private final Map<Integer, String> loginKeys = new HashMap<Integer, String>();
	private final Map<String, String> passwords = new HashMap<String, String>(); // lower-case account -> password
	private final Map<String, String> accountNames = new HashMap<String, String>(); // lower-case -> as registered
	private final Map<String, Integer> userIds = new HashMap<String, Integer>();
	private final Set<String> pendingMessages = new HashSet<String>();
	private final Set<String> verifiedAccounts = new HashSet<String>();
	private final Map<Integer, Integer> latestVersions = new HashMap<Integer, Integer>();
	private final Map<String, Object[]> fixedReplies = new HashMap<String, Object[]>();
	private final List<String> recordedKeys = new ArrayList<String>();
	private final List<String> cleartextKeys = new ArrayList<String>();
	private final List<Map<String, String>> recordedParams = new ArrayList<Map<String, String>>();
	private JSONObject notice;
	private int noticeCount;
	private int orderCount;
	private int sessionCount;
	private boolean cardPaid;

	private StandInServer() throws IOException {
		loginKeys.put(GAME_ID, LOGIN_KEY);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "stand-in-server");
				thread.setDaemon(true);
				return thread;
			}
		});
		server.setExecutor(executor);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
	}

	/** One key and certificate for all the hosts, made by the JDK's keytool; server and client use the same store. */
	private static synchronized SSLContext tls() throws Exception {
		if (tls == null) {
			Path dir = Files.createTempDirectory("standin");
			Path store = dir.resolve("standin.p12");
			StringBuilder names = new StringBuilder();
			for (String host : HOSTS) {
				names.append(names.length() == 0 ? "SAN=dns:" : ",dns:").append(host);
			}
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", "standin", "-alias", "standin",
					"-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=" + HOSTS[0], "-ext",
					names.toString()).redirectErrorStream(true).start();
			readAll(keytool.getInputStream());
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool failed");
			}
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = Files.newInputStream(store)) {
				keys.load(in, "standin".toCharArray());
			}
			Files.delete(store);
			Files.delete(dir);
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
			keyManagers.init(keys, "standin".toCharArray());
			TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
			trustManagers.init(keys);
			SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
			context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
			tls = context;
		}
		return tls;
	}

	/** Takes tunnels until stop(): each answers a CONNECT, then pipes the decrypted request to the server. */
	private void acceptTunnels() {
		while (!tunnel.isClosed()) {
			try {
				final Socket client = tunnel.accept();
				executor.execute(new Runnable() {
					@Override
					public void run() {
						openTunnel(client);
					}
				});
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private void openTunnel(Socket client) {
		try {
			InputStream in = client.getInputStream();
			int c;
			StringBuilder head = new StringBuilder();
			while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1) {
				head.append((char) c);
			}
			if (!head.toString().startsWith("CONNECT ")) {
				client.close();
				return;
			}
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
			final SSLSocket secure = (SSLSocket) tls().getSocketFactory().createSocket(client, null, client.getPort(), true);
			secure.setUseClientMode(false);
			final Socket plain = new Socket(InetAddress.getLoopbackAddress(), port());
			executor.execute(new Runnable() {
				@Override
				public void run() {
					pipe(secure, plain);
				}
			});
			pipe(plain, secure);
		} catch (Exception e) {
			try {
				client.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** Copies from one socket to the other until either ends, then closes both. */
	private static void pipe(Socket from, Socket to) {
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				out.flush();
			}
		} catch (IOException e) {
			// the other side closed
		} finally {
			try {
				from.close();
				to.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** Starts a server on a free port and points the JVM's HTTP and HTTPS proxies at it (without keep-alive). */
	public static StandInServer start() {
		try {
			final StandInServer standIn = new StandInServer();
			standIn.server.start();
			HttpsURLConnection.setDefaultSSLSocketFactory(tls().getSocketFactory());
			standIn.executor.execute(new Runnable() {
				@Override
				public void run() {
					standIn.acceptTunnels();
				}
			});
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(standIn.port()));
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", String.valueOf(standIn.tunnel.getLocalPort()));
			// a fresh connection for each request: with reuse, one run lost a reply until the read timed out
			System.setProperty("http.keepAlive", "false");
			return standIn;
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server did not start", e);
		}
	}

	/** Stops the server and takes the proxy settings back when they still name it. */
	public void stop() {
		server.stop(0);
		try {
			tunnel.close();
		} catch (IOException ignored) {
		}
		executor.shutdownNow();
		if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Base of the addresses the server hands out itself: http://127.0.0.1:PORT */
	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	// ---- test hooks ----

	/** Parameters of every request made to hostAndPath so far ("tj.example/api/logs/start_game"). */
	public synchronized List<Map<String, String>> requests(String hostAndPath) {
		String key = normalize(hostAndPath);
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (int i = 0; i < recordedKeys.size(); i++) {
			if (recordedKeys.get(i).equals(key)) {
				found.add(new LinkedHashMap<String, String>(recordedParams.get(i)));
			}
		}
		return found;
	}

	/** Every "host/path" asked so far, in order. */
	public synchronized List<String> addresses() {
		return new ArrayList<String>(recordedKeys);
	}

	/** Every "host/path" of the SDK's servers that came through the HTTP proxy, i.e. in clear text, not through the TLS tunnel. */
	public synchronized List<String> cleartext() {
		return new ArrayList<String>(cleartextKeys);
	}

	public synchronized void clearRequests() {
		recordedKeys.clear();
		recordedParams.clear();
	}

	/** From now on hostAndPath answers this status and text (until clearReply). */
	public synchronized void reply(String hostAndPath, int status, String text) {
		fixedReplies.put(normalize(hostAndPath), new Object[] { status, text });
	}

	public synchronized void clearReply(String hostAndPath) {
		fixedReplies.remove(normalize(hostAndPath));
	}

	/** An account the server knows before any register request. */
	public synchronized void addAccount(String account, String password) {
		storeAccount(account, password);
	}

	/** The notice get_notice answers from now on; returns its ID. */
	public synchronized int addNotice(String title, String content) {
		noticeCount++;
		notice = new JSONObject();
		try {
			notice.put("ID", noticeCount);
			notice.put("TITLE", title);
			notice.put("CONTENT", content);
			notice.put("PUBLISH_TIME", "2024-01-01 00:00:00");
			notice.put("OVER_TIME", "2099-12-31 23:59:59");
			notice.put("POST_TYPE", 1);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return noticeCount;
	}

	/** The account has one new message until new_message is asked for it. */
	public synchronized void addMessage(String account) {
		pendingMessages.add(account.toLowerCase());
	}

	/** strong_update answers this VERSION_CODE for the game (1 when never set). */
	public synchronized void setLatestVersion(int gameId, int versionCode) {
		latestVersions.put(gameId, versionCode);
	}

	/** Carrier card orders are answered paid (result 1) from now on, or unpaid again. */
	public synchronized void setCardPaid(boolean paid) {
		cardPaid = paid;
	}

	// ---- HTTP plumbing ----

	private static final class Reply {
		final int status;
		final String contentType;
		final byte[] body;

		Reply(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		static Reply text(int status, String text) {
			return new Reply(status, "text/plain; charset=UTF-8", utf8(text));
		}

		static Reply json(JSONObject json) {
			return new Reply(200, "application/json; charset=UTF-8", utf8(json.toString()));
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			URI uri = exchange.getRequestURI();
			String authority = uri.getRawAuthority() != null ? uri.getRawAuthority()
					: exchange.getRequestHeaders().getFirst("Host");
			String host = authority == null ? "127.0.0.1" : authority.replaceFirst(":\\d+$", "");
			String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
			Map<String, String> params = new LinkedHashMap<String, String>();
			parseForm(uri.getRawQuery(), params);
			String body = new String(readAll(exchange.getRequestBody()), "UTF-8").trim();
			if (body.startsWith("{")) {
				JSONObject json = new JSONObject(body);
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String name = keys.next();
					params.put(name, String.valueOf(json.get(name)));
				}
			} else {
				parseForm(body, params);
			}
			String key = normalize(host + path);
			System.out.println("[stand-in] " + key + " " + params);
			synchronized (this) {
				recordedKeys.add(key);
				recordedParams.add(params);
				if ("http".equals(uri.getScheme()) && !"127.0.0.1".equals(host)) {
					cleartextKeys.add(key);
				}
				Object[] fixed = fixedReplies.get(key);
				if (fixed != null) {
					reply = Reply.text((Integer) fixed[0], (String) fixed[1]);
				} else {
					String selfUrl = "http://" + authority + path + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
					reply = route(key, params, selfUrl);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.text(500, "stand-in error: " + e);
		}
		exchange.getResponseHeaders().set("Content-Type", reply.contentType);
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply.body);
		out.close();
	}

	/** "http://www.x.example:80/a/b/" -> "www.x.example/a/b" */
	private static String normalize(String hostAndPath) {
		String key = hostAndPath.replaceFirst("^https?://", "");
		int slash = key.indexOf('/');
		String host = slash < 0 ? key : key.substring(0, slash);
		String path = slash < 0 ? "" : key.substring(slash);
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return host.replaceFirst(":\\d+$", "").toLowerCase() + path;
	}

	// ---- the addresses ----

	private Reply route(String key, Map<String, String> p, String selfUrl) throws Exception {
		int slash = key.indexOf('/');
		String host = slash < 0 ? key : key.substring(0, slash);
		String path = slash < 0 ? "" : key.substring(slash);

		if (host.equals("www.gamesdk.example") && path.startsWith("/payment/")
				|| host.equals("api.partnerpay.example") && path.startsWith("/apay/")) {
			return payment(path, p);
		}
		if (host.equals("tj.example") && path.startsWith("/api/logs/")
				|| host.equals("stats.example") && path.startsWith("/api/logs/")
				|| key.equals("events.example/stat/event") || key.equals("api.example/api/toutiao/activate")) {
			return Reply.json(obj("code", 0, "message", "ok"));
		}
		if (key.equals("www.gamesdk.example/api/sdk/activate")) {
			return activate(p);
		}
		if (key.equals("127.0.0.1/api/user/register")) {
			String account = p.containsKey("login_account") ? p.get("login_account").trim() : "";
			if (passwords.containsKey(account.toLowerCase())) {
				return Reply.json(obj("result", -1, "message", "账号已存在"));
			}
			if (account.length() == 0 || !p.containsKey("password") || p.get("password").length() == 0) {
				return Reply.json(obj("result", 0, "message", "账号或密码为空"));
			}
			storeAccount(account, p.get("password"));
			return loginSuccess(account, p, "注册成功");
		}
		if (key.equals("127.0.0.1/api/user/login")) {
			String account = p.containsKey("login_account") ? p.get("login_account").trim() : "";
			String password = passwords.get(account.toLowerCase());
			if (password == null || !password.equals(p.get("password"))) {
				return Reply.json(obj("result", 0, "message", "账号或密码错误"));
			}
			return loginSuccess(accountNames.get(account.toLowerCase()), p, "登录成功");
		}
		if (key.equals("www.gamesdk.example/api/sdk/get_img")) {
			JSONObject data = obj("IMAGE_URL", baseUrl() + "/img/banner.png", "LINK", "", "LINK_TAXOMONY", 1,
					"TITLE", "示例活动");
			return Reply.json(obj("result", 1, "data", data));
		}
		if (host.equals("127.0.0.1") && path.startsWith("/img/") && path.endsWith(".png")) {
			return png(new Color(0x33, 0x99, 0xff));
		}
		if (key.equals("www.gamesdk.example/api/message/get_notice")) {
			return notice == null ? Reply.text(404, "no notice") : Reply.json(obj("data", notice));
		}
		if (key.equals("www.gamesdk.example/api/message/new_message")) {
			String account = p.containsKey("login_account") ? p.get("login_account").toLowerCase() : "";
			int hasNew = pendingMessages.remove(account) ? 1 : 0;
			return Reply.json(obj("code", 0, "message", "", "if_have_new_msg", hasNew));
		}
		if (key.equals("www.gamesdk.example/api/sdk/strong_update")) {
			int gameId = toInt(p.get("game_id"));
			int version = latestVersions.containsKey(gameId) ? latestVersions.get(gameId) : 1;
			JSONObject data = obj("GAME_ID", gameId, "GAME_NAME", "示例游戏", "VERSION_CODE", version,
					"VERSION_NAME", version + ".0", "ADD_TIME", "2024-01-01 00:00:00",
					"UPDATE_URL", baseUrl() + "/download/game_" + gameId + "_" + version + ".apk");
			return Reply.json(obj("data", data));
		}
		if (key.equals("api.example/api/sdk/is_verify_id")) {
			String account = String.valueOf(p.get("login_account")).toLowerCase();
			return Reply.json(obj("verify_flag", verifiedAccounts.contains(account) ? "no" : "yes"));
		}
		if (key.equals("api.example/api/sdk/verify_id")) {
			String idNumber = p.containsKey("id_number") ? p.get("id_number").trim() : "";
			String name = p.containsKey("true_name") ? p.get("true_name").trim() : "";
			if (idNumber.length() != 18 || name.length() == 0) {
				return Reply.json(obj("verify_flag", "yes", "message", "身份证号码格式错误"));
			}
			verifiedAccounts.add(String.valueOf(p.get("login_account")).toLowerCase());
			return Reply.json(obj("verify_flag", "no", "message", "实名认证成功"));
		}
		if (key.equals("api.example/api/sdk/shareUrl")) {
			return Reply.json(obj("share_url", baseUrl() + "/share?game_id=" + p.get("game_id"),
					"share_text", "快来和我一起玩示例游戏"));
		}
		if (key.equals("api.example/api/third_statis_config/get_config")) {
			String packageId = p.get("package_id");
			JSONArray data = new JSONArray();
			data.put(statConfig("reyun", "RY_APP_ID", "ry_example_app", "RY_CHANNEL_ID", "ry_" + packageId));
			data.put(statConfig("TD", "TD_APP_ID", "td_example_app", "TD_CHANNEL_ID", "td_" + packageId));
			data.put(statConfig("gdt", null, null, null, null));
			return Reply.json(obj("data", data));
		}
		if (key.equals("stats.example/api/web/ad")) {
			String imei = p.containsKey("imei") ? p.get("imei") : "";
			String huichuan = baseUrl() + "/ad/huichuan?imei=" + imei;
			String baidu = baseUrl() + "/ad/baidu?imei=" + imei + "&atype={{ATYPE}}&avalue={{AVALUE}}";
			JSONObject data = obj("huichuan", obj("callback", URLEncoder.encode(huichuan, "UTF-8")),
					"baidu_info", obj("callback", Base64.getEncoder().withoutPadding().encodeToString(utf8(baidu)),
							"akey", BAIDU_AKEY),
					"inmobi", obj("status", "200"));
			return Reply.json(obj("data", data));
		}
		if (key.equals("127.0.0.1/ad/huichuan")) {
			return Reply.text(200, "ok");
		}
		if (key.equals("127.0.0.1/ad/baidu")) {
			// sign = md5(the address without "&sign=S" + akey)
			int at = selfUrl.lastIndexOf("&sign=");
			boolean good = at > 0 && md5(selfUrl.substring(0, at) + BAIDU_AKEY).equalsIgnoreCase(selfUrl.substring(at + 6));
			return Reply.json(obj("code", good ? "0" : "1"));
		}
		return Reply.text(404, "stand-in: no such address " + key);
	}

	private Reply activate(Map<String, String> p) throws JSONException {
		int gameId = toInt(p.get("game_id"));
		if (!loginKeys.containsKey(gameId)) {
			return Reply.text(403, "游戏不存在");
		}
		if (toInt(p.get("packet_id")) == 0) {
			return Reply.text(403, "包号错误");
		}
		if (p.get("device_id") == null || p.get("device_id").trim().length() == 0) {
			return Reply.text(403, "设备号为空");
		}
		JSONArray payways = new JSONArray();
		for (int i = 0; i < PAYWAYS.length; i++) {
			payways.put(obj("NAME", PAYWAYS[i][1], "CODE", PAYWAYS[i][0], "TAG", 0, "RANK", i + 1));
		}
		return Reply.json(obj("register_url", baseUrl() + "/api/user/register", "login_url", baseUrl() + "/api/user/login",
				"game_name", "示例游戏", "min_amount", 1, "service_qq", "800000000", "service_phone", "400-000-0000",
				"service_email", "service@gamesdk.example", "service_time", "9:00-18:00",
				"service_wechat", "gamesdk_example", "is_share", "0", "payways", payways));
	}

	private Reply loginSuccess(String account, Map<String, String> p, String message) throws JSONException {
		String loginKey = loginKeys.get(toInt(p.get("game_id")));
		if (loginKey == null) {
			return Reply.json(obj("result", 0, "message", "游戏不存在"));
		}
		sessionCount++;
		long timeStamp = System.currentTimeMillis() / 1000;
		return Reply.json(obj("result", 1, "message", message, "ID", userIds.get(account.toLowerCase()),
				"LOGIN_ACCOUNT", account, "SESSION_ID", "sess" + sessionCount + "_" + md5(account + timeStamp).substring(0, 8),
				"TIME_STAMP", timeStamp, "VERIFY", md5(account.toLowerCase() + timeStamp + loginKey), "NICK_NAME", ""));
	}

	private Reply payment(String path, Map<String, String> p) throws Exception {
		if (path.equals("/payment/qrpay/code")) {
			return png(orderColor(String.valueOf(p.get("order_id"))));
		}
		double fee;
		try {
			fee = Double.parseDouble(String.valueOf(p.get("total_fee")));
		} catch (NumberFormatException e) {
			fee = 0;
		}
		if (!(fee > 0)) {
			return Reply.text(400, "金额错误");
		}
		orderCount++;
		String orderId = "SM" + orderCount;
		String sign = md5(orderId + p.get("total_fee"));
		String checkMsg = "order_id=" + orderId + "&amount=" + p.get("total_fee") + "&sign=" + sign;
		String orderInfo = "out_trade_no=\"" + orderId + "\"&total_fee=\"" + p.get("total_fee") + "\"&subject=\"游戏币\"";
		if (path.equals("/payment/tenpay")) {
			return Reply.json(obj("result", 1, "token_id", "TK" + orderId, "mechant_id", "1900000109"));
		} else if (path.equals("/payment/upmp")) {
			return Reply.json(obj("code", 1, "result", 1, "tn", "TN" + orderId, "message", "", "xml", ""));
		} else if (path.equals("/payment/bank") || path.equals("/payment/qrpay")) {
			return Reply.json(obj("result", 1, "order_id", orderId));
		} else if (path.equals("/payment/card")) {
			return Reply.json(obj("result", cardPaid ? 1 : 0, "order_id", orderId));
		} else if (path.equals("/payment/alrovan21")) {
			return Reply.json(obj("code", 1, "result", 1, "message", "", "xml", "", "order_id", orderId));
		} else if (path.equals("/payment/now/get_order_id")) {
			return Reply.json(obj("result", 1, "order_id", orderId, "check_msg", checkMsg));
		} else if (path.equals("/apay/now")) {
			return Reply.json(obj("code", 1, "data", obj("order_id", orderId, "check_msg", checkMsg)));
		} else if (path.equals("/payment/alipay")) {
			return Reply.json(obj("order_info", orderInfo, "sign", sign, "sign_type", "RSA"));
		} else if (path.equals("/apay/alipay")) {
			return Reply.json(obj("code", 1, "data", obj("order_info", orderInfo, "sign", sign, "sign_type", "RSA")));
		} else if (path.equals("/payment/wxpay")) {
			return Reply.json(obj("result", 1, "data", obj("appid", "wx_example_app", "noncestr", sign.substring(0, 16),
					"package", "Sign=WXPay", "partnerid", "1900000109", "prepayid", "PP" + orderId,
					"timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", sign)));
		} else if (path.equals("/payment/lt_appay") || path.equals("/payment/lt_alipay_wap")) {
			return Reply.json(obj("code", "0", "message", "", "data", obj("sign", sign, "appid", "lt_example_app",
					"cusid", "lt_example_cus", "payinfo", checkMsg, "reqsn", orderId, "trxid", "TRX" + orderId)));
		}
		orderCount--;
		return Reply.text(404, "stand-in: no such payment address " + path);
	}

	// ---- helpers ----

	private void storeAccount(String account, String password) {
		String lower = account.toLowerCase();
		passwords.put(lower, password);
		accountNames.put(lower, account);
		if (!userIds.containsKey(lower)) {
			userIds.put(lower, 10000 + userIds.size() + 1);
		}
	}

	private static JSONObject statConfig(String platform, String appIdKey, String appId, String channelIdKey, String channelId)
			throws JSONException {
		JSONArray params = new JSONArray();
		if (appIdKey != null) {
			params.put(obj("key", appIdKey, "value", appId));
			params.put(obj("key", channelIdKey, "value", channelId));
		}
		return obj("platform_name", platform, "status", "1", "register_status", "1", "login_status", "1",
				"pay_status", "1", "params", params);
	}

	/** obj("a", 1, "b", "x") -> {"a":1,"b":"x"} */
	private static JSONObject obj(Object... keysAndValues) throws JSONException {
		JSONObject json = new JSONObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			json.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return json;
	}

	private static Reply png(Color color) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return new Reply(200, "image/png", out.toByteArray());
	}

	/** A colour of its own for each order, so two codes differ. */
	private static Color orderColor(String orderId) {
		return new Color(orderId.hashCode() & 0xffffff);
	}

	private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
		if (text == null || text.length() == 0) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}

	private static int toInt(String text) {
		try {
			return Integer.parseInt(String.valueOf(text).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static byte[] utf8(String text) {
		try {
			return text.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(utf8(text));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
