/*
 * Wraps one value modulo 2^255 - 19 as eight int limbs and provides the FieldElement operations by
 * delegating to Curve25519Field. Each operation writes into a new array from Nat256.create and
 * returns a new element, leaving the operands unchanged. Arguments are cast to
 * Curve25519FieldElement, so passing another FieldElement type throws ClassCastException. sqrt
 * builds its candidate with a fixed addition chain and checks it by squaring.
 */
package crypto.curve25519;

import java.math.BigInteger;

import crypto.ec.FieldElement;

import crypto.util.IntArrays;

import crypto.math.Nat256;

/**
 * Element of the Curve25519 field, stored as eight 32-bit limbs and computed with
 * {@link Curve25519Field}.
 */
public class Curve25519FieldElement extends FieldElement.AbstractFieldElement {

    /**
     * The prime modulus of the field as {@link BigInteger}.
     */
    public final static BigInteger MODULUS = Nat256.toBigInteger(Curve25519Field.PRIME);

    /**
     * Multiplier applied to the first root candidate in {@link #sqrt()} when that candidate does not square back.
     */
    public static final int[] CONSTANT = {
            0x4a0ea0b0, 0xc4ee1b27, 0xad2fe478, 0x2f431806, 0x3dfbd7a7, 0x2b4d0099, 0x4fc1df0b, 0x2b832480
    };

    /**
     * Least significant word first. The array is public and shared with whoever supplied it, so
     * writing to it changes this element.
     */
    public int[] limbs;

    public Curve25519FieldElement() {
        this.limbs = Nat256.create();
    }


    /**
     * Accepts only 0 to MODULUS - 1 and rejects null and negative values as well.
     */
    public Curve25519FieldElement(BigInteger x) {
        if (x == null || x.signum() < 0 || x.compareTo(MODULUS) >= 0) {
            throw new IllegalArgumentException("x value invalid for Curve25519FieldElement");
        }
        this.limbs = Curve25519Field.fromBigInteger(x);
    }

    /**
     * Stores x itself, without copying or a range check.
     */
    public Curve25519FieldElement(int[] x) {
        this.limbs = x;
    }


    /**
     * @return the bit length of the modulus.
     */
    public int getFieldSize() {
        // This is 255 for this modulus.
        return MODULUS.bitLength();
    }


    /**
     * Returns the value of this field element as {@link BigInteger}.
     */
    public BigInteger toBigInteger() {
        return Nat256.toBigInteger(this.limbs);
    }


    public FieldElement add(FieldElement b) {
        int[] z = Nat256.create();
        Curve25519Field.add(this.limbs, ((Curve25519FieldElement)b).limbs, z);
        return new Curve25519FieldElement(z);
    }


    public FieldElement square() {
        int[] z = Nat256.create();
        Curve25519Field.squareFast(this.limbs, z);
        return new Curve25519FieldElement(z);
    }


    /**
     * Computes this * precalc^2. multiply may write into z while reading it because it forms the
     * product in its own scratch array first.
     */
    public FieldElement multiplyBySquare(FieldElement precalc) {
        int[] z = Nat256.create();
        Curve25519Field.square(((Curve25519FieldElement)precalc).limbs, z);
        Curve25519Field.multiply(z, this.limbs, z);
        return new Curve25519FieldElement(z);
    }


    public FieldElement multiply(FieldElement b) {
        int[] z = Nat256.create();
        Curve25519Field.multiply(this.limbs, ((Curve25519FieldElement)b).limbs, z);
        return new Curve25519FieldElement(z);
    }


    public FieldElement squareReduced() {
        int[] z = Nat256.create();
        Curve25519Field.squareReduced(this.limbs, z);
        return new Curve25519FieldElement(z);
    }


    public FieldElement squareDirect() {
        int[] z = Nat256.create();
        Curve25519Field.square(this.limbs, z);
        return new Curve25519FieldElement(z);
    }


