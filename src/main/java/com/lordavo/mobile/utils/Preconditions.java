/*
 * Null checks that throw NullPointerException with a message, plus a small %s formatter that
 * builds that message.
 */
package com.lordavo.mobile.utils;

public abstract class Preconditions {
    public static <T> T checkNotNull(T object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        } else {
            return object;
        }
    }

    /**
     * The message is formatted only on the null path, so the template cost is paid only on
     * failure.
     */
    public static <T> T checkNotNullWithMessage(T object, String messageTemplate,
                                                Object... messageArgs) {
        if (object == null) {
            throw new NullPointerException(format(messageTemplate, messageArgs));
        } else {
            return object;
        }
    }

    /**
     * Substitutes args into %s placeholders from left to right and puts extra args in brackets.
     * Example: format("a %s b", 1, 2) gives "a 1 b [2]". Placeholders left without args stay as a
     * literal %s.
     */
    public static String format(String template, Object... args) {
        template = String.valueOf(template); // null -> "null"

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template.substring(templateStart, placeholderStart));
            // A null arg is appended as "null".
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template.substring(templateStart));

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
