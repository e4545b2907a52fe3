/*
 * Implements arithmetic modulo PRIME, 2^255 - 19, on values stored as eight 32-bit int limbs,
 * least significant first; 16-limb arrays hold double-width products. Products and squares are
 * formed at full width by the Nat helpers. reduce then folds the upper half back using 2^255 ≡ 19
 * mod PRIME and ends, like add and doubleValue, with one conditional subtraction through addPrime.
 * Most methods write into an array the caller supplies. Several first work in their own scratch
 * array, so the result may share an array with an input.
 */
package crypto.curve25519;

import java.math.BigInteger;
import java.security.SecureRandom;

import crypto.math.Nat;
import crypto.math.Nat256;
import crypto.math.Nat256Square;
import crypto.util.Bytes;

/**
 * This class provides access to the operations of the underlying field of the Curve25519
 * elliptic curve implementation.
 *
 */
public class Curve25519Field {

    public static final int[] PRIME = new int[]{
            0xffffffed, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0x7fffffff
    };
    /**
     * Sixteen-limb constant used by subtractPrime on 16-word values.
     */
    public static final int[] PRIME_EXTENDED = new int[]{
            0x00000169, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000,
            0xffffffed, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0x3fffffff
    };

    public static void add(int[] x, int[] y, int[] z) {
        Nat256.add(x, y, z);
        if (Nat256.isGreaterOrEqual(z, PRIME)) {
            addPrime(z);
        }
    }


    public static void square(int[] x, int[] zz) {
        Nat256Square.squareReduced(PRIME, x, zz);
    }


    public static void squareFast(int[] x, int[] zz) {
        int[] tt = Nat256.createExtended();
        Nat.square(8, x, tt);
        reduce(tt, zz);
        if (Nat256.isGreaterOrEqual(zz, PRIME)) {
            addPrime(zz);
        }
    }

    /**
     * Adds PRIME to r by subtracting 19 at word 0 and adding 2^31 to word 7, then returns the top
     * carry. Example: r = 0 borrows through every word and ends as 0xffffffed, six 0xffffffff
     * words and 0x7fffffff, which is PRIME.
     */
    public static int subtractConstant(int[] r) {
        long d0 = ((long) r[0] & 0xFFFFFFFFL) - 19L;
        r[0] = (int) d0;
        d0 >>= 32;
        if (d0 != 0) {
            // Borrow
            d0 = (long) Nat.decrement(7, r, 1);
        }
        long d8 = (((long) r[7] & 0xFFFFFFFFL) + 0x80000000L) + d0;
        r[7] = (int) d8;
        d8 >>= 32;
        return (int) d8;
    }

    public static int[] fromBigInteger(BigInteger x) {
        int[] z = Nat256.fromBigInteger(x);
        while (Nat256.isGreaterOrEqual(z, PRIME)) {
            Nat256.subtractFrom(PRIME, z);
        }
        return z;
    }

    public static void multiply(int[] x, int[] y, int[] z) {
        int[] tt = Nat256.createExtended();
        Nat256.multiply(x, y, tt);
        reduce(tt, z);
    }

    public static void subtract(int[] x, int[] y, int[] z) {
        // The borrow is found before z is written, so z may be the same array as x or y; a wrapped
        // difference then gets PRIME added.
        boolean borrow = !Nat256.isGreaterOrEqual(x, y);
        Nat256.subtract(x, y, z);
        if (borrow) {
            subtractConstant(z);
        }
    }

    /**
     * Returns -1 if every limb is zero and 0 otherwise. Folding bit 0 into d >>> 1 keeps any
     * non-zero d positive, so only zero makes (d - 1) >> 31 equal -1.
     */
    public static int isZero(int[] x) {
        int d = 0;
        for (int i = 0; i < 8; ++i) {
            d |= x[i];
        }
        d = (d >>> 1) | (d & 1);
        return (d - 1) >> 31;
    }

    public static void invert(int[] x, int[] z) {
        if (isZero(x) != 0) {
            Nat256.multiplyWithCarry(PRIME, PRIME, z);
            return;
        }
        int[] e = PRIME.clone();
        e[0] -= 2;
        int[] b = x.clone();
        int[] r = new int[8];
        r[0] = 1;
        // Square-and-multiply runs from bit 254 down to bit 0 of e = PRIME - 2, starting from r =
        // 1. It leaves r = x^(PRIME - 2), the inverse of x by Fermat's little theorem.
        for (int i = 254; i >= 0; --i) {
            squareReduced(r, r);
            if (((e[i >>> 5] >>> (i & 31)) & 1) != 0) {
                multiply(r, b, r);
            }
        }
        System.arraycopy(r, 0, z, 0, 8);
    }

