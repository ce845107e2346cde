/*
 * Keeps an ordered list of source-to-target transcoder registrations and answers lookups against
 * it. Every method is synchronized on the registry, so a registration and a lookup never
 * interleave. A lookup first checks whether the source class already fits the target, and only
 * then walks the entries in registration order.
 */
package transcoder;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    private final List transcoders = new ArrayList();

    private static final class Entry {
        final Class sourceClass;
        final Class targetClass;
        final ResourceTranscoder transcoder;

        Entry(Class sourceClass, Class targetClass, ResourceTranscoder transcoder) {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.transcoder = transcoder;
        }

        /**
         * Matches when the requested source is the registered source or a subtype of it, and the
         * registered target is the requested type or a subtype of it. For example, an entry from
         * Drawable to byte[] matches a request from BitmapDrawable to byte[].
         */
        public boolean matches(Class fromClass, Class toClass) {
            return this.sourceClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.targetClass);
        }
    }

    public synchronized ResourceTranscoder getTranscoder(Class fromClass, Class toClass) {
        if (toClass.isAssignableFrom(fromClass)) {
            return IdentityTranscoder.getInstance();
        }
        // The first matching entry in registration order wins, so an earlier registration shadows
        // any later one that overlaps it.
        for (Entry entry : (List<Entry>) this.transcoders) {
            if (entry.matches(fromClass, toClass)) {
                return entry.transcoder;
            }
        }
        // Thrown only when the identity case does not apply and no entry matches.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass + " to " + toClass);
    }

    public synchronized List getTranscodeClasses(Class fromClass, Class toClass) {
        ArrayList classes;
        classes = new ArrayList();
        if (toClass.isAssignableFrom(fromClass)) {
            // In the identity case only the requested class is listed, even if some entries would
            // also match.
            classes.add(toClass);
        } else {
            for (Entry entry : (List<Entry>) this.transcoders) {
                // The contains check keeps each target class once, in the order it first matched;
                // two entries with the same target add it a single time.
                if (entry.matches(fromClass, toClass) && !classes.contains(entry.targetClass)) {
                    classes.add(entry.targetClass);
                }
            }
        }
        return classes;
    }

    public synchronized void register(Class fromClass, Class toClass, ResourceTranscoder resourceTranscoder) {
        // Appends without checking for duplicates; an identical later registration is never
        // returned by getTranscoder.
        this.transcoders.add(new Entry(fromClass, toClass, resourceTranscoder));
    }
}