    public FieldElement multiplyFinal(FieldElement b) {
        int[] z = Nat256.create();
        Curve25519Field.multiplyReduce(this.limbs, ((Curve25519FieldElement)b).limbs, z);
        return new Curve25519FieldElement(z);
    }


    /**
     * Computes the square root of this element.
     *
     * @return the root, {@code this} for zero and one, or {@code null} if no candidate squares back to this element.
     */
    public FieldElement sqrt() {
        int[] x1 = this.limbs;

        if (Nat256.isZero(x1) || Nat256.isOne(x1)) {
            return this;
        }

        // Addition chain for x^(2^252 - 2). x2 starts as x^(2^3 - 1) and x4 as x^(2^4 - 1). Each
        // later step squares a run of ones with squareRepeated and multiplies by a shorter run,
        // giving runs of 7, 11, 15, 30, 60, 120, 131 and 251 ones. Arrays are reused: x2 holds the
        // 11-ones power until the final run and then the 251-ones power.
        int[] x2 = Nat256.create();
        Curve25519Field.squareReduced(x1, x2);
        Curve25519Field.multiply(x2, x1, x2);
        Curve25519Field.squareReduced(x2, x2);
        Curve25519Field.multiply(x2, x1, x2);

        int[] x4 = Nat256.create();
        Curve25519Field.squareReduced(x2, x4);
        Curve25519Field.multiply(x4, x1, x4);

        int[] x5 = Nat256.create();
        Curve25519Field.squareRepeated(x4, 3, x5);
        Curve25519Field.multiply(x5, x2, x5);

        Curve25519Field.squareRepeated(x5, 4, x2);
        Curve25519Field.multiply(x2, x4, x2);

        Curve25519Field.squareRepeated(x2, 4, x5);
        Curve25519Field.multiply(x5, x4, x5);

        int[] t = Nat256.create();
        Curve25519Field.squareRepeated(x5, 15, t);
        Curve25519Field.multiply(t, x5, t);

        Curve25519Field.squareRepeated(t, 30, x5);
        Curve25519Field.multiply(x5, t, x5);

        Curve25519Field.squareRepeated(x5, 60, t);
        Curve25519Field.multiply(t, x5, t);

        Curve25519Field.squareRepeated(t, 11, x5);
        Curve25519Field.multiply(x5, x2, x5);

        Curve25519Field.squareRepeated(x5, 120, x2);
        Curve25519Field.multiply(x2, t, x2);

        // One more squaring makes x2 = x^(2^252 - 2), which equals x^((PRIME + 3) / 8); t is its
        // square, compared with x.
        Curve25519Field.squareReduced(x2, x2);
        Curve25519Field.squareReduced(x2, t);

        if (Nat256.equal(x1, t)) {
            return new Curve25519FieldElement(x2);
        }

        // This is the second and last candidate; if it also fails, null is returned.
        Curve25519Field.multiply(x2, CONSTANT, x2);

        Curve25519Field.squareReduced(x2, t);
        if (Nat256.equal(x1, t)) {
            return new Curve25519FieldElement(x2);
        }

        return null;
    }


    public FieldElement invert() {
        int[] z = Nat256.create();
        Curve25519Field.invert(this.limbs, z);
        return new Curve25519FieldElement(z);
    }


    public boolean isOne() {
        return Nat256.isOne(this.limbs);
    }


    public boolean isZero() {
        return Nat256.isZero(this.limbs);
    }


    /**
     * @return <code>true</code> if bit zero of this element is set, <code>false</code> otherwise.
     */
    public boolean isOdd() {
        // Reads bit 0 of the stored limbs.
        return Nat256.getBit(this.limbs, 0) == 1;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Curve25519FieldElement)) {
            return false;
        }
        Curve25519FieldElement o = (Curve25519FieldElement)other;
        return Nat256.equal(this.limbs, o.limbs);
    }


    @Override
    public int hashCode() {
        // Equal limbs give equal hashes, matching equals; XOR with MODULUS's hash changes every
        // value's hash the same way.
        return MODULUS.hashCode() ^ IntArrays.hashCode(this.limbs, 0, 8);
    }

}
