// Stand-in for the promo service (the "more apps" ad feed): GET /apps answers the list of twelve promoted apps
// as JSON, GET /icons/N.png serves a flat-coloured PNG icon for app N. Run: java stubs/promo/PromoServer.java [port]
package promo;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PromoServer {
	static final int APP_COUNT = 12;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", PromoServer::handle);
		server.start();
		System.out.println("PromoServer listening on http://127.0.0.1:" + port + "/apps");
	}

	static void handle(HttpExchange exchange) throws java.io.IOException {
		String path = exchange.getRequestURI().getPath();
		if (exchange.getRequestMethod().equals("GET") && path.equals("/apps")) {
			String host = exchange.getRequestHeaders().getFirst("Host");
			StringBuilder json = new StringBuilder("{\"apps\":[");
			for (int n = 1; n <= APP_COUNT; n++) {
				if (n > 1) {
					json.append(',');
				}
				json.append("{\"link\":\"market://details?id=com.example.promo").append(n)
						.append("\",\"icon\":\"http://").append(host).append("/icons/").append(n).append(".png\"}");
			}
			json.append("]}");
			send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
			return;
		}
		if (exchange.getRequestMethod().equals("GET") && path.matches("/icons/\\d+\\.png")) {
			int n = Integer.parseInt(path.substring("/icons/".length(), path.length() - ".png".length()));
			if (n >= 1 && n <= APP_COUNT) {
				send(exchange, 200, "image/png", icon(n));
				return;
			}
		}
		send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	// a 96x96 square in a colour of its own for each app
	static byte[] icon(int n) throws java.io.IOException {
		BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((n - 1) / (float) APP_COUNT, 0.8f, 0.9f);
		for (int y = 0; y < 96; y++) {
			for (int x = 0; x < 96; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws java.io.IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
