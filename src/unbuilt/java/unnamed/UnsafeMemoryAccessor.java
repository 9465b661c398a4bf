/*
 * Reads and writes fields through sun.misc.Unsafe at a given offset. Doubles and floats travel as
 * their raw long and int bit patterns, while booleans go through MemoryBits, whose flag picks
 * between two paths. Getters take (offset, object) but putters take (object, offset), so check the
 * order when calling.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessorBase {
  public UnsafeMemoryAccessor(Unsafe unsafe) {
    super(unsafe);
  }

  @Override 
  public final double getDouble(long j, Object obj) {
    return Double.longBitsToDouble(unsafe.getLong(obj, j));
  }

  @Override 
  public final float getFloat(long j, Object obj) {
    return Float.intBitsToFloat(unsafe.getInt(obj, j));
  }

  @Override 
  public final void putBoolean(Object obj, long j, boolean z) {
    if (MemoryBits.bitsEnabled) {
      MemoryBits.putBooleanBits(obj, j, z);
    } else {
      MemoryBits.putBooleanSlow(obj, j, z);
    }
  }

  @Override 
    public final void putDouble(Object obj, long j, double d) {
        // doubleToLongBits folds every NaN into one canonical pattern, so NaN payloads are not
        // kept.
        long doubleToLongBits = Double.doubleToLongBits(d);
        unsafe.putLong(obj, j, doubleToLongBits);
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        int floatToIntBits = Float.floatToIntBits(f);
        unsafe.putInt(obj, j, floatToIntBits);
    }

    @Override
    public final boolean getBoolean(long j, Object obj) {
        if (MemoryBits.bitsEnabled) {
            return MemoryBits.getBooleanBits(j, obj);
        }
        return MemoryBits.getBooleanSlow(j, obj);
    }
}
