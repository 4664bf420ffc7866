/*
 * Converts between java.util.Date values and JSON string values for a JSON serializer and
 * deserializer. Output always uses the US-locale format; input is accepted in the default-locale
 * format, the US-locale format, or UTC ISO 8601, tried in that order. Each of the three formats is
 * used only while holding the localFormat lock, since DateFormat instances are not thread-safe.
 */
package org.synebex.plugin;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class DateTypeAdapter implements Deserializer, Serializer<Date> {
    private final DateFormat enUsFormat;
    private final DateFormat localFormat;
    private final DateFormat iso8601Format;

    /**
     * The default and style constructors pair a US-locale and a default-locale formatter with the
     * same styles; the second constructor argument is stored as localFormat.
     */
    DateTypeAdapter() {
        this(DateFormat.getDateTimeInstance(2, 2, Locale.US), DateFormat.getDateTimeInstance(2, 2));
    }

    public DateTypeAdapter(int dateStyle, int timeStyle) {
        this(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US), DateFormat.getDateTimeInstance(dateStyle, timeStyle));
    }

    DateTypeAdapter(String datePattern) {
        this(new SimpleDateFormat(datePattern, Locale.US), new SimpleDateFormat(datePattern));
    }

    DateTypeAdapter(DateFormat localizedFormat, DateFormat primaryFormat) {
        this.enUsFormat = localizedFormat;
        this.localFormat = primaryFormat;
        // The Z is a quoted literal, so the pattern only matches text ending in Z, and UTC is set
        // explicitly to read such text in that zone.
        this.iso8601Format = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'", Locale.US);
        this.iso8601Format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public Date deserializeDate(JsonValue dateValue, Type type, DeserializeContext deserializeContext) throws ParseFailure {
        // Non-string JSON, such as a number of epoch milliseconds, is rejected before any parsing.
        if(!(dateValue instanceof JsonStringValue)) {
            throw new ParseFailure("The date should be a string value");
        } else {
            Date date = this.parseDate(dateValue);
            // The target type picks the result class; Timestamp and java.sql.Date are built from
            // the same millisecond value, and any other type throws.
            if(type == Date.class) {
                return date;
            } else if(type == Timestamp.class) {
                return new Timestamp(date.getTime());
            } else if(type == java.sql.Date.class) {
                return new java.sql.Date(date.getTime());
            } else {
                throw new IllegalArgumentException(this.getClass() + " cannot deserialize to " + type);
            }
        }
    }

    public JsonValue serializeDate(Date date, Type type, SerializeContext serializeContext) {
        // Locks localFormat even though enUsFormat does the work, so serializing and parsing never
        // use enUsFormat at the same time.
        synchronized(this.localFormat) {
            String dateFormat = this.enUsFormat.format(date);
            return new JsonStringValue(dateFormat);
        }
    }

    // tries the local format first, then the US format, then ISO 8601
    private Date parseDate(JsonValue value) {
        synchronized(this.localFormat) {
            Date date;
            try {
                date = this.localFormat.parse(value.getAsString());
            } catch (ParseException localError) {
                try {
                    date = this.enUsFormat.parse(value.getAsString());
                } catch (ParseException enUsError) {
                    try {
                        date = this.iso8601Format.parse(value.getAsString());
                    } catch (ParseException isoError) {
                        throw new DateFormatFailure(value.getAsString(), isoError);
                    }
                }
            }

            return date;
        }
    }

    @Override
    public Object deserialize(JsonValue value, Type type, DeserializeContext context) throws ParseFailure {
        return this.deserializeDate(value, type, context);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Yields, for example, DateTypeAdapter(SimpleDateFormat) for the pattern constructor.
        sb.append(DateTypeAdapter.class.getSimpleName());
        sb.append('(').append(this.localFormat.getClass().getSimpleName()).append(')');
        return sb.toString();
    }
}
