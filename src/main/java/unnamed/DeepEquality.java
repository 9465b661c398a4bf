/*
 * Compares and hashes values by content rather than by identity, descending into arrays, lists and
 * maps and giving floating-point values special handling. deepHashCode tests types in the same
 * order as deepEquals and applies the same zero and NaN handling, through the shared normalize
 * helpers. Under those helpers, -0.0 and 0.0 count as equal, and any NaN equals any other NaN.
 * findMatchingValue is a separate index lookup that uses none of the rest.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class DeepEquality {

    /**
     * Checks run from most specific to most general: identity and null, then primitive arrays,
     * object arrays, lists, maps and boxed floating-point values. A branch is taken only when both
     * arguments have that shape; anything else falls through to equals.
     */
    public static boolean deepEquals(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }

        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        if (a instanceof int[] && b instanceof int[]) {
            return Arrays.equals((int[]) a, (int[]) b);
        }
        if (a instanceof long[] && b instanceof long[]) {
            return Arrays.equals((long[]) a, (long[]) b);
        }
        // Compared element by element with doubleEquals instead of Arrays.equals, so that for
        // example {-0.0, NaN} equals {0.0, NaN}.
        if (a instanceof double[] && b instanceof double[]) {
            double[] dA = (double[]) a;
            double[] dB = (double[]) b;
            if (dA.length != dB.length) {
                return false;
            }
            for (int i = 0; i < dA.length; i++) {
                if (!doubleEquals(dA[i], dB[i])) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof float[] && b instanceof float[]) {
            float[] fA = (float[]) a;
            float[] fB = (float[]) b;
            if (fA.length != fB.length) {
                return false;
            }
            for (int i = 0; i < fA.length; i++) {
                if (!floatEquals(fA[i], fB[i])) {
                    return false;
                }
            }
            return true;
        }

        // Any two reference arrays qualify, such as String[] against Integer[], because elements
        // are compared recursively and may themselves be arrays, lists or maps.
        if (a instanceof Object[] && b instanceof Object[]) {
            Object[] arrA = (Object[]) a;
            Object[] arrB = (Object[]) b;
            if (arrA.length != arrB.length) {
                return false;
            }
            for (int i = 0; i < arrA.length; i++) {
                if (!deepEquals(arrA[i], arrB[i])) {
                    return false;
                }
            }
            return true;
        }

        // Any two List implementations are compared by order and content, and the size check
        // guarantees both iterators run out together.
        if (a instanceof List && b instanceof List) {
            List<?> listA = (List<?>) a;
            List<?> listB = (List<?>) b;
            if (listA.size() != listB.size()) {
                return false;
            }
            Iterator<?> itA = listA.iterator();
            Iterator<?> itB = listB.iterator();
            while (itA.hasNext() && itB.hasNext()) {
                if (!deepEquals(itA.next(), itB.next())) {
                    return false;
                }
            }
            return true;
        }

        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> mapA = (Map<?, ?>) a;
            Map<?, ?> mapB = (Map<?, ?>) b;
            if (mapA.size() != mapB.size()) {
                return false;
            }
            // Keys are found by a linear deepEquals scan rather than mapB.get, because
            // content-equal keys such as two byte arrays need not hash alike. The first matching
            // key in mapB is used for each lookup.
            for (Map.Entry<?, ?> entryA : mapA.entrySet()) {
                Object key = entryA.getKey();
                Map.Entry<?, ?> matchingEntryB = null;

                for (Map.Entry<?, ?> entryB : mapB.entrySet()) {
                    if (deepEquals(key, entryB.getKey())) {
                        matchingEntryB = entryB;
                        break;
                    }
                }
                if (matchingEntryB == null) {
                    return false;
                }
                if (!deepEquals(entryA.getValue(), matchingEntryB.getValue())) {
                    return false;
                }
            }
            return true;
        }

        // Only Double with Double and Float with Float take these branches; a Double against a
        // Float reaches equals and is unequal.
        if (a instanceof Double && b instanceof Double) {
            double dA = ((Number) a).doubleValue();
            double dB = ((Number) b).doubleValue();
            return doubleEquals(dA, dB);
        }
        if (a instanceof Float && b instanceof Float) {
            float fA = ((Number) a).floatValue();
            float fB = ((Number) b).floatValue();
            return floatEquals(fA, fB);
        }

        return a.equals(b);
    }

    public static int deepHashCode(Object o) {
        if (o == null) return 0;
        if (o instanceof byte[]) return Arrays.hashCode((byte[]) o);
        if (o instanceof int[]) return Arrays.hashCode((int[]) o);
        if (o instanceof long[]) return Arrays.hashCode((long[]) o);
        if (o instanceof double[]) {
            int result = 1;
            for (double v : (double[]) o) {
                // Normalizing first gives -0.0 the hash of 0.0, and doubleToLongBits maps every
                // NaN to one pattern, so values that doubleEquals treats as equal hash alike.
                double val = normalizeDouble(v);
                long bits = Double.doubleToLongBits(val);
                result = 31 * result + (int) (bits ^ (bits >>> 32));
            }
            return result;
        }
        if (o instanceof float[]) {
            int result = 1;
            for (float v : (float[]) o) {
                float val = normalizeFloat(v);
                result = 31 * result + Float.floatToIntBits(val);
            }
            return result;
        }
        if (o instanceof Object[]) {
            int result = 1;
            for (Object element : (Object[]) o) {
                result = 31 * result + deepHashCode(element);
            }
            return result;
        }
        if (o instanceof List) {
            int result = 1;
            for (Object element : (List<?>) o) {
                result = 31 * result + deepHashCode(element);
            }
            return result;
        }
        if (o instanceof Map) {
            // Entry hashes are summed, so iteration order does not matter. Multiplication binds
            // tighter than XOR, so each entry contributes (keyHash * 31) ^ valueHash.
            int result = 0;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                result = result + (deepHashCode(entry.getKey()) * 31 ^ deepHashCode(entry.getValue()));
            }
            return result;
        }
        if (o instanceof Double) {
            double v = ((Number) o).doubleValue();
            double val = normalizeDouble(v);
            long bits = Double.doubleToLongBits(val);
            return (int) (bits ^ (bits >>> 32));
        }
        if (o instanceof Float) {
            float v = ((Number) o).floatValue();
            float val = normalizeFloat(v);
            return Float.floatToIntBits(val);
        }
        return o.hashCode();
    }

    public static boolean doubleEquals(double a, double b) {
        a = normalizeDouble(a);
        b = normalizeDouble(b);
        // Once the zeros are normalized, == settles all non-NaN values, but NaN needs the explicit
        // test because it never equals itself.
        return (a == b) || (Double.isNaN(a) && Double.isNaN(b));
    }

    private static double normalizeDouble(double d) {
        // -0.0 == 0.0 is true, so both zeros return +0.0, while NaN fails the test and passes
        // through unchanged.
        return d == 0.0 ? 0.0 : d;
    }

    public static boolean floatEquals(float a, float b) {
        a = normalizeFloat(a);
        b = normalizeFloat(b);
        return (a == b) || (Float.isNaN(a) && Float.isNaN(b));
    }

    private static float normalizeFloat(float f) {
        return f == 0.0f ? 0.0f : f;
    }

    // Maps a zero-based index to its one-based value; unknown indices give 1.
    public static int findMatchingValue(int input) {
        // For example, input 3 matches val 4 and returns 4, while input 6 matches nothing and
        // returns 1.
        for (int val : new int[]{1, 2, 3, 4, 5, 6}) {
            if (val - 1 == input) {
                return val;
            }
        }
        return 1;
    }
}
