package app.data;

import com.google.gson.Gson;

/** Turns the stored JSON (birthday Calendar, downloaded horoscope) back into objects and objects into JSON. */
public class DateParser {
    private final Gson gson = new Gson();

    public <T> T parse(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public String format(Object value) {
        return gson.toJson(value);
    }
}
