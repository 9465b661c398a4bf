/*
 * Interleaves two strings and holds two shared static helper instances.
 */
package unnamed;

public abstract class StringInterleaver {
    public static final TypeAdapterHolder typeAdapterHolder = new TypeAdapterHolder(11);
    public static final ClassPairCodec classPairCodec = new ClassPairCodec(Request.class, Response.class, new ResponseFactory(25));

    public static String interleave(String first, String second) {
        // first must be as long as second or exactly one character longer; otherwise an error is
        // reported and null is returned. For "abc" and "xy" the loop yields "axbyc".
        if (first.length() - second.length() < 0 || first.length() - second.length() > 1) {
            Diagnostics.error("Invalid input received");
            return null;
        }
        StringBuilder sb = new StringBuilder(first.length() + second.length());
        for (int i = 0; i < first.length(); i++) {
            sb.append(first.charAt(i));
            if (second.length() > i) {
                sb.append(second.charAt(i));
            }
        }
        return sb.toString();
    }
}
