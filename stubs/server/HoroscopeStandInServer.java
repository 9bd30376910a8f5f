// Stand-in for the app's own horoscope server, which can't be had: serves the paths HoroscopeLoader
// reads, on this machine only, with <p> texts made from each request.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HoroscopeStandInServer {

	private static final Pattern PAGE = Pattern.compile("/android/(zodiacy|east|zodiacg|affm)/(-?\\d+)\\.php");
	// what HoroscopeLoader does with each <p> of zodiacg/<sign>.php, by index (6-8 carry the three days' dates)
	private static final String[] GROUP = { "группа 1", "группа 2", "группа 3", "на день", "партнёр 1",
			"партнёр 2", null, null, null, "семья 1", "семья 2" };
	private static final String[] MONTHS = { "января", "февраля", "марта", "апреля", "мая", "июня", "июля",
			"августа", "сентября", "октября", "ноября", "декабря" };

	private final HttpServer server;
	// what zodiacg/test/100.php serves: the code version on the server, the developer flag and message
	// (null: a message dated by each request)
	private final String version, flag, message;

	private HoroscopeStandInServer(HttpServer server, String version, String flag, String message) {
		this.server = server;
		this.version = version;
		this.flag = flag;
		this.message = message;
	}

	/** Serves the app's own version 57, no developer message flag and a dated message. */
	public static HoroscopeStandInServer start(int port) throws IOException {
		return start(port, "57", "0", null);
	}

	public static HoroscopeStandInServer start(int port, String version, String flag, String message) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		HoroscopeStandInServer stand = new HoroscopeStandInServer(http, version, flag, message);
		http.createContext("/", stand::handle);
		http.start();
		return stand;
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/android/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
		List<String> texts = new ArrayList<>();
		Matcher m = PAGE.matcher(path);
		if (path.equals("/android/zodiacg/test/100.php")) {
			texts.add(version); // other than the app's own 57: the update banner shows
			texts.add(flag); // "1": the developer message banner shows
			texts.add(message != null ? message : "Сообщение разработчика на " + date + "<br>Сервер-заглушка");
		} else if (m.matches()) {
			String kind = m.group(1), n = m.group(2);
			if (kind.equals("zodiacy")) texts.add("Знак " + n + ", прогноз на " + date);
			if (kind.equals("east")) texts.add("Восточный знак " + n + ", прогноз на " + date);
			if (kind.equals("affm")) texts.add("Аффирмация " + n + " на " + date);
			for (int i = 0; kind.equals("zodiacg") && i < GROUP.length; i++)
				texts.add(i >= 6 && i <= 8 ? day(i - 6) // the three days' dates, read back as day numbers
						: "Знак " + n + ", прогноз на " + date + ", часть " + i + " (" + GROUP[i] + ")");
		}
		StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
				.append(path).append("</title></head><body>\n");
		for (String t : texts)
			html.append("<p>").append(t).append("</p>\n");
		byte[] body = (texts.isEmpty() ? "404 Not Found\n" : html.append("</body></html>\n").toString())
				.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", (texts.isEmpty() ? "text/plain" : "text/html") + "; charset=utf-8");
		ex.sendResponseHeaders(texts.isEmpty() ? 404 : 200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** "10 января": the date the given number of days from today, as the three-day page heads its texts. */
	private static String day(int plus) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, plus);
		return c.get(Calendar.DAY_OF_MONTH) + " " + MONTHS[c.get(Calendar.MONTH)];
	}

	/** Arguments: [port [version [flag [message]]]], by default 8080 57 0 and a dated message. */
	public static void main(String[] args) throws IOException {
		HoroscopeStandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : "57",
				args.length > 2 ? args[2] : "0", args.length > 3 ? args[3] : null);
		System.out.println("Horoscope stand-in server at " + s.base());
	}
}
