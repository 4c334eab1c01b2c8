/*
 * Builds lookup tables for binary fields GF(2^m) and exposes six preset fields. The constructor
 * walks the powers of 2 to fill expTable, doubling each step and reducing by the primitive
 * polynomial once the value reaches size. logTable is the inverse of expTable. multiply adds two
 * logs modulo size minus 1 and maps the sum back through expTable.
 */
package galois;

public final class GaloisField {
    public static final GaloisField FIELD_4096;
    public static final GaloisField FIELD_1024;
    public static final GaloisField FIELD_64;
    public static final GaloisField FIELD_16;
    public static final GaloisField FIELD_256_B0;
    public static final GaloisField FIELD_256;
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final int primitive;
    public final int size;
    public final GaloisPoly zeroPoly;

    static {
        FIELD_4096 = new GaloisField(4201, 4096, 1);
        FIELD_1024 = new GaloisField(1033, 1024, 1);
        FIELD_64 = new GaloisField(67, 64, 1);
        FIELD_16 = new GaloisField(19, 16, 1);
        FIELD_256_B0 = new GaloisField(285, 256, 0);
        FIELD_256 = new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                // Worked example for size 16 and primitive 19: x runs 1, 2, 4, 8, then 16 reaches
                // size, and (16 ^ 19) & 15 gives 3.
                x = (x ^ primitive) & (size - 1);
            }
        }
        // For a primitive polynomial the powers repeat after size minus 1 steps, so the loop stops
        // there. logTable[0] is left at 0 because zero has no logarithm.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zeroPoly = new GaloisPoly(this, new int[]{0});
        new GaloisPoly(this, new int[]{1});
    }

    public final int multiply(int x, int y) {
        // This check is required because logTable[0] holds 0, which is not a real logarithm, and
        // using it would return a wrong product.
        if (x == 0 || y == 0) {
            return 0;
        }
        int[] logTable = this.logTable;
        // In GF(16), multiply(2, 8) adds logs 1 and 3 and returns expTable[4], which is 3.
        return this.expTable[(logTable[x] + logTable[y]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
