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
	// what HoroscopeLoader does with each <p> of zodiacg/<sign>.php, by index
	private static final String[] GROUP = { "группа 1", "группа 2", "группа 3", "на день", "партнёр 1",
			"партнёр 2", "группа 4", "группа 5", "группа 6", "семья 1", "семья 2" };
	private static final String[] MONTHS = { "января", "февраля", "марта", "апреля", "мая", "июня", "июля",
			"августа", "сентября", "октября", "ноября", "декабря" };

	private final HttpServer server;

	private HoroscopeStandInServer(HttpServer server) {
		this.server = server;
	}

	public static HoroscopeStandInServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", HoroscopeStandInServer::handle);
		http.start();
		return new HoroscopeStandInServer(http);
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/android/";
	}

	public void stop() {
		server.stop(0);
	}

	private static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
		List<String> texts = new ArrayList<>();
		Matcher m = PAGE.matcher(path);
		if (path.equals("/android/zodiacg/test/100.php")) {
			texts.add("57"); // the app's own code version, so no update banner shows
			texts.add("0");
			texts.add("Сообщение разработчика на " + date + "<br>Сервер-заглушка");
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

	public static void main(String[] args) throws IOException {
		HoroscopeStandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Horoscope stand-in server at " + s.base());
	}
}
