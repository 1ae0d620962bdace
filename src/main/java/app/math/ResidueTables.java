/*
 * Builds power and log tables for residues modulo the prime 929 with base 3, so multiply and
 * inverse work by adding or negating exponents mod 928 instead of by division. INSTANCE shares one
 * built copy.
 */
package app.math;

import algebra.GroupElement;

public final class ResidueTables {
    public static final ResidueTables INSTANCE = new ResidueTables();
    // exp[k] = 3^k mod 929, log is its inverse table
    public final int[] exp;
    public final int[] log;
    public final GroupElement one;
    public final GroupElement zero;

    public ResidueTables() {
        int[] powers = new int[929];
        int i = 1;
        for (int k = 0; k < 929; k++) {
            powers[k] = i;
            // The product stays below 3*929, so int arithmetic cannot overflow.
            i = (i * 3) % 929;
        }
        this.exp = powers;
        int[] logs = new int[929];
        // Stops before 928 because exp[928] is 1 again; including it would overwrite log[1] with
        // 928.
        for (int k = 0; k < 928; k++) {
            logs[this.exp[k]] = k;
        }
        this.log = logs;
        this.zero = new GroupElement(this, new int[]{0});
        this.one = new GroupElement(this, new int[]{1});
    }

    public final int inverse(int n) {
        if (n == 0) {
            throw new ArithmeticException();
        }
        int i = this.log[n];
        // Example: n=3 has log 1, giving exp[927], which is 310, since 3*310 = 930 ≡ 1.
        return this.exp[928 - i];
    }

    public final int multiply(int n, int n2) {
        if (n != 0 && n2 != 0) {
            int[] logs = this.log;
            int logA = logs[n];
            int logB = logs[n2];
            return this.exp[(logA + logB) % 928];
        }
        return 0;
    }
}
