/*
 * Collects per-type JSON encoders and settings, then produces a DataEncoder that writes objects
 * through a JsonEncoder. Types map either to an ObjectEncoder or to a ValueEncoder, never both.
 * The constructor registers String, Boolean and Date as value encoders. Any type with no entry
 * goes to the fallback encoder, which by default throws EncodingException. configure lets a
 * Configurator register its encoders on this instance, and setIgnoreNullValues is handed to each
 * JsonEncoder that is built.
 */
package app.encoding.json;

import app.encoding.config.Configurator;
import app.encoding.config.EncoderConfig;
import app.encoding.core.DataEncoder;
import app.encoding.core.ObjectEncoder;
import app.encoding.core.ObjectEncoderContext;
import app.encoding.core.ValueEncoder;
import app.encoding.core.ValueEncoderContext;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class JsonEncoderConfig implements EncoderConfig {
  /**
   * Default fallback: an unmatched type fails with a message naming its canonical class name
   * instead of being written.
   */
  private static final ObjectEncoder throwingEncoder =
          (object, context) -> throwUnsupportedType(object, (ObjectEncoderContext) context);

  // Messy casts needed here to appease javac generics.
  private static final ValueEncoder stringEncoder =
          (object, context) -> encodeString((String) object, (ValueEncoderContext) context);
  private static final ValueEncoder booleanEncoder =
          (object, context) -> encodeBoolean((Boolean) object, (ValueEncoderContext) context);
  private static final DateEncoder dateEncoder = new DateEncoder();

  /**
   * Keyed by Class; the register methods keep the two maps disjoint so a type resolves to exactly
   * one kind of encoder.
   */
  private final Map objectEncoders = new HashMap<>();
  private final Map valueEncoders = new HashMap<>();

  private ObjectEncoder fallbackEncoder = throwingEncoder;
  private boolean ignoreNullValues = false;

  /**
   * These defaults can be replaced: registering String, Boolean or Date again with either register
   * method overwrites or removes the entry added here.
   */
  public JsonEncoderConfig() {
    registerValueEncoder(String.class, stringEncoder);
    registerValueEncoder(Boolean.class, booleanEncoder);
    registerValueEncoder(Date.class, dateEncoder);
  }

  private static void throwUnsupportedType(Object foo, ObjectEncoderContext context) {
    throw new EncodingException(
        "Couldn't find encoder for type " + foo.getClass().getCanonicalName());
  }

  private static void encodeString(String string, ValueEncoderContext context) throws IOException {
    context.add(string);
  }

  private static void encodeBoolean(Boolean bool, ValueEncoderContext context) throws IOException {
    context.add(bool);
  }

  /**
   * The returned encoder reads the maps, fallback and null setting from this config each time
   * encode runs, so registrations made after buildEncoder still reach every newly built
   * JsonEncoder.
   */
  public DataEncoder buildEncoder() {
    return new DataEncoder() {
        @Override
        public void encode(Object obj, Writer writer) throws IOException {
            JsonEncoder enc = new JsonEncoder(writer, objectEncoders, valueEncoders,
                fallbackEncoder, ignoreNullValues);
            enc.encodeObject(obj, false);
            enc.flush();
        }

        @Override
        public String encodeToString(Object obj) {
            // An IOException from encode is caught, and whatever text was written up to that point
            // is returned.
            StringWriter out = new StringWriter();
            try {
                encode(obj, out);
            } catch (IOException e) {
                // should not happen with a StringWriter
            }
            return out.toString();
        }
    };
  }

  public JsonEncoderConfig configure(Configurator configurator) {
    configurator.configure(this);
    return this;
  }

  public JsonEncoderConfig setIgnoreNullValues(boolean ignoreNullValues) {
    this.ignoreNullValues = ignoreNullValues;
    return this;
  }

  /**
   * Removing the type from valueEncoders makes the last registration win; for example,
   * registerEncoder(Date.class, e) after construction drops the default DateEncoder for Date.
   */
  @Override
  public JsonEncoderConfig registerEncoder(Class type, ObjectEncoder encoder) {
    objectEncoders.put(type, encoder);
    valueEncoders.remove(type);
    return this;
  }

  /**
   * The mirror of registerEncoder: the type leaves objectEncoders, so it is written as a single
   * value from then on.
   */
  public JsonEncoderConfig registerValueEncoder(Class type, ValueEncoder encoder) {
    valueEncoders.put(type, encoder);
    objectEncoders.remove(type);
    return this;
  }

  /**
   * Writes a Date as UTC text with milliseconds and a literal Z; for example, epoch 0 becomes
   * "1970-01-01T00:00:00.000Z".
   */
  private static final class DateEncoder implements ValueEncoder {

    private static final DateFormat format;
    static {
      format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override // ValueEncoder
    public void encode(Object object, Object context) throws IOException {
      encodeDate((Date) object, (ValueEncoderContext) context);
    }

    public void encodeDate(Date date, ValueEncoderContext valueEncoderContext) throws IOException {
      valueEncoderContext.add(format.format(date));
    }
  }
}
