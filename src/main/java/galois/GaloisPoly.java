/*
 * Holds a polynomial over a GaloisField as coefficients ordered from the highest degree down. The
 * constructor normalizes them so the leading coefficient is nonzero, except for the zero
 * polynomial, which is stored as {0}. Addition is coefficient-wise XOR aligned at the low-degree
 * end. toString prints each nonzero term, writing its coefficient as a power of the generator a.
 */
package galois;

public final class GaloisPoly {
    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPoly(GaloisField galoisField, int[] values) {
        // An empty array is rejected, so coefficients always has at least one entry.
        if (values.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = galoisField;
        int length = values.length;
        // A single coefficient, or a nonzero leading one, is stored as the caller's array itself.
        // Later writes to that array therefore change this polynomial.
        if (length <= 1 || values[0] != 0) {
            this.coefficients = values;
            return;
        }
        // Strip leading zero coefficients
        int i = 1;
        // Example: {0, 0, 5, 1} stops with i at 2 and is trimmed to {5, 1}.
        while (i < length && values[i] == 0) {
            i++;
        }
        // All zeros, such as {0, 0, 0}, collapse to the canonical zero polynomial {0}.
        if (i == length) {
            this.coefficients = new int[]{0};
            return;
        }
        int[] trimmed = new int[length - i];
        this.coefficients = trimmed;
        System.arraycopy(values, i, trimmed, 0, trimmed.length);
    }

    public final GaloisPoly addOrSubtract(GaloisPoly galoisPoly) {
        if (!this.field.equals(galoisPoly.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // After normalization a leading 0 occurs only in the zero polynomial, so adding zero
        // returns the other operand object unchanged.
        if (this.coefficients[0] == 0) {
            return galoisPoly;
        }
        if (galoisPoly.coefficients[0] == 0) {
            return this;
        }
        int[] larger = this.coefficients;
        int[] smaller = galoisPoly.coefficients;
        // The longer array ends up in larger. When the lengths are equal they are swapped anyway,
        // which changes nothing because XOR is symmetric.
        if (larger.length <= smaller.length) {
            int[] temp = larger;
            larger = smaller;
            smaller = temp;
        }
        int[] sum = new int[larger.length];
        // The first lengthDiff high-degree coefficients are copied from the longer array. Example:
        // {1, 2, 3} plus {4, 5} gives lengthDiff 1 and a sum of {1, 2^4, 3^5}, which is {1, 6, 6}.
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        // The constructor trims coefficients that cancel at the top. For example, {3, 1} plus {3,
        // 2} XORs to {0, 3} and becomes {3}.
        return new GaloisPoly(this.field, sum);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder((this.coefficients.length - 1) * 8);
        // The loop variable is the degree of each term, counting down. The coefficient for that
        // degree sits at index lastIndex minus the degree.
        for (int length = this.coefficients.length - 1; length >= 0; length--) {
            int lastIndex = this.coefficients.length - 1;
            int i = this.coefficients[lastIndex - length];
            if (i != 0) {
                if (i < 0) {
                    sb.append(" - ");
                    i = -i;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // A coefficient of 1 is left out except on the constant term, so the term prints
                // as a bare x or x^n.
                if (length == 0 || i != 1) {
                    GaloisField galoisField = this.field;
                    if (i == 0) {
                        galoisField.getClass();
                        throw new IllegalArgumentException();
                    }
                    // The coefficient is printed as a^log. Example: in GF(16), {1, 3} prints as "x
                    // + a^4", because logTable[3] is 4.
                    int exponent = galoisField.logTable[i];
                    if (exponent == 0) {
                        sb.append('1');
                    } else if (exponent == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(exponent);
                    }
                }
                // Degree 0 prints no x. Degree 1 prints a bare x, and higher degrees print x^n.
                if (length != 0) {
                    if (length == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(length);
                    }
                }
            }
        }
        return sb.toString();
    }
}