    public static void random(SecureRandom random, int[] r) {
        byte[] bb = new byte[32];
        do {
            random.nextBytes(bb);
            Bytes.toInts(bb, 0, r, 0, 8);
            r[7] &= Integer.MAX_VALUE;
        } while (Nat.subtractBorrow(8, r, PRIME) == 0);
    }

    public static void randomNonZero(SecureRandom random, int[] r) {
        do {
            random(random, r);
        } while (isZero(r) != 0);
    }

    public static void reduce(int[] xx, int[] z) {
        int top = xx[7];
        Nat.multiplyWords(8, xx, 8, top, z, 0);
        int vector = Nat256.multiplyWord(19, xx, z) << 1;
        vector += ((z[7] >>> 31) - (top >>> 31));
        vector *= 19;
        // Clears bit 255 and adds the folded multiple of 19 into the low words, with its carry
        // landing in word 7, since 2^255 ≡ 19 mod PRIME.
        z[7] = (z[7] & Integer.MAX_VALUE) + Nat.addWord(7, vector, z);
        if (Nat256.isGreaterOrEqual(z, PRIME)) {
            addPrime(z);
        }
    }

    public static void mulSmall(int b, int[] x) {
        // Each unit of b stands for 2^256, which counts as 2 times 19, and bit 255 counts as 19
        // more. Example: b = 1 with bit 255 set adds 3 * 19 = 57.
        int addend = (b << 1 | x[7] >>> 31) * 19;
        x[7] = (x[7] & Integer.MAX_VALUE) + Nat.addWord(7, addend, x);
        if (Nat256.isGreaterOrEqual(x, PRIME)) {
            addPrime(x);
        }
    }

    public static void squareReduced(int[] x, int[] z) {
        int[] tt = Nat256.createExtended();
        Nat256.square(x, tt);
        reduce(tt, z);
    }

    /**
     * Leaves x^(2^n) in z, and an n below 1 still squares once. Example: n = 3 gives x^8.
     */
    public static void squareRepeated(int[] x, int n, int[] z) {
        int[] tt = Nat256.createExtended();
        Nat256.square(x, tt);

        for(;;) {
            reduce(tt, z);
            --n;
            if (n <= 0) {
                break;
            }
            Nat256.square(z, tt);
        }
    }

    /**
     * Subtracts PRIME in place by adding 19 and taking 2^31 from word 7, then returns the final
     * carry. Example: z = PRIME carries through the low words, zeroing them, and word 7 becomes
     * 0x7fffffff - 0x80000000 + 1 = 0, so z becomes 0.
     */
    public static int addPrime(int[] z) {
        long c0 = ((long) z[0] & 0xFFFFFFFFL) + 19L;
        z[0] = (int) c0;
        c0 >>= 32;
        if (c0 != 0) {
            // Pull-in carry
            c0 = (long) Nat.increment(7, z, 1);
        }
        long c8 = (((long) z[7] & 0xFFFFFFFFL) - 0x80000000L) + c0;
        z[7] = (int) c8;
        c8 >>= 32;
        return (int) c8;
    }

    public static int subtractPrime(int[] z) {
        long c0 = ((long) z[0] & 0xFFFFFFFFL) - ((long) PRIME_EXTENDED[0] & 0xFFFFFFFFL);
        z[0] = (int) c0;
        c0 >>= 32;
        if (c0 != 0) {
            // Pull-in borrow
            c0 = (long) Nat.decrement(8, z, 1);
        }
        c0 += (((long) z[8] & 0xFFFFFFFFL) + 19L);
        z[8] = (int) c0;
        c0 >>= 32;
        if (c0 != 0) {
            // Pull-in carry
            c0 = (long) Nat.increment(15, z, 9);
        }
        c0 += (((long) z[15] & 0xFFFFFFFFL) - ((long) PRIME_EXTENDED[15] + 1 & 0xFFFFFFFFL));
        z[15] = (int) c0;
        c0 >>= 32;
        return (int) c0;
    }

    public static void multiplyReduce(int[] x, int[] y, int[] z) {
        int c = Nat256.multiplyWithCarry(x, y, z);
        if (c != 0) {
            subtractConstant(z);
        }
    }

    public static void doubleValue(int[] x, int[] z) {
        Nat.doubleLimbs(8, x, 0, z);
        if (Nat256.isGreaterOrEqual(z, PRIME)) {
            addPrime(z);
        }
    }
}
